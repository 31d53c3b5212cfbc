/*
 * Walks through the student information centre screens hosted by CountBaseFunctionActivity. These
 * are the overall counts by department, the analysis charts, the global count form and its filter
 * sheet, the leave-school counts, keyword search, per-grade status tabs, a count's student list,
 * and the normal search's filter sheet. Each test registers answers for the paths it needs and
 * opens a screen from a function code or a host intent. It then checks the parameters of the
 * request sent or the extras of the intent a tap starts, and screens reached by a tap are opened
 * from that started intent in turn. Counts are read back as a label and a value joined by a bar.
 */
package com.brivavia.wisdom.studentInfo;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.GlobalOverallCountFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.SearchInfoListFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.SearchInfoNormalListFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool.StudentLeaveSchoolAcademicInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool.StudentLeaveSchoolInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentNormalInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoCentreTest {
    @Rule public StandInRule server = new StandInRule();

    /** School-wide student counts by department (code 5600), a department opens its counts. */
    @Test public void schoolStudentCountsByDepartment() {
        teacher("167");
        // overall fills the top summary and each record is a department row; the record's id F1 is
        // what a department tap passes on.
        server.answer("/xsxxgl-server/statistics/student/stats", "{\"success\":true,\"result\":{\"overall\":{\"haveSchoolStateNum\":\"1200\","
                + "\"registerNum\":\"1150\",\"totalOnCampus\":\"1000\",\"totalOnCampusRatio\":\"83.33\"},"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"haveSchoolStateNum\":\"600\",\"registerNum\":\"580\"}]}}");
        CountBaseFunctionActivity activity = open(fromCode("5600"));
        server.awaitRequest("/xsxxgl-server/statistics/student/stats");
        View page = page(activity, StudentInfoOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("信息工程系"));
        // texts(page) also serves as the failure message, so a mismatch shows what the page holds.
        assertTrue(texts(page), texts(page).contains("在籍总人数|1200"));
        // The intent this tap starts carries the record's id F1 as academic_id.
        tapText(page, "在籍数");
        Intent next = started();
        assertEquals("INTENT_VALUE_ACADEMIC_STUDENT_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
    }

    /** The analysis tab shows each of its six charts. */
    @Test public void studentAnalysisTabShowsEveryChart() {
        teacher("167");
        CountBaseFunctionActivity activity = open(fromCode("5600"));
        // Index 2 is the third tab, which asks for stats-analysis.
        pager(activity).setCurrentItem(2);
        server.awaitRequest("/xsxxgl-server/statistics/student/stats-analysis");
        // Views report a height only after a layout pass, so the screen is laid out before the six
        // heights are read.
        Tap.layout(activity);
        for (int chart : new int[]{R.id.barChartStudentFrom, R.id.barChartNumberCount, R.id.barChartGenderCount,
                R.id.barChartLRCount, R.id.barChartInsuranceCount, R.id.barChartMedicalInsuranceCount}) {
            // The message does not say which chart failed; the loop covers all six ids.
            assertTrue("a chart has no height", activity.findViewById(chart).getHeight() > 0);
        }
    }

    /** The global count form of the student information centre. */
    @Test public void globalStudentCounts() {
        teacher("167");
        server.answer("/xsxxgl-server/api/student/v1/stats/global", "{\"success\":true,\"result\":{\"haveSchoolStateNum\":\"1200\","
                + "\"registerNum\":\"1150\",\"suspensionNum\":\"12\",\"totalOnCampus\":\"1000\"}}");
        CountBaseFunctionActivity activity = open(fromCode("784"));
        // Code 784 opens the global form, whose counts request carries jsVisible=1.
        assertEquals("1", server.awaitRequest("/xsxxgl-server/api/student/v1/stats/global").param("jsVisible"));
        View page = page(activity, GlobalOverallCountFormFragment.class);
        server.idleUntil(() -> texts(page).contains("在籍总人数|1200"));
        // 休学人数 opens the list filtered by state 3; the list test below passes state 2 with the
        // title 已注册人数.
        tapText(page, "休学人数");
        Intent next = started();
        assertEquals("INTENT_VALUE_GLOBAL_PARAMS_OVERALL", next.getStringExtra("type"));
        assertEquals("state", next.getStringExtra("SEARCH_KEYWORD1"));
        assertEquals("3", next.getStringExtra("SEARCH_VALUE1"));
    }

    /** The global count form asks its counts again for the term and grade chosen in its filter sheet. */
    @Test public void globalCountsFollowTheTermAndGradeOfTheFilterSheet() {
        teacher("167");
        String counts = "/xsxxgl-server/api/student/v1/stats/global";
        server.answer(counts, "{\"success\":true,\"result\":{\"haveSchoolStateNum\":\"1200\"}}");
        // No semester is picked in the sheet, yet T2, the only semester answered, reaches the
        // counts request.
        server.answer("/xsxxgl-server/m/semester_list", "{\"success\":true,\"result\":[{\"id\":\"T2\",\"title\":\"2026-2027学年第一学期\"}]}");
        server.answer("/xsxxgl-server/sys/dict/getDictItems/grade", "{\"success\":true,\"result\":[{\"title\":\"2024级\",\"value\":\"2024\"}]}");
        CountBaseFunctionActivity activity = open(fromCode("784"));
        server.awaitRequest(counts);
        freshTap();
        Tap.tap(page(activity, GlobalOverallCountFormFragment.class), R.id.ivFilter);
        // A one-element array lets the lambda hand out the sheet it found.
        Fragment[] shown = new Fragment[1];
        server.idleUntil(() -> (shown[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchCountBottomSheetFragment && f.getView() != null).findFirst().orElse(null)) != null);
        // The grade row is picked only after the grade dictionary request has come in.
        server.awaitRequest("/xsxxgl-server/sys/dict/getDictItems/grade");
        View sheet = ((DialogFragment) shown[0]).getDialog().getWindow().getDecorView();
        // Item 0 of the grade row is 2024级, the only grade answered, and its value 2024 is what
        // gets sent.
        Tap.pick(sheet, R.id.llGrade, 0);
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(counts).size() > 1);
        // The last counts request is the one sent after ensure; the first came when the form
        // opened.
        ReceivedRequest sent = server.received(counts).get(server.received(counts).size() - 1);
        assertEquals("T2", sent.param("semesterId"));
        assertEquals("2024", sent.param("grade"));
    }

    /** Leave-school counts: the school's leave count and a department's suspension count open the list filtered
     *  both by off-campus and by the reason. */
    @Test public void leaveSchoolCountsOpenTheListWithBothFilters() {
        teacher("167");
        server.answer("/xsxxgl-server/api/student/v1/stats/global", "{\"success\":true,\"result\":{\"totalOffCampus\":\"30\"}}");
        server.answer("/xsxxgl-server/statistics/student/stats", "{\"success\":true,\"result\":{\"overall\":{\"totalOffCampus\":\"30\","
                + "\"totalLeaveOffCampus\":\"12\",\"suspensionOffCampus\":\"8\",\"internshipOffCampus\":\"10\"},"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"totalOffCampus\":\"15\"}]}}");
        // The leave-school form is reached by clicking its block on the global form, then opening
        // the intent that click started.
        CountBaseFunctionActivity centre = open(fromCode("784"));
        freshTap();
        page(centre, GlobalOverallCountFormFragment.class).findViewById(R.id.llLeaveSchoolTopContent).performClick();
        // open(started()) turns the intent the click started into the next screen.
        CountBaseFunctionActivity school = open(started());
        View page = page(school, StudentLeaveSchoolInfoOverallFormFragment.class);
        server.idleUntil(() -> texts(page).contains("请假离校人数"));
        tapText(page, "请假离校人数");
        Intent leave = started();
        // The two filters travel as numbered keyword and value pairs: offCampus=1 and
        // offCampusReason=2 for leave. The department's suspension count below keeps offCampus=1
        // and uses reason 3.
        assertEquals("offCampus", leave.getStringExtra("SEARCH_KEYWORD1"));
        assertEquals("1", leave.getStringExtra("SEARCH_VALUE1"));
        assertEquals("offCampusReason", leave.getStringExtra("SEARCH_KEYWORD2"));
        assertEquals("2", leave.getStringExtra("SEARCH_VALUE2"));

        SmartTable<?> table = page.findViewById(R.id.table);
        // The table has data only after the stats answer is applied, so cells are tapped only
        // then.
        server.idleUntil(() -> table.getTableData() != null);
        // Cell 0,0 belongs to the one department record, and the screen it starts carries that
        // record's id F1.
        tapCell(table, 0, 0);
        CountBaseFunctionActivity department = open(started());
        View facultyPage = page(department, StudentLeaveSchoolAcademicInfoOverallFormFragment.class);
        server.idleUntil(() -> texts(facultyPage).contains("休学离校人数"));
        tapText(facultyPage, "休学离校人数");
        Intent suspension = started();
        assertEquals("F1", suspension.getStringExtra("academic_id"));
        assertEquals("offCampus", suspension.getStringExtra("SEARCH_KEYWORD1"));
        assertEquals("1", suspension.getStringExtra("SEARCH_VALUE1"));
        assertEquals("offCampusReason", suspension.getStringExtra("SEARCH_KEYWORD2"));
        assertEquals("3", suspension.getStringExtra("SEARCH_VALUE2"));
    }

    /** Searching students by a keyword, a found student opens the portrait. */
    @Test public void searchStudentsOpensThePortrait() {
        teacher("167");
        server.answer("/xsxxgl-server/student/student/", "{\"success\":true,\"result\":{\"records\":[{\"id\":\"S1\",\"name\":\"张三\","
                + "\"studentNum\":\"2023001\",\"idCard\":\"110101200501011234\",\"className\":\"软件2301\"}],\"total\":1}}");
        CountBaseFunctionActivity activity = open(fromCode("784"));
        // Index 1 is the search tab of the centre.
        pager(activity).setCurrentItem(1);
        View page = page(activity, SearchInfoListFragment.class);
        ((EditText) page.findViewById(R.id.etSearch)).setText("张三");
        page.findViewById(R.id.btnSearch).performClick();
        ReceivedRequest sent = server.awaitRequest("/xsxxgl-server/student/student/");
        // The text typed in etSearch is sent as keyWord.
        assertEquals("张三", sent.param("keyWord"));
        server.idleUntil(() -> find(page, "张三") != null);
        tapText(page, "张三");
        Intent portrait = started();
        assertEquals(ShowStudentPortraitActivity.class.getName(), portrait.getComponent().getClassName());
        // The portrait is keyed by the found record's idCard, passed as sfz.
        assertEquals("110101200501011234", portrait.getStringExtra("sfz"));
    }

    /** Student-status statistics get one tab per grade from the grade dictionary. */
    @Test public void statusStatisticsHaveATabPerGrade() {
        teacher("167");
        server.answer("/xsxxgl-server/sys/dict/getDictItems/grade", "{\"success\":true,\"result\":[{\"title\":\"2023级\",\"value\":\"2023\"},{\"title\":\"2024级\",\"value\":\"2024\"}]}");
        server.answer("/xsxxgl-server/statistics/student/stats", "{\"success\":true,\"result\":{\"overall\":{\"haveSchoolStateNum\":\"1200\"},"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"haveSchoolStateNum\":\"600\"}]}}");
        server.answer("/xsxxgl-server/api/student/v1/stats/global", "{\"success\":true,\"result\":{\"haveSchoolStateNum\":\"1200\"}}");
        CountBaseFunctionActivity centre = open(fromCode("784"));
        freshTap();
        page(centre, GlobalOverallCountFormFragment.class).findViewById(R.id.llStatusTopContent).performClick();
        Intent status = started();
        assertEquals("INTENT_VALUE_STATISTICS_STATUS_OVERALL_FORM", status.getStringExtra("type"));
        CountBaseFunctionActivity activity = open(status);
        server.awaitRequest("/xsxxgl-server/sys/dict/getDictItems/grade");
        // Tabs are built once the grade dictionary is in, so 2024级 showing means both grades
        // arrived.
        server.idleUntil(() -> texts(activity).contains("2024级"));
        // Two grades give three tabs, and index 2 sends grade 2024, so the grades sit at indexes 1
        // and 2 after one further tab at index 0.
        assertEquals(3, pager(activity).getAdapter().getCount());
        pager(activity).setCurrentItem(2);
        server.idleUntil(() -> server.received("/xsxxgl-server/statistics/student/stats").stream().anyMatch(r -> "2024".equals(r.param("grade"))));
    }

    /** A count's student list, a student opens the portrait. */
    @Test public void studentListOpensThePortrait() {
        teacher("167");
        server.answer("/xsxxgl-server/student/student/list-stats", "{\"success\":true,\"result\":{\"haveSchoolStateNum\":\"40\",\"registerNum\":\"38\"}}");
        server.answer("/xsxxgl-server/student/student/list/register", "{\"success\":true,\"result\":{\"records\":[{\"id\":\"S1\",\"name\":\"李四\","
                + "\"studentNum\":\"2023002\",\"idCard\":\"110101200502021234\",\"className\":\"软件2301\"}],\"total\":1}}");
        Intent intent = host("学生信息列表", "INTENT_VALUE_STATISTICS_OVERALL_LIST").putExtra("comeType", "StudentStatus")
                .putExtra("class_id", "C1").putExtra("class_name", "软件2301")
                .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2").putExtra("DIALOG_CONTENT_TITLE", "已注册人数");
        CountBaseFunctionActivity activity = open(intent);
        // class_id becomes classId, and the pair SEARCH_KEYWORD1/SEARCH_VALUE1 becomes state=2 on
        // the list request.
        ReceivedRequest sent = server.awaitRequest("/xsxxgl-server/student/student/list/register");
        assertEquals("C1", sent.param("classId"));
        assertEquals("2", sent.param("state"));
        server.idleUntil(() -> texts(activity).contains("李四"));
        tapText(activity.getWindow().getDecorView(), "李四");
        Intent portrait = started();
        assertEquals("110101200502021234", portrait.getStringExtra("sfz"));
    }

    /** The student search's filter sheet opens from a chip and its 确定, tapped by finger, searches again. */
    @Test public void filterSheetSearchesAgain() {
        teacher("167");
        server.answer("/xsxxgl-server/student/student/", "{\"success\":true,\"result\":{\"records\":[],\"total\":0}}");
        CountBaseFunctionActivity activity = open(host("学生信息统计分析", CountBaseFunctionActivity.INTENT_VALUE_SEARCH_STUDENT_INFO_NORMAL));
        // Waiting on the faculty request shows the screen has started loading before the chips are
        // used.
        server.awaitRequest("/xsxxgl-server/api/base/faculty");
        View page = page(activity, SearchInfoNormalListFragment.class);
        RecyclerView chips = page.findViewById(R.id.filterRecyclerView);
        // The layout pass gives the chip list its children, so child 0 exists to be clicked.
        Tap.layout(activity);
        freshTap();
        chips.getChildAt(0).performClick();
        Fragment[] shown = new Fragment[1];
        server.idleUntil(() -> (shown[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchStudentNormalInfoBottomSheetFragment && f.getView() != null)
                .findFirst().orElse(null)) != null);
        View sheet = ((DialogFragment) shown[0]).getDialog().getWindow().getDecorView();
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // A new request to student/student/ after ensure is what the test checks.
        server.awaitRequest("/xsxxgl-server/student/student/");
    }
}
