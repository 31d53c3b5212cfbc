/*
 * Checks the student to-do list opened by code 6100, which loads the user's own tasks and opens
 * the screen that matches each task row. The first test stores a cid and role, starts the list
 * from a bare home activity and checks the page, host and access token of the request before
 * tapping a semester-register upload task. The second builds the list directly and taps a
 * psychology focus-assessment task that has no extFields. Both share tapFirstTask, which waits for
 * the list, lays it out and clicks its first row.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.AuditDetailActivity;
import com.brivavia.wisdom.ui.activity.work.StudentSystemTaskActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** Student-affairs to-dos [6100] — the own-task list, and a row opening its audit screen. */
@RunWith(RobolectricTestRunner.class)
public class StudentSystemTaskActivityTest {
    /**
     * Path of the own-task endpoint that both tests answer and await.
     */
    private static final String OWN = "/xsxxgl-server/api/view_task/v1/own";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsOwnTasksAndOpensARegistrationUploadForAudit() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The cid is later recovered from the access-token header.
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3201001").putInt("role", 1).commit();
        // One task whose extFields type is upload, under the semester_register classify code.
        server.answer(OWN, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"t1\",\"businessKey\":\"b9\","
                + "\"classifyCode\":\"semester_register\",\"bpmBizTitle\":\"学年注册材料\",\"extFields\":{\"type\":\"upload\"}}],\"total\":1}}");
        // More than a second passes before the start, as in the other tests.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "6100");
        StudentSystemTaskActivity activity = Robolectric.buildActivity(StudentSystemTaskActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ReceivedRequest sent = server.awaitRequest(OWN);
        // The request has to reach the host the app uses for this service.
        assertEquals("xsgl.campus.example", sent.host);
        // The first load asks for page 1.
        assertEquals("1", sent.param("pageNo"));
        // The header is Base64 text whose part before the first pipe is the cid, so 3201001 must
        // come back out.
        assertEquals("3201001", new String(Base64.getDecoder().decode(sent.headers.get("X-Access-Token"))).split("\\|")[0]);
        Intent audit = tapFirstTask(activity);
        assertEquals(AuditDetailActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("b9", audit.getStringExtra("id"));
        // An upload task opens the audit screen with its businessKey as id and uploadTodo as its
        // type.
        assertEquals("uploadTodo", audit.getStringExtra("type"));
    }

    @Test
    public void aFocusAssessmentWithoutExtraFieldsOpensItsApproval() throws Exception {
        server.answer(OWN, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"t3\",\"businessKey\":\"b7\","
                + "\"classifyCode\":\"xljk\",\"processKey\":\"process_psychology_assessment_focus\",\"bpmBizTitle\":\"重点评估\"}],\"total\":1}}");
        // Built without an intent, since the start code is not what this test checks.
        StudentSystemTaskActivity activity = Robolectric.buildActivity(StudentSystemTaskActivity.class).setup().get();
        Intent approval = tapFirstTask(activity);
        assertEquals(MentalBaseFunctionActivity.class.getName(), approval.getComponent().getClassName());
        // The approval screen gets the businessKey as Check_ID and the task id as TASK_ID.
        assertEquals("b7", approval.getStringExtra("Check_ID"));
        assertEquals("t3", approval.getStringExtra("TASK_ID"));
    }

    /** Waits for the task list's first row, taps it and gives back the screen it opens. */
    private Intent tapFirstTask(StudentSystemTaskActivity activity) {
        // The list's own count includes its header and footer, so the task list's answer is waited for first.
        server.awaitRequest(OWN);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Waits for an adapter that holds items, after the request has been seen.
        server.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Robolectric does not lay out a RecyclerView unless asked, so the list is measured and
        // laid out at 1080 by 1920 to create its first child.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Child 0 is taken to be the first task row, with the header counted in the adapter but
        // not laid out as this child.
        rows.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
