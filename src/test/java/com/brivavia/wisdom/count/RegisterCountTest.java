/*
 * Robolectric tests for the registration count screens of CountBaseFunctionActivity, run against
 * the HTTP server held by the rule. Each test first scripts JSON replies for the endpoints the
 * screen will call. It then opens the screen, either from a workbench code or from a host intent
 * carrying the extras a parent screen would send. Next it waits for the outgoing request and
 * checks its query parameters. Finally it reads the rendered texts or taps cells and rows and
 * inspects the intent that was started. Replies arrive asynchronously, so every read of a view is
 * preceded by server.idleUntil or server.awaitRequest. The CountScreens helpers (teacher, open,
 * page, texts, tapCell, started) are shared by all the tests.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.count.register.AcademicRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.AcademicYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.ClassYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.YearRegisterOverallFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterCountTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule instance
     * and its own scripted replies and recorded requests.
     */
    @Rule public StandInRule server = new StandInRule();

    /**
     * Two allowed semesters are listed. Screens opened without a TERM_ID extra are expected to
     * pick the first entry, so "S26A" is the semesterId those tests assert, not "S25B".
     */
    private static final String SEMESTERS = "{\"success\":true,\"result\":[{\"title\":\"2026-2027学年第一学期\",\"value\":\"S26A\"},{\"title\":\"2025-2026学年第二学期\",\"value\":\"S25B\"}]}";

    /** Job 8: registration counts of the first allowed semester, by department. */
    @Test public void yearRegistrationOfTheFirstSemester() {
        // The teacher account is set before open(...), so the screen already has it when it builds
        // its first request.
        teacher("167");
        // Replies are scripted before the screen opens because the screen asks for the semester
        // list and the counts while it starts.
        server.answer("/xsxxgl-server/sys/dict/getDictItems/semester_allow_search", SEMESTERS);
        // The department record's id "F1" is what the table's first row carries and what the
        // drill-down intent must pass on as academic_id.
        server.answer("/xsxxgl-server/api/semester_register/fac_class_stats_year", "{\"success\":true,\"result\":{\"shouldRegisterNum\":\"500\","
                + "\"registeredNum\":\"450\",\"notRegisterNum\":\"40\",\"delayRegisterNum\":\"10\",\"paidNum\":\"460\",\"shouldPayNum\":\"40\","
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"shouldRegisterNum\":\"500\",\"registeredNum\":\"450\",\"notRegisterNum\":\"40\"}]}}");
        // fromCode builds the intent that the workbench item with this code starts, so the screen
        // is reached the same way a user reaches it.
        CountBaseFunctionActivity activity = open(fromCode("5603"));
        // With no term in the intent, the count request can only carry a semesterId taken from the
        // dictionary reply, and the assertion pins it to the first entry.
        assertEquals("S26A", server.awaitRequest("/xsxxgl-server/api/semester_register/fac_class_stats_year").param("semesterId"));
        View page = page(activity, YearRegisterOverallFragment.class);
        SmartTable<?> table = page.findViewById(R.id.table);
        // The table's data stays null until the counts reply has been parsed and bound, so reading
        // texts earlier would see an empty page.
        server.idleUntil(() -> table.getTableData() != null);
        String shown = texts(page);
        // texts(page) joins each label with its value by "|", so "应注册|500" checks that
        // shouldRegisterNum 500 landed under that tile. The shown string is the failure message,
        // which prints everything that was rendered.
        assertTrue(shown, shown.contains("2026-2027学年第一学期") && shown.contains("应注册|500"));
        // Cell (0, 0) is the first column of the first record row, which is the F1 department.
        tapCell(table, 0, 0);
        // started() returns the intent the activity started last, which is the drill-down from the
        // tapped cell.
        Intent next = started();
        // The department cell must switch the host to the department's year-registration type, not
        // to the semester type used in the next test.
        assertEquals("INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
    }

    /** Job 7: a department's semester registration counts (the host type its school screen sends). */
    @Test public void departmentSemesterRegistration() {
        teacher("167");
        server.answer("/xsxxgl-server/sys/dict/getDictItems/semester_allow_search", SEMESTERS);
        server.answer("/xsxxgl-server/semester-register/fac-class-stats", "{\"success\":true,\"result\":{\"enrolmentNum\":\"200\","
                + "\"shouldRegisterNum\":\"190\",\"hasRegisterNum\":\"180\",\"notRegisterNum\":\"10\",\"suspensionNum\":\"10\","
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"enrolmentNum\":\"40\",\"shouldRegisterNum\":\"40\",\"hasRegisterNum\":\"38\"}]}}");
        // host(...) builds the intent that the school-level screen sends: a title, a type, the
        // department id and name, and the term, which the screen uses instead of choosing a
        // semester itself.
        Intent intent = host("系部学期注册统计", "INTENT_VALUE_ACADEMIC_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期");
        CountBaseFunctionActivity activity = open(intent);
        // This endpoint differs from the year endpoint above, so the semester screen and the year
        // screen are not confused with each other.
        ReceivedRequest sent = server.awaitRequest("/xsxxgl-server/semester-register/fac-class-stats");
        // The academic_id extra must travel as facultyId and TERM_ID as semesterId. Either one
        // missing would count the whole school or the wrong term.
        assertEquals("F1", sent.param("facultyId"));
        assertEquals("S26A", sent.param("semesterId"));
        View page = page(activity, AcademicRegisterOverallFragment.class);
        // enrolmentNum 200 is rendered under the "在籍" tile, and its appearance shows that the
        // reply has been bound.
        server.idleUntil(() -> texts(page).contains("在籍|200"));
        // The class row comes from the records array, so this checks the bottom list as well as
        // the tiles.
        assertTrue(texts(page).contains("软件2301"));
    }

    /** Job 7's class rows: the first row opens with its count grid; closed and opened again, the grid keeps one
     *  set of dividers, not one more per bind. */
    @Test public void reopenedClassRowKeepsOneSetOfGridDividers() {
        teacher("167");
        server.answer("/xsxxgl-server/sys/dict/getDictItems/semester_allow_search", SEMESTERS);
        // A single class record is enough: the test only opens and closes that one row's count
        // grid.
        server.answer("/xsxxgl-server/semester-register/fac-class-stats", "{\"success\":true,\"result\":{\"enrolmentNum\":\"40\","
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"enrolmentNum\":\"40\"}]}}");
        CountBaseFunctionActivity activity = open(host("系部学期注册统计", "INTENT_VALUE_ACADEMIC_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期"));
        View page = page(activity, AcademicRegisterOverallFragment.class);
        // The first tap is only made after the class row exists, or the tap would find nothing.
        server.idleUntil(() -> texts(page).contains("软件2301"));
        // The first tap opens the row and the second closes it. Each change rebinds the row, and a
        // rebind is where extra dividers could pile up.
        tapText(page, "软件2301");
        // texts(page) is called with its result unused between taps, as the other tests call it
        // before they look at views.
        texts(page);
        tapText(page, "软件2301");
        texts(page);
        // Child 0 of the class list is the C1 row just toggled. Its inner recyclerView is the
        // count grid.
        View row = ((ViewGroup) page.findViewById(R.id.bottomRecyclerView)).getChildAt(0);
        RecyclerView grid = row.findViewById(R.id.recyclerView);
        // After the two taps the grid must be visible again. The javadoc's "reopened" state
        // includes this check.
        assertTrue(grid.isShown());
        // Two item decorations make up one set of dividers. A bind that added them again would
        // leave four after the second open.
        assertEquals(2, grid.getItemDecorationCount());
    }

    /** A department's class cell tapped while no term is chosen (the term list failed) opens nothing and does not crash. */
    @Test public void departmentClassCellWithoutATermOpensNothing() {
        // No semester dictionary reply is scripted and the intent has no TERM_ID, so the screen
        // ends up with no term chosen.
        teacher("167");
        server.answer("/xsxxgl-server/semester-register/fac-class-stats", "{\"success\":true,\"result\":{\"enrolmentNum\":\"40\","
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"enrolmentNum\":\"40\"}]}}");
        Intent intent = host("系部学期注册统计", "INTENT_VALUE_ACADEMIC_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系");
        CountBaseFunctionActivity activity = open(intent);
        // The test waits for the dictionary request so that the term lookup has been tried before
        // any tap is made.
        server.awaitRequest("/xsxxgl-server/sys/dict/getDictItems/semester_allow_search");
        View page = page(activity, AcademicRegisterOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("软件2301"));
        RecyclerView classes = page.findViewById(R.id.bottomRecyclerView);
        // Clicking the row's top content opens its count grid, which the next line searches.
        classes.getChildAt(0).findViewById(R.id.clTopContent).performClick();
        // freshTap() precedes every click that has to register, as in the other tests.
        freshTap();
        // Views.find locates the "在籍" label inside the grid and Views.row climbs to the grid cell
        // that holds it. That cell is the one clicked.
        Views.row(Views.find(classes.getChildAt(0).findViewById(R.id.recyclerView), "在籍")).performClick();
        // With no term the cell must start nothing. A null from started() means no intent went
        // out, and reaching this line means no crash.
        assertNull(started());
    }

    /** The blank third cell of a department's suspension counts opens no list. */
    @Test public void departmentBlankSuspensionCellOpensNothing() {
        teacher("167");
        // Only suspensionNum is sent, and that is enough to render the suspension grid whose "参军"
        // label the test waits for.
        server.answer("/xsxxgl-server/semester-register/fac-class-stats", "{\"success\":true,\"result\":{\"suspensionNum\":\"3\"}}");
        Intent intent = host("系部学期注册统计", "INTENT_VALUE_ACADEMIC_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期");
        CountBaseFunctionActivity activity = open(intent);
        View page = page(activity, AcademicRegisterOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("参军"));
        freshTap();
        ((RecyclerView) page.findViewById(R.id.top3RecyclerView)).getChildAt(2).performClick();
        assertNull(started());
    }

    /** Job 8's student list: a class's registration list shows its students on a phone screen. */
    @Test public void yearRegistrationStudentListShowsItsRows() {
        teacher("167");
        // The year counts reply is minimal because only the student list below matters here.
        server.answer("/xsxxgl-server/api/semester_register/fac_class_stats_year", "{\"success\":true,\"result\":{\"shouldRegisterNum\":\"40\"}}");
        // pages 1 with a single record gives exactly one student row to look for.
        server.answer("/xsxxgl-server/api/semester_register/register_page", "{\"success\":true,\"result\":{\"pages\":1,"
                + "\"records\":[{\"studentName\":\"王五\",\"studentNum\":\"2023001\",\"registerState\":\"1\"}]}}");
        // The list host receives both the department and class ids. The class id must become the
        // classId parameter of the page request.
        Intent intent = host("学年注册学生列表", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系").putExtra("class_id", "C1").putExtra("class_name", "软件2301")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期");
        CountBaseFunctionActivity activity = open(intent);
        assertEquals("C1", server.awaitRequest("/xsxxgl-server/api/semester_register/register_page").param("classId"));
        View list = activity.findViewById(R.id.bottomXRecyclerView);
        // rowOnScreen returns null until a row with tvContent1 is laid out within the screen, so
        // the test waits for a row that is actually visible.
        server.idleUntil(() -> rowOnScreen(activity, list, R.id.tvContent1) != null);
        assertTrue(texts(rowOnScreen(activity, list, R.id.tvContent1)).contains("王五"));
    }

    /** Job 8's department: its 已注册 tile and its table's 已注册 column open the student list with the same state. */
    @Test public void departmentRegisteredTileAndColumnOpenTheSameState() {
        teacher("167");
        // registeredNum 38 appears both on the tile and in the C1 record, so the tile and the
        // column can be compared.
        server.answer("/xsxxgl-server/api/semester_register/fac_class_stats_year", "{\"success\":true,\"result\":{\"shouldRegisterNum\":\"40\","
                + "\"registeredNum\":\"38\",\"delayRegisterNum\":\"2\",\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"registeredNum\":\"38\"}]}}");
        CountBaseFunctionActivity activity = open(host("系部学年注册统计", "INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期"));
        View page = page(activity, AcademicYearRegisterOverallFragment.class);
        SmartTable<?> table = page.findViewById(R.id.table);
        // Both the table data and the "已注册" label must be present before either is tapped.
        server.idleUntil(() -> table.getTableData() != null && texts(page).contains("已注册"));
        // The tile tap and the cell tap each start an intent. started() is read right after each
        // tap, so each read returns the intent from that tap.
        tapText(page, "已注册");
        Intent tile = started();
        // Column 2 of row 0 is the C1 record's 已注册 column.
        tapCell(table, 2, 0);
        Intent column = started();
        // The column's intent carries the list title, and the state filter in SEARCH_VALUE1 must
        // equal the tile's value.
        assertEquals("已注册", column.getStringExtra("DIALOG_CONTENT_TITLE"));
        assertEquals(tile.getStringExtra("SEARCH_VALUE1"), column.getStringExtra("SEARCH_VALUE1"));
    }

    /** Job 8's class: asked again from the filter, the class's student list keeps one header row (the class record
     *  answering after the student list, as a slower request does). */
    @Test public void classStudentListKeepsOneHeaderRowWhenAskedAgain() {
        teacher("167");
        server.answer("/xsxxgl-server/api/semester_register/fac_class_stats_year", "{\"success\":true,\"result\":{\"shouldRegisterNum\":\"1\"}}");
        server.answer("/xsxxgl-server/api/semester_register/register_page", "{\"success\":true,\"result\":{\"records\":[{\"studentName\":\"王五\"}]}}");
        // This answer is built per request, and its 300 ms body delay makes the class record
        // arrive after the student list.
        server.answer(null, "/xsxxgl-server/class/id", request -> StandInServer.json("{\"success\":true,\"result\":{\"id\":\"C1\",\"name\":\"软件2301\"}}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        CountBaseFunctionActivity activity = open(host("班级学年注册统计", "INTENT_VALUE_CLASS_YEAR_REGISTER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系").putExtra("class_id", "C1").putExtra("class_name", "软件2301")
                .putExtra("TERM_ID", "S26A").putExtra("TERM_NAME", "2026-2027学年第一学期"));
        // Waiting for the class request ensures the delayed reply is on its way before the rows
        // are counted.
        server.awaitRequest("/xsxxgl-server/class/id");
        View page = page(activity, ClassYearRegisterOverallFragment.class);
        // Two rows means one header row plus the one student 王五.
        assertEquals(2, classStudentRows(page));

        // filterAgain resubmits the filter, which repeats the class request and the student list
        // request.
        filterAgain(server, activity);
        // received(...) grows by one for each request. Reaching 2 confirms that the second class
        // request went out, and awaitRequest then waits on it.
        server.idleUntil(() -> server.received("/xsxxgl-server/class/id").size() == 2);
        server.awaitRequest("/xsxxgl-server/class/id");
        // The count is still two after the late class reply, so that reply did not add a second
        // header above the students.
        assertEquals(2, classStudentRows(page));
    }
}
