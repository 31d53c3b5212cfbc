/*
 * Follows code 772 from a bare starting Activity to the teacher's to-do list, the leave detail and
 * its approval, and also checks the batch mode. The first test clicks a to-do and checks that the
 * detail Intent carries its taskId. It then chooses a carbon-copy person in the sheet tagged
 * SelectCarbonCopyPersonBottomSheetFragment, types an opinion, approves, and reads the JSON body
 * of the process_complete POST. within checks that one view lies under another in the view tree.
 * The second test turns on batch mode, chooses a row and expects the RegisterMultiAuditDialog
 * fragment.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherLeaveTodoItemFunctionActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.ReceivedRequest;

/** A teacher opens the leave to-dos [code 772], opens one and approves it with an opinion and a carbon copy, or audits several at once. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveApproveTest {
    private static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void code772ListsToDosAndApprovingSendsTheTask() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A teacher login: role 1 with role_value 196.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "T100").putInt("role", 1).putString("role_value", "196").commit();
        server.answer(XS + "mobile/teacher_manage_leave/todo_list", "{\"success\":true,\"code\":200,\"result\":{\"records\":["
                + "{\"id\":\"L7\",\"name\":\"赵同学\",\"status\":\"2\",\"bpmStatus\":\"2\",\"taskId\":\"task-9\",\"type\":\"事假\"}]}}");
        server.answer(XS + "mobile/student_leave_apply/apply_by_id", "{\"success\":true,\"code\":200,\"result\":"
                + "{\"id\":\"L7\",\"name\":\"赵同学\",\"status\":\"2\",\"type\":\"事假\",\"day\":\"1\"}}");
        server.answer(XS + "act/task/process_complete", "{\"success\":true,\"code\":200,\"message\":\"审批成功\"}");
        // A bare Activity is enough to start from; the Intent that code 772 starts is read from
        // its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits just over a second after setup before starting the code.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "772");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherLeaveTodoItemFunctionActivity.class.getName(), started.getComponent().getClassName());
        Activity todo = Robolectric.buildActivity(TeacherLeaveTodoItemFunctionActivity.class, started).setup().get();
        server.idleUntil(() -> Views.find(todo, "赵同学的请假申请") != null);
        // The click goes to the row around the title text, which opens the detail.
        Views.click(Views.row(Views.find(todo, "赵同学的请假申请")));
        Intent detailIntent = Shadows.shadowOf(todo).getNextStartedActivity();
        // TASK_ID carries the record's taskId, task-9, which the approval below sends back.
        assertEquals("task-9", detailIntent.getStringExtra("TASK_ID"));

        LeaveDetailActivity detail = Robolectric.buildActivity(LeaveDetailActivity.class, detailIntent).setup().get();
        // The detail page fetches the leave by the id of the clicked record, L7.
        assertEquals("L7", server.awaitRequest(XS + "mobile/student_leave_apply/apply_by_id").param("id"));
        server.idleUntil(() -> Views.find(detail, "赵同学的请假申请") != null);

        // The carbon-copy row (48dp, with its words) opens the people sheet; the chosen name stands in the row.
        server.answer(XS + "sys/depart/my_dept", "{\"success\":true,\"code\":200,\"result\":[{\"id\":\"D1\"}]}");
        server.answer(XS + "sys/user/user_by_dep_id", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"U1\",\"realname\":\"孙老师\",\"idcardNumber\":\"320100198001011234\"}]}");
        View ccRow = detail.findViewById(R.id.llCcContent);
        Tap.tap(detail, R.id.llCcContent);
        // Checked after the tap, once the row has been laid out. At density 2, 48dp is 96px.
        assertTrue(ccRow.getHeight() >= 48 * ccRow.getResources().getDisplayMetrics().density);
        // The sheet is found by its tag once it has been added.
        server.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("SelectCarbonCopyPersonBottomSheetFragment") != null);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SelectCarbonCopyPersonBottomSheetFragment");
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        server.idleUntil(() -> Views.find(sheetRoot, "孙老师") != null);
        Views.click(Views.row(Views.find(sheetRoot, "孙老师")));
        StandInRule.resetTapGuards();
        Tap.tap(sheetRoot, R.id.tvActionBarRight);
        // The chosen name takes the place of the count text.
        server.idleUntil(() -> "孙老师".contentEquals(((TextView) detail.findViewById(R.id.tvCcCount)).getText()));
        // The title shows the count: one person gives 抄送 1 人.
        assertEquals("抄送 1 人", ((TextView) detail.findViewById(R.id.tvCcTitle)).getText().toString());

        // The opinion field, inside the scrolling content, is as wide as its section and says what goes in it.
        EditText opinion = detail.findViewById(R.id.etApprove);
        Tap.layout(detail);
        // The field spans its parent's full width.
        assertEquals(((View) opinion.getParent()).getWidth(), opinion.getWidth());
        assertEquals("请输入审批意见", opinion.getHint().toString());
        // within walks up from the field until it meets the scrolling content.
        assertTrue(within(opinion, detail.findViewById(R.id.rsvContent)));
        opinion.setText("同意，注意安全");
        StandInRule.resetTapGuards();
        // btnAction2 approves; the body below must carry conclusion 1.
        Tap.tap(detail, R.id.btnAction2);

        ReceivedRequest sent = server.awaitRequest(XS + "act/task/process_complete");
        assertEquals("POST", sent.method);
        // The body is JSON: the conclusion, the task id from the list, the typed opinion as
        // reason, and the chosen people by real name.
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("1", body.get("conclusion").getAsString());
        assertEquals("task-9", body.get("taskId").getAsString());
        assertEquals("同意，注意安全", body.get("reason").getAsString());
        assertEquals("孙老师", body.get("ccUserRealNames").getAsString());
        // A successful approval closes the detail page.
        server.idleUntil(detail::isFinishing);
        assertTrue(sent.headers.get("X-Access-Token").length() > 0);
    }

    private static boolean within(View view, View ancestor) {
        // Walks the parent chain from the view itself. It stops at the first parent that is not a
        // View, such as the window's root or null, and returns false there.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** 批量操作 with 3 to-dos on the list: the 审核 bar stays on screen and opens the batch audit of the chosen ones. */
    @Test
    public void code772AuditsChosenToDosInABatchByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "T100").putInt("role", 1).putString("role_value", "196").commit();
        // Three to-dos, each with bpmStatus 2 and its own taskId.
        server.answer(XS + "mobile/teacher_manage_leave/todo_list", "{\"success\":true,\"code\":200,\"result\":{\"records\":["
                + "{\"id\":\"L1\",\"name\":\"赵同学\",\"bpmStatus\":\"2\",\"taskId\":\"t1\"},"
                + "{\"id\":\"L2\",\"name\":\"钱同学\",\"bpmStatus\":\"2\",\"taskId\":\"t2\"},"
                + "{\"id\":\"L3\",\"name\":\"孙同学\",\"bpmStatus\":\"2\",\"taskId\":\"t3\"}]}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "772");
        FragmentActivity todo = (FragmentActivity) Robolectric.buildActivity(TeacherLeaveTodoItemFunctionActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        server.idleUntil(() -> Views.find(todo, "孙同学的请假申请") != null);
        StandInRule.resetTapGuards();
        // header_right turns on the 批量操作 mode.
        Tap.tap(todo, R.id.header_right);
        Views.click(Views.row(Views.find(todo, "孙同学的请假申请")));
        StandInRule.resetTapGuards();
        // btnAction2 is the bar's 审核 button.
        Tap.tap(todo, R.id.btnAction2);
        // Drains the main looper so the dialog fragment is committed before it is looked up by
        // tag.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(todo.getSupportFragmentManager().findFragmentByTag("RegisterMultiAuditDialog") != null);
    }
}
