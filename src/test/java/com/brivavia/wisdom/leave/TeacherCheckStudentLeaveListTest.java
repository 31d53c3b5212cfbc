/*
 * Checks the teacher's second tab, the done list, as searches and filters change what it asks for.
 * Each test logs in as a teacher, answers the done list and moves the ViewPager to item 1. It then
 * finds the resumed TeacherCheckStudentLeaveListFragment and reads the requests the server rule
 * received. The first test searches by name, then picks a type and a status in
 * SearchLeaveStudentBottomSheetFragment and expects both filters and the name on the next request.
 * The second picks a type, reopens the sheet, clears it and expects the next request to carry no
 * type. filterSheet opens the sheet and waits for its leave-type request before returning its
 * window.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.SearchLeaveStudentBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherCheckStudentLeaveListFragment;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherLeaveTodoItemFunctionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A teacher searches the class students' leaves by name and filters them by type and status (second tab of code 772's screen). */
@RunWith(RobolectricTestRunner.class)
public class TeacherCheckStudentLeaveListTest {
    private static final String DONE = "/xsxxgl-server/mobile/teacher_manage_leave/done_list";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void searchingByNameAndFilterAsksTheDoneListForThem() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A teacher login: role 1 with role_value 196, stored before the activity is built.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "T100").putInt("role", 1).putString("role_value", "196").commit();
        server.answer(DONE, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"L9\",\"name\":\"钱同学\",\"status\":\"5\"},"
                + "{\"id\":\"L8\",\"name\":\"赵同学\",\"status\":\"5\"},{\"id\":\"L7\",\"name\":\"孙同学\",\"status\":\"5\"}]}}");
        TeacherLeaveTodoItemFunctionActivity activity = Robolectric.buildActivity(TeacherLeaveTodoItemFunctionActivity.class,
                new Intent(app, TeacherLeaveTodoItemFunctionActivity.class).putExtra("title", "学生请假")).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        // Waits for the tab's first request before looking for its fragment.
        server.awaitRequest(DONE);
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the resumed list fragment is the one on screen; the loop keeps the last match.
            if (fragment instanceof TeacherCheckStudentLeaveListFragment && fragment.isResumed()) {
                page = fragment.getView();
            }
        }
        // The test cannot go on without the page.
        assertNotNull(page);
        View shown = page;
        ((EditText) page.findViewById(R.id.etSearch)).setText("钱");
        // 3 rows on the list: 搜索 stays on screen (the page laid out at 720x1280)
        server.idleUntil(() -> Views.find(shown, "孙同学的请假申请") != null);
        StandInRule.resetTapGuards();
        Tap.tap(page, R.id.btnSearch);

        // Waits for a done-list request whose name is 钱; the earlier requests came from the tab's
        // own load.
        server.idleUntil(() -> server.received(DONE).stream().anyMatch(r -> "钱".equals(r.param("name"))));
        // The newest request is the search's, and a search starts again from page 1.
        ReceivedRequest sent = server.received(DONE).get(server.received(DONE).size() - 1);
        assertEquals("1", sent.param("pageNo"));
        server.idleUntil(() -> Views.find(shown, "钱同学的请假申请") != null);

        // The filter sheet's rows hold their label and value; type and status are picked by finger.
        server.answer("/xsxxgl-server/mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":[{\"typeName\":\"事假\"}]}");
        server.answer("/xsxxgl-server/sys/dict/getDictItems/student_leave_status", "{\"success\":true,\"code\":200,\"result\":[{\"title\":\"已销假\",\"value\":\"5\"}]}");
        // Opening the sheet asks for both the status dictionary and the leave types. Both are
        // awaited before the sheet is looked up, so its pickers have entries.
        Views.click(page.findViewById(R.id.ivFilter));
        server.awaitRequest("/xsxxgl-server/sys/dict/getDictItems/student_leave_status");
        server.awaitRequest("/xsxxgl-server/mobile/student_leave_option/leave_type");
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLeaveStudentBottomSheetFragment).findFirst().get();
        View sheet = filter.getDialog().getWindow().getDecorView();
        Tap.layout(sheet);
        float dp = sheet.getResources().getDisplayMetrics().density;
        // Each pair is a row container and the TextView that holds that row's value.
        int[][] rows = {{R.id.llAcademic, R.id.tvAcademic}, {R.id.llClass, R.id.tvClassName}, {R.id.llLeaveType, R.id.tvLeaveType}, {R.id.llLeaveStatus, R.id.tvLeaveStatus}};
        for (int[] row : rows) {
            ViewGroup container = sheet.findViewById(row[0]);
            // The value must sit inside its row.
            assertEquals(container, sheet.findViewById(row[1]).getParent());
            // The row must be at least 48dp tall, and its first child must be a TextView. At a
            // density of 2, 48dp is 96px.
            assertTrue(container.getHeight() >= 48 * dp && container.getChildAt(0) instanceof TextView);
        }
        // Index 0 picks the only entry each list was answered with: 事假 and 已销假.
        Tap.pick(sheet, R.id.llLeaveType, 0);
        Tap.pick(sheet, R.id.llLeaveStatus, 0);
        // The status row shows the title of the pick.
        assertEquals("已销假", ((TextView) sheet.findViewById(R.id.tvLeaveStatus)).getText().toString());
        StandInRule.resetTapGuards();
        Tap.tap(sheet, R.id.btnEnsure);

        server.idleUntil(() -> server.received(DONE).stream().anyMatch(r -> "事假".equals(r.param("type"))));
        ReceivedRequest filtered = server.received(DONE).get(server.received(DONE).size() - 1);
        // The request sends the status as its value, 5, not its title.
        assertEquals("5", filtered.param("status"));
        // The name typed for the search is kept with the new filters.
        assertEquals("钱", filtered.param("name"));
    }

    /** A leave type picked in the filter sheet, then cleared there with 清空 and confirmed, is no longer asked for. */
    @Test
    public void aClearedLeaveTypeIsNoLongerAskedFor() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "T100").putInt("role", 1).putString("role_value", "196").commit();
        // The status dictionary is not answered here; filterSheet only waits for the leave types.
        server.answer(DONE, "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"L9\",\"name\":\"钱同学\",\"status\":\"5\"}]}}");
        server.answer("/xsxxgl-server/mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":[{\"typeName\":\"事假\"}]}");
        TeacherLeaveTodoItemFunctionActivity activity = Robolectric.buildActivity(TeacherLeaveTodoItemFunctionActivity.class,
                new Intent(app, TeacherLeaveTodoItemFunctionActivity.class).putExtra("title", "学生请假")).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        server.awaitRequest(DONE);
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeacherCheckStudentLeaveListFragment && f.isResumed()).findFirst().get().getView();

        View sheet = filterSheet(activity, page);
        // Picks 事假, the first and only leave type.
        Tap.pick(sheet, R.id.llLeaveType, 0);
        StandInRule.resetTapGuards();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(DONE).stream().anyMatch(r -> "事假".equals(r.param("type"))));

        // Counts the requests so far, so the request after 清空 and 确定 can be read by index.
        int asked = server.received(DONE).size();
        sheet = filterSheet(activity, page);
        // Reopened, the sheet still shows the type picked before.
        assertEquals("事假", ((TextView) sheet.findViewById(R.id.tvLeaveType)).getText().toString());
        StandInRule.resetTapGuards();
        // The action-bar right button is the sheet's 清空; it is tapped before 确定.
        Tap.tap(sheet, R.id.tvActionBarRight);
        StandInRule.resetTapGuards();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(DONE).size() > asked);
        // get(asked) is the first request after the second 确定, and it must carry no type
        // parameter.
        assertNull(server.received(DONE).get(asked).param("type"));
    }

    /** Opens the filter sheet from the page's filter icon and returns its window once its lists have loaded. */
    private View filterSheet(TeacherLeaveTodoItemFunctionActivity activity, View page) throws Exception {
        // Counting leave-type requests before the click lets the wait below tell a new request
        // from those of an earlier opening.
        int types = server.received("/xsxxgl-server/mobile/student_leave_option/leave_type").size();
        StandInRule.resetTapGuards();
        Views.click(page.findViewById(R.id.ivFilter));
        server.idleUntil(() -> server.received("/xsxxgl-server/mobile/student_leave_option/leave_type").size() > types);
        // Takes the leave-type request made by this opening.
        server.awaitRequest("/xsxxgl-server/mobile/student_leave_option/leave_type");
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLeaveStudentBottomSheetFragment && f.isAdded() && !f.isRemoving()).reduce((a, b) -> b).get();
        View sheet = filter.getDialog().getWindow().getDecorView();
        Tap.layout(sheet);
        return sheet;
    }
}
