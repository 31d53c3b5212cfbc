/*
 * Drives a teacher's three-screen drill-down with Robolectric. The terms list loads from
 * app.mh.php. Tapping its first row starts the class screen, and tapping that screen's first row
 * starts the student screen. Before each tap, the next JSON reply is registered, so the request
 * the new screen sends during setup finds it. Each request's act/uid, year or class_id is checked,
 * along with its HTTPS scheme. All three calls share one path, so the second and third requests
 * are read by position 1 and 2 from the server's received list.
 */
package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.ui.activity.course.BjkcActivity;
import com.brivavia.wisdom.ui.activity.course.CourseListActivity;
import com.brivavia.wisdom.ui.activity.course.CourseStuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A teacher's students: the terms, a term's teaching classes, then a class's students, from the school's server. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void walksFromTheTermsToAClassesStudentsOverHttps() {
        // The terms request takes its uid from the "id" key of the "info" preferences, so that key
        // is written and committed before the activity is built.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("id", "t5").commit();
        server.answer("/app.mh.php", "{\"error\":0,\"data\":[{\"year\":\"2025-2026\",\"semester\":\"1\",\"num\":\"2\"}]}");

        CourseListActivity terms = Robolectric.buildActivity(CourseListActivity.class).setup().get();

        ReceivedRequest sent = server.awaitRequest("/app.mh.php");
        assertEquals("semester_list", sent.param("act"));
        assertEquals("t5", sent.param("uid"));
        assertTrue(sent.url.isHttps());
        // Waits until the row built from year and semester is drawn: "2025-2026" and "1" become
        // "2025-2026学年 第1学期".
        server.idleUntil(() -> StartedScreens.shows(terms, "2025-2026学年 第1学期"));

        server.answer("/app.mh.php", "{\"error\":0,\"data\":[{\"xueqi\":\"2025-2026-1\",\"class_id\":\"c3\","
                + "\"class_title\":\"计算机2301\",\"course_title\":\"数据结构\",\"stu_num\":\"40\"}]}");
        ((ListView) terms.findViewById(R.id.fragment_list)).performItemClick(null, 0, 0);
        // Under Robolectric the click only records the started intent. Building the next screen
        // from that intent is what runs its setup and its request.
        BjkcActivity classes = Robolectric.buildActivity(BjkcActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        server.idleUntil(() -> StartedScreens.shows(classes, "计算机2301  数据结构"));
        // The list holds every request to this path in order, so index 1 is the class request sent
        // after the terms request.
        sent = server.received("/app.mh.php").get(1);
        assertEquals("2025-2026", sent.param("year"));
        assertTrue(sent.url.isHttps());

        server.answer("/app.mh.php", "{\"error\":0,\"data\":[{\"student_uid\":\"s1\",\"student_name\":\"王小明\"}]}");
        ((ListView) classes.findViewById(R.id.fragment_list)).performItemClick(null, 0, 0);
        CourseStuActivity students = Robolectric.buildActivity(CourseStuActivity.class, shadowOf(classes).getNextStartedActivity()).setup().get();
        server.idleUntil(() -> StartedScreens.shows(students, "王小明"));
        sent = server.received("/app.mh.php").get(2);
        assertEquals("c3", sent.param("class_id"));
        assertTrue(sent.url.isHttps());
    }
}
