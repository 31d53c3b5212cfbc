package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherCheckStudentLeaveListFragment;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherLeaveTodoItemFunctionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A teacher searches the class students' leaves by name (second tab of code 772's screen). */
@RunWith(RobolectricTestRunner.class)
public class TeacherCheckStudentLeaveListTest {
    private static final String DONE = "/xsxxgl-server/mobile/teacher_manage_leave/done_list";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void searchingByNameAsksTheDoneListForThatName() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "T100").putInt("role", 1).putString("role_value", "196").commit();
        server.answer(DONE, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"L9\",\"name\":\"钱同学\",\"status\":\"5\"},"
                + "{\"id\":\"L8\",\"name\":\"赵同学\",\"status\":\"5\"},{\"id\":\"L7\",\"name\":\"孙同学\",\"status\":\"5\"}]}}");
        TeacherLeaveTodoItemFunctionActivity activity = Robolectric.buildActivity(TeacherLeaveTodoItemFunctionActivity.class,
                new Intent(app, TeacherLeaveTodoItemFunctionActivity.class).putExtra("title", "学生请假")).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        server.awaitRequest(DONE);
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeacherCheckStudentLeaveListFragment && fragment.isResumed()) {
                page = fragment.getView();
            }
        }
        assertNotNull(page);
        View shown = page;
        ((EditText) page.findViewById(R.id.etSearch)).setText("钱");
        // 3 rows on the list: 搜索 stays on screen (the page laid out at 720x1280)
        server.idleUntil(() -> Views.find(shown, "孙同学的请假申请") != null);
        StandInRule.resetTapGuards();
        Tap.tap(page, R.id.btnSearch);

        server.idleUntil(() -> server.received(DONE).stream().anyMatch(r -> "钱".equals(r.param("name"))));
        ReceivedRequest sent = server.received(DONE).get(server.received(DONE).size() - 1);
        assertEquals("1", sent.param("pageNo"));
        server.idleUntil(() -> Views.find(shown, "钱同学的请假申请") != null);
    }
}
