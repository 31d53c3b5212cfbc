/*
 * Robolectric tests for the vacation count screens: the leave-school, back-to-school and
 * destination tabs of the screen opened by workbench code 5601, plus the department forms and
 * student lists they open. Tabs are reached through openTab, and the deeper screens through host
 * intents that carry the department and filter extras a parent screen would send. Filter sheets
 * are DialogFragments located by shownSheet, and every tap that must register is preceded by
 * freshTap(). Replies are scripted before the screen opens, and checks wait on recorded requests
 * or rendered texts.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.LeaveDestCountFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.AcademicLeaveSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.BackSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.BackSchoolStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.LeaveSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.LeaveSchoolStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchLeaveDestFragment;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VacationCountTest {
    @Rule public StandInRule server = new StandInRule();

    /**
     * The counts reply shared by the leave and back tabs. Its numbers add up: 30 have left and 90
     * have not, out of 120 on campus; of the 30 who left, 25 are back and 5 are not. One
     * department record, F1, repeats the school totals.
     */
    private static final String COUNTS = "{\"success\":true,\"result\":{\"onCampusCount\":\"120\",\"hasLeaveSchoolCount\":\"30\","
            + "\"noLeaveSchoolCount\":\"90\",\"hasLeaveCount\":\"28\",\"noLeaveCount\":\"2\",\"hasBackSchoolCount\":\"25\",\"noBackSchoolCount\":\"5\","
            + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"onCampusCount\":\"120\",\"hasLeaveSchoolCount\":\"30\",\"noLeaveSchoolCount\":\"90\","
            + "\"hasLeaveCount\":\"28\",\"noLeaveCount\":\"2\",\"hasBackSchoolCount\":\"25\",\"noBackSchoolCount\":\"5\"}]}}";

    /**
     * openTab sets the teacher account, opens the 5601 screen and moves its pager to the given tab
     * index. It does not wait for anything, so callers script their replies first.
     */
    private CountBaseFunctionActivity openTab(int tab) {
        teacher("167");
        CountBaseFunctionActivity activity = open(fromCode("5601"));
        pager(activity).setCurrentItem(tab);
        return activity;
    }

    /** Job 3: the leave-school tab counts the school and lists departments; a department opens its form. Its filter
     *  sheet works by finger: the leave type row opens its picker and 确定 counts that type. */
    @Test public void leaveSchoolCounts() {
        // The leave-type reply feeds the filter sheet's picker with a single entry, 事假, so the
        // test can pick index 0.
        server.answer("/xsxxgl-server/statistics/leave_school/v2/count", COUNTS);
        server.answer("/xsxxgl-server/mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"t1\",\"typeName\":\"事假\"}]}");
        CountBaseFunctionActivity activity = openTab(2);
        // The leave-school tab sends type "1" on its count request, which tells it apart from
        // other uses of the same endpoint.
        assertEquals("1", server.awaitRequest("/xsxxgl-server/statistics/leave_school/v2/count").param("type"));
        // hasLeaveSchoolCount 30 is rendered under the "已离校" tile.
        server.idleUntil(() -> texts(page(activity, LeaveSchoolFormFragment.class)).contains("已离校|30"));

        freshTap();
        // The filter icon opens the sheet, and the sheet asks for the leave types. The test waits
        // for that request before looking up the sheet.
        Tap.tap(page(activity, LeaveSchoolFormFragment.class), R.id.ivFilter);
        server.awaitRequest("/xsxxgl-server/mobile/student_leave_option/leave_type");
        View sheet = shownSheet(activity, SearchVacationLeaveSchoolBottomSheetFragment.class);
        freshTap();
        Tap.tap(sheet, R.id.llLeaveType);
        // The leave type row shows its picker as a dialog, and ShadowDialog.getLatestDialog()
        // returns that dialog.
        Dialog types = ShadowDialog.getLatestDialog();
        // The dialog's window is laid out so that its content list has child rows to click.
        Tap.layout(types.getWindow().getDecorView());
        ((RecyclerView) types.findViewById(com.afollestad.materialdialogs.R.id.md_contentRecyclerView)).getChildAt(0).performClick();
        // The picked name is written back into the sheet's tvLeaveType before 确定 is tapped.
        assertEquals("事假", ((TextView) sheet.findViewById(R.id.tvLeaveType)).getText().toString());
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // The first count request came from opening the tab, so 确定 has taken effect once there is
        // more than one.
        server.idleUntil(() -> server.received("/xsxxgl-server/statistics/leave_school/v2/count").size() > 1);
        // The second request, at index 1, must carry the type's name 事假 as leaveType, not its id
        // t1.
        assertEquals("事假", server.received("/xsxxgl-server/statistics/leave_school/v2/count").get(1).param("leaveType"));
        // Column 0 of row 0 is the F1 department. It opens the department's leave-school form.
        tapCell(page(activity, LeaveSchoolFormFragment.class).findViewById(R.id.table), 0, 0);
        Intent next = started();
        assertEquals("INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
    }

    /** Job 4: the back-to-school tab counts the school and opens a department's student list. */
    @Test public void backSchoolCounts() {
        server.answer("/xsxxgl-server/statistics/back_school/v2/count", COUNTS);
        CountBaseFunctionActivity activity = openTab(3);
        server.awaitRequest("/xsxxgl-server/statistics/back_school/v2/count");
        // The back tab renders into BackSchoolFormFragment, whose table is bound only after the
        // counts reply arrives.
        SmartTable<?> table = page(activity, BackSchoolFormFragment.class).findViewById(R.id.table);
        server.idleUntil(() -> table.getTableData() != null);
        // On this tab hasLeaveSchoolCount 30 appears under "离校人数", the count the back-to-school
        // figures start from.
        assertTrue(texts(page(activity, BackSchoolFormFragment.class)).contains("离校人数|30"));
        // Column 1 of the F1 row opens that department's class-level back-to-school list.
        tapCell(table, 1, 0);
        Intent next = started();
        assertEquals("INTENT_VALUE_BACK_SCHOOL_CLASS_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
    }

    /** Job 3's department form: once the filter's reset drops the academic, its tiles and table open unscoped lists. */
    @Test public void leaveSchoolFormOpensListsWithoutTheResetAcademic() {
        teacher("167");
        String countUrl = "/xsxxgl-server/statistics/leave_school/v2/count";
        server.answer(countUrl, COUNTS);
        CountBaseFunctionActivity activity = open(host("系部学生离校统计", "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系"));
        // The department form's first count must be scoped by facultyId F1, taken from
        // academic_id.
        assertEquals("F1", server.awaitRequest(countUrl).param("facultyId"));
        View view = page(activity, AcademicLeaveSchoolFormFragment.class);

        freshTap();
        Tap.tap(view, R.id.ivFilter);
        View sheet = shownSheet(activity, SearchVacationLeaveSchoolBottomSheetFragment.class);
        freshTap();
        // tvActionBarRight is the sheet's reset, which clears the department. 确定 then applies the
        // cleared filter.
        Tap.tap(sheet, R.id.tvActionBarRight);
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // The department is dropped once a count request arrives without facultyId. awaitRequest
        // afterwards waits for that request to be served before the table is tapped.
        server.idleUntil(() -> server.received(countUrl).stream().anyMatch(r -> r.param("facultyId") == null));
        server.awaitRequest(countUrl);
        tapCell(view.findViewById(R.id.table), 1, 0);
        // After the reset the academic_id extra is still present but empty, both from the table
        // cell and from the 已离校 tile.
        assertEquals("", started().getStringExtra("academic_id"));
        tapText(view, "已离校");
        assertEquals("", started().getStringExtra("academic_id"));
    }

    /** Job 3's department form opened for one leave type: the filter's reset and 确定 count every leave type again. */
    @Test public void leaveSchoolFormResetDropsTheLeaveType() {
        teacher("167");
        String countUrl = "/xsxxgl-server/statistics/leave_school/v2/count";
        server.answer(countUrl, COUNTS);
        // comeType on the host intent preselects a leave type for the form.
        CountBaseFunctionActivity activity = open(host("系部学生离校统计", "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系").putExtra("comeType", "事假"));
        // That preselected type is sent as leaveType on the first count request.
        assertEquals("事假", server.awaitRequest(countUrl).param("leaveType"));

        freshTap();
        Tap.tap(page(activity, AcademicLeaveSchoolFormFragment.class), R.id.ivFilter);
        View sheet = shownSheet(activity, SearchVacationLeaveSchoolBottomSheetFragment.class);
        freshTap();
        Tap.tap(sheet, R.id.tvActionBarRight);
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // A count request with no leaveType shows that the reset also cleared the type that came
        // from the intent.
        server.idleUntil(() -> server.received(countUrl).stream().anyMatch(r -> r.param("leaveType") == null));
    }

    /** Job 3's student list: paging past the last page keeps that page's students and its number. */
    @Test public void leaveSchoolListStaysOnItsLastPage() {
        teacher("167");
        String pageUrl = "/xsxxgl-server/statistics/leave_school/v2/page";
        // The first page reply reports a single page and one student.
        server.answer(pageUrl, "{\"success\":true,\"result\":{\"pages\":1,\"records\":[{\"name\":\"赵六\"}]}}");
        CountBaseFunctionActivity activity = open(host("离校统计筛选", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系"));
        View view = page(activity, LeaveSchoolStudentListFragment.class);
        SmartTable<?> table = view.findViewById(R.id.table);
        // The test waits until the table holds exactly that one line before paging.
        server.idleUntil(() -> table.getTableData() != null && table.getTableData().getLineSize() == 1);

        // Requests from here on get an empty page, so a page that overwrote the table would leave
        // it empty.
        server.answer(pageUrl, "{\"success\":true,\"result\":{\"pages\":1,\"records\":[]}}");
        freshTap();
        Tap.tap(view, R.id.btnNextPage);
        server.idleUntil(() -> server.received(pageUrl).size() == 2);
        // The next-page tap does ask for pageNo 2, the page past the last one.
        assertEquals("2", server.awaitRequest(pageUrl).param("pageNo"));
        // The page label stays at 1 and the table keeps its one student instead of showing the
        // empty page 2.
        assertEquals("1", ((TextView) view.findViewById(R.id.tvPageNumber)).getText().toString());
        assertEquals(1, table.getTableData().getLineSize());
    }

    /** Job 4's student list: after a filtered tile, the total tile lists every student again. */
    @Test public void backSchoolListTotalTileDropsTheTileFilter() {
        teacher("167");
        String pageUrl = "/xsxxgl-server/statistics/back_school/v2/page";
        server.answer("/xsxxgl-server/statistics/back_school/v2/count", COUNTS);
        server.answer(pageUrl, "{\"success\":true,\"result\":{\"pages\":1,\"records\":[{\"name\":\"赵六\"}]}}");
        CountBaseFunctionActivity activity = open(host("返校统计筛选", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系")
                .putExtra("SEARCH_KEYWORD1", "leaveStatus").putExtra("SEARCH_VALUE1", "true").putExtra("DIALOG_CONTENT_TITLE", "离校人数"));
        assertEquals("true", server.awaitRequest(pageUrl).param("leaveStatus"));
        View view = page(activity, BackSchoolStudentListFragment.class);
        // find(...) returns null until the "总人数" tile is bound, so the test waits for it.
        server.idleUntil(() -> find(view, "总人数") != null);

        tapText(view, "总人数");
        server.idleUntil(() -> server.received(pageUrl).size() == 2);
        // The request after the total tile, at index 1, must drop leaveStatus and list every
        // student.
        assertNull(server.received(pageUrl).get(1).param("leaveStatus"));
    }

    /** Job 5: the destinations tab asks for the vacations, then counts the first one's destinations. Its filter
     *  sheet opens with 确定 on screen, and 确定 counts the vacation picked there. */
    @Test public void destinationCountsForTheFirstVacation() {
        // The option reply lists vacation names. The first one, 2026寒假, is the default vacation,
        // and the second is picked later.
        server.answer("/xsxxgl-server/statistics/whereabouts/v1/option", "{\"success\":true,\"result\":[\"2026寒假\",\"2026暑假\"]}");
        server.answer("/xsxxgl-server/statistics/whereabouts/v1/count", "{\"success\":true,\"result\":{\"totalNum\":\"12\","
                + "\"typeList\":[{\"name\":\"回家\",\"num\":\"10\",\"proportion\":\"83.33\"}],"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"totalNum\":\"12\",\"typeList\":[{\"name\":\"回家\",\"num\":\"10\"}]}]}}");
        CountBaseFunctionActivity activity = openTab(4);
        // The count request names the vacation by its text in leaveName.
        assertEquals("2026寒假", server.awaitRequest("/xsxxgl-server/statistics/whereabouts/v1/count").param("leaveName"));
        View view = page(activity, LeaveDestCountFormFragment.class);
        // totalNum 12 is shown under "假期请假人数", and the typeList entry 回家 adds its own tile.
        server.idleUntil(() -> texts(view).contains("假期请假人数|12"));
        assertTrue(texts(view).contains("回家"));
        // Column 1 of the F1 row opens the destination list, and vacation_name must carry the
        // vacation that was counted.
        tapCell(view.findViewById(R.id.table), 1, 0);
        Intent next = started();
        assertEquals("INTENT_VALUE_LEAVE_DEST_LIST_INFO", next.getStringExtra("type"));
        assertEquals("2026寒假", next.getStringExtra("vacation_name"));

        freshTap();
        Tap.tap(view, R.id.ivFilter);
        View sheet = shownSheet(activity, SearchLeaveDestFragment.class);
        // Tap.pick chooses option 1 of the tvVacation picker, the second vacation.
        Tap.pick(sheet, R.id.tvVacation, 1);
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // After 确定, some count request must name the picked vacation.
        server.idleUntil(() -> server.received("/xsxxgl-server/statistics/whereabouts/v1/count").stream()
                .anyMatch(r -> "2026暑假".equals(r.param("leaveName"))));
    }

    private View shownSheet(CountBaseFunctionActivity activity, Class<?> type) {
        // The result is kept in a one-element array because a lambda can only assign to captured
        // state, not to a local variable.
        Fragment[] shown = new Fragment[1];
        // The test idles until a fragment of the requested type has a view, which shows the sheet
        // has been created.
        server.idleUntil(() -> (shown[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null)) != null);
        // The main looper is idled once more so the dialog is showing before its views are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's views live in the dialog's window, not in the activity, so the dialog's
        // decor view is returned. The cast requires the type to be a DialogFragment.
        return ((DialogFragment) shown[0]).getDialog().getWindow().getDecorView();
    }
}
