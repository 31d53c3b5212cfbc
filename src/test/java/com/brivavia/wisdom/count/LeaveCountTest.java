/*
 * Follows the leave count screens from school to department to class and into the student lists,
 * under Robolectric with scripted answers for leave_type_statistics, student_page and class/id.
 * The drill-down test taps a table's first cell and opens the started intent with open(), checking
 * the ids each level sends and passes on. The list tests check that rows reach a phone screen and
 * stay when a second page fails. The class tests delay either the class record or the student list
 * by 300 ms to force both answer orders, then check the header row and the emptied list.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.ClassLeaveOverallNewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeaveCountTest {
    @Rule public StandInRule server = new StandInRule();

    private static final String STATS = "/xsxxgl-server/student_leave_statistics/leave_type_statistics";

    /** Job 1: school counts by department, then a department's counts by class. */
    @Test public void leaveCountsDrillFromSchoolToDepartment() {
        teacher("167");
        // The school total is 7, made of 4 病假 and 3 事假, and the one department record carries the
        // same split.
        server.answer(STATS, "{\"success\":true,\"code\":200,\"result\":{\"totalNum\":\"7\","
                + "\"typeList\":[{\"name\":\"病假\",\"num\":\"4\",\"proportion\":\"57.14\"},{\"name\":\"事假\",\"num\":\"3\",\"proportion\":\"42.86\"}],"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"totalNum\":\"7\",\"typeList\":[{\"name\":\"病假\",\"num\":\"4\"},{\"name\":\"事假\",\"num\":\"3\"}]}]}}");
        CountBaseFunctionActivity school = open(fromCode("5601"));
        ReceivedRequest sent = server.awaitRequest(STATS);
        // The first load asks for statsType "2", matching the （人） unit of the shown labels; the
        // visits choice sends "1" instead.
        assertEquals("2", sent.param("statsType"));
        server.idleUntil(() -> texts(school).contains("病假（人）|4"));
        assertTrue(texts(school), texts(school).contains("请假（人）|7"));

        SmartTable<?> table = school.findViewById(R.id.table);
        // Cell (0, 0) is department F1, the answer's only record.
        tapCell(table, 0, 0);
        Intent department = started();
        assertEquals("INTENT_VALUE_ACADEMIC_LEAVE_NEW", department.getStringExtra("type"));
        assertEquals("F1", department.getStringExtra("academic_id"));

        // The answer is replaced before the department screen opens, so its request receives the
        // class row.
        server.answer(STATS, "{\"success\":true,\"code\":200,\"result\":{\"totalNum\":\"3\",\"typeList\":[],"
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"totalNum\":\"3\",\"typeList\":[{\"name\":\"病假\",\"num\":\"3\"}]}]}}");
        CountBaseFunctionActivity faculty = open(department);
        server.idleUntil(() -> server.received(STATS).size() == 2);
        // The department screen sends the forwarded academic_id as facultyId.
        assertEquals("F1", server.received(STATS).get(1).param("facultyId"));
        // The table must hold data before tapCell can reach a row.
        server.idleUntil(() -> ((SmartTable<?>) faculty.findViewById(R.id.table)).getTableData() != null);
        tapCell(faculty.findViewById(R.id.table), 0, 0);
        Intent clazz = started();
        assertEquals("INTENT_VALUE_CLASS_LEAVE_NEW", clazz.getStringExtra("type"));
        // The class intent carries the record's id as class_id.
        assertEquals("C1", clazz.getStringExtra("class_id"));
    }

    /** Job 1's student list: the leave tile's list shows its students on a phone screen. */
    @Test public void leaveStudentListShowsItsRows() {
        teacher("167");
        // pages 1 means there is nothing further to load.
        server.answer("/xsxxgl-server/student_leave_statistics/student_page", "{\"success\":true,\"result\":{\"pages\":1,"
                + "\"records\":[{\"studentId_dictText\":\"赵六\",\"type_dictText\":\"病假\"}]}}");
        CountBaseFunctionActivity activity = open(host("请假学生列表", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                .putExtra("start", "2026-12-01").putExtra("end", "2026-12-17"));
        server.awaitRequest("/xsxxgl-server/student_leave_statistics/student_page");
        View list = activity.findViewById(R.id.bottomXRecyclerView);
        // The wait uses rowOnScreen rather than the adapter count, because the claim concerns what
        // is drawn on the phone screen.
        server.idleUntil(() -> rowOnScreen(activity, list, R.id.tvContent1) != null);
        assertTrue(texts(rowOnScreen(activity, list, R.id.tvContent1)).contains("赵六"));
    }

    /** Job 1's student list: scrolling past the loaded rows, a failed page keeps the rows shown. */
    @Test public void leaveStudentListKeepsItsRowsWhenTheNextPageFails() {
        teacher("167");
        String pageUrl = "/xsxxgl-server/student_leave_statistics/student_page";
        StringBuilder rows = new StringBuilder();
        // Twenty records build one full page; only the first record lacks a leading comma.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"studentId_dictText\":\"学生").append(i).append("\",\"type_dictText\":\"病假\"}");
        }
        // pages 2 means a second page exists to be fetched.
        server.answer(pageUrl, "{\"success\":true,\"result\":{\"pages\":2,\"records\":[" + rows + "]}}");
        CountBaseFunctionActivity activity = open(host("请假学生列表", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                .putExtra("start", "2026-12-01").putExtra("end", "2026-12-17"));
        RecyclerView list = activity.findViewById(R.id.bottomXRecyclerView);
        server.idleUntil(() -> list.getAdapter().getItemCount() >= 20);
        // The loaded row count is kept so it can be compared after the failed page.
        int shown = list.getAdapter().getItemCount();

        // The next page's request will fail.
        server.answer(pageUrl, "{\"success\":false,\"message\":\"系统繁忙\"}");
        Tap.layout(activity);
        NestedScrollView scroll = activity.findViewById(R.id.nsvContent);
        // The last scroll offset is content bottom minus viewport height; for example, 3000 px of
        // content in an 800 px view gives 2200.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        server.idleUntil(() -> server.received(pageUrl).size() == 2);
        // Reaching the bottom asks for page "2".
        assertEquals("2", server.awaitRequest(pageUrl).param("pageNo"));
        // The failure must not drop or duplicate the rows already loaded.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Job 1's class counts: asked again from the filter, the class's student list keeps one header row (the class
     *  record answering after the student list, as a slower request does). */
    @Test public void classStudentListKeepsOneHeaderRowWhenAskedAgain() {
        teacher("167");
        server.answer(STATS, "{\"success\":true,\"result\":{\"totalNum\":\"1\",\"typeList\":[]}}");
        server.answer("/xsxxgl-server/student_leave_statistics/student_page", "{\"success\":true,\"result\":{\"records\":[{\"studentId_dictText\":\"赵六\"}]}}");
        // The class record answers 300 ms late, so the student list arrives first.
        server.answer(null, "/xsxxgl-server/class/id", request -> StandInServer.json("{\"success\":true,\"result\":{\"id\":\"C1\",\"name\":\"软件2301\"}}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        CountBaseFunctionActivity activity = open(host("班级学生请销假统计", "INTENT_VALUE_CLASS_LEAVE_NEW")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系").putExtra("class_id", "C1").putExtra("class_name", "软件2301"));
        server.awaitRequest("/xsxxgl-server/class/id");
        View page = page(activity, ClassLeaveOverallNewFragment.class);
        // Two rows are shown: the header and the one student.
        assertEquals(2, classStudentRows(page));

        // Refiltering asks for the class record and the student list again, in the same delayed
        // order.
        filterAgain(server, activity);
        server.idleUntil(() -> server.received("/xsxxgl-server/class/id").size() == 2);
        server.awaitRequest("/xsxxgl-server/class/id");
        // Still two rows, so a second answer does not add another header.
        assertEquals(2, classStudentRows(page));
    }

    /** Job 1's class counts: asked again for a range without leave, the class record shows none of the earlier
     *  range's students (the class record answering before the student list). */
    @Test public void classStudentListEmptiesWhenTheNewRangeHasNoLeave() {
        teacher("167");
        String students = "/xsxxgl-server/student_leave_statistics/student_page";
        server.answer(STATS, "{\"success\":true,\"result\":{\"totalNum\":\"1\",\"typeList\":[]}}");
        server.answer(students, "{\"success\":true,\"result\":{\"records\":[{\"studentId_dictText\":\"赵六\"}]}}");
        // With no delay here, the class record can answer before the student list.
        server.answer("/xsxxgl-server/class/id", "{\"success\":true,\"result\":{\"id\":\"C1\",\"name\":\"软件2301\"}}");
        CountBaseFunctionActivity activity = open(host("班级学生请销假统计", "INTENT_VALUE_CLASS_LEAVE_NEW")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系").putExtra("class_id", "C1").putExtra("class_name", "软件2301"));
        server.awaitRequest(students);
        View page = page(activity, ClassLeaveOverallNewFragment.class);
        assertEquals(2, classStudentRows(page));

        // Only the repeated student list is delayed and empty, so this time the class record
        // answers first.
        server.answer(null, students, request -> StandInServer.json("{\"success\":true,\"result\":{\"records\":[]}}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        filterAgain(server, activity);
        server.idleUntil(() -> server.received(students).size() == 2);
        server.awaitRequest(students);
        // Zero rows: the earlier range's student does not stay once the empty list arrives after
        // the class record.
        assertEquals(0, classStudentRows(page));
    }
}
