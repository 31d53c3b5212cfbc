/*
 * Checks the graduate handover count screens under Robolectric against scripted answers for the
 * fac-class-stats and stats-list endpoints. The first test opens the school page for the current
 * year, reads the totals and per-matter figures, and follows a department cell to the intent it
 * starts. The second opens a department page whose totals leave out the matter list. The third
 * taps a certificate cell on the student list and pages on, checking that the list's filters are
 * still sent with page two. Each test opens its screen with open(), finds the fragment with
 * page(), and waits for shown text before reading views.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.count.handover.AcademicHandoverOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverCompleteOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverListOverallFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.server.ReceivedRequest;

@RunWith(RobolectricTestRunner.class)
public class HandoverCountTest {
    @Rule public StandInRule server = new StandInRule();

    /** Job 6: this year's handover progress for the school, then a department's classes. */
    @Test public void handoverProgressOfThisYearsGraduates() {
        teacher("167");
        // Of 300 graduates, 280 completed and 20 did not; the one matter has 290 completions, and
        // one department record holds the same totals.
        server.answer("/xsxxgl-server/graduation-certificate/fac-class-stats", "{\"success\":true,\"result\":{\"graduateNum\":\"300\","
                + "\"hasCompleteHandoverNum\":\"280\",\"hasCompleteHandoverRatio\":\"93.33\",\"notCompleteHandoverNum\":\"20\",\"notCompleteHandoverRatio\":\"6.67\","
                + "\"graduateHandoverStatsList\":[{\"handoverMatterName\":\"图书归还\",\"handoverMatterId\":\"M1\",\"completeNum\":\"290\",\"completeRatio\":\"96.67\"}],"
                + "\"records\":[{\"id\":\"F1\",\"name\":\"信息工程系\",\"graduateNum\":\"300\",\"hasCompleteHandoverNum\":\"280\",\"notCompleteHandoverNum\":\"20\","
                + "\"graduateHandoverStatsList\":[]}]}}");
        CountBaseFunctionActivity activity = open(fromCode("5604"));
        // The request's graduateYear must be the current four-digit year as a string, and the
        // department intent later carries the same value.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, server.awaitRequest("/xsxxgl-server/graduation-certificate/fac-class-stats").param("graduateYear"));
        View page = page(activity, HandoverCompleteOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("信息工程系"));
        String shown = texts(page);
        // "已完成离校交接|280" comes from hasCompleteHandoverNum, and the matter line takes completeNum
        // 290 with the （完成） suffix.
        assertTrue(shown, shown.contains("已完成离校交接|280"));
        assertTrue(shown, shown.contains("图书归还（完成）|290"));

        // bottomRecyclerView has one row per department record, and each row nests its own
        // recyclerView of cells; the first cell of F1's row is tapped.
        RecyclerView departments = page.findViewById(R.id.bottomRecyclerView);
        RecyclerView cells = departments.getChildAt(0).findViewById(R.id.recyclerView);
        texts(page);
        freshTap();
        cells.getChildAt(0).performClick();
        // The cell starts a new screen instead of changing this one, so the started intent carries
        // the drill-down.
        Intent next = started();
        assertEquals("INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO", next.getStringExtra("type"));
        assertEquals("F1", next.getStringExtra("academic_id"));
        // The year travels on in SEARCH_VALUE3, so the next screen asks for the same graduates.
        assertEquals(year, next.getStringExtra("SEARCH_VALUE3"));
    }

    /** A department's figures whose matter list is null still show its classes. */
    @Test public void departmentWithoutMatterStatsShowsItsClasses() {
        teacher("167");
        // The totals give only graduateNum and leave graduateHandoverStatsList out, while the
        // class record carries an empty list.
        server.answer("/xsxxgl-server/graduation-certificate/fac-class-stats", "{\"success\":true,\"result\":{\"graduateNum\":\"40\","
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"graduateNum\":\"40\",\"graduateHandoverStatsList\":[]}]}}");
        CountBaseFunctionActivity activity = open(host("系部离校交接统计", "INTENT_VALUE_ACADEMIC_HANDOVER_INFO")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系"));
        server.awaitRequest("/xsxxgl-server/graduation-certificate/fac-class-stats");
        View page = page(activity, AcademicHandoverOverallFragment.class);
        // Seeing the class name proves that the missing matter list did not stop the records from
        // rendering.
        server.idleUntil(() -> texts(page).contains("软件2301"));
    }

    /** Tapping the blank cell beside the certificate figures keeps the list's filter for the next page. */
    @Test public void blankCellKeepsTheListFilterWhenPaging() {
        teacher("167");
        // Certificate figures: 30 issued and 10 not issued, with no matter list.
        server.answer("/xsxxgl-server/graduation-certificate/fac-class-stats", "{\"success\":true,\"result\":{\"graduateNum\":\"40\","
                + "\"hasIssuedNum\":\"30\",\"notIssuedNum\":\"10\",\"graduateHandoverStatsList\":[]}}");
        server.answer("/xsxxgl-server/graduation-certificate/stats-list", "{\"success\":true,\"result\":{\"records\":[]}}");
        // Filters come in keyword/value pairs, here completeHandover=1 and state=1, and they must
        // reach every page request.
        CountBaseFunctionActivity activity = open(host("毕业生名单", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                .putExtra("academic_id", "F1").putExtra("SEARCH_KEYWORD1", "completeHandover").putExtra("SEARCH_VALUE1", "1")
                .putExtra("SEARCH_KEYWORD2", "state").putExtra("SEARCH_VALUE2", "1"));
        server.awaitRequest("/xsxxgl-server/graduation-certificate/stats-list");
        View page = page(activity, HandoverListOverallFragment.class);
        server.idleUntil(() -> texts(page).contains("未颁发毕业证"));

        // top2RecyclerView holds the certificate cells. Index 2 is the third cell, the blank one
        // after the issued and not-issued figures.
        RecyclerView certificates = page.findViewById(R.id.top2RecyclerView);
        freshTap();
        certificates.getChildAt(2).performClick();
        freshTap();
        page.findViewById(R.id.btnNextPage).performClick();
        // Other requests may reach stats-list, so the page-two request is picked out by pageNo
        // rather than by position.
        server.idleUntil(() -> server.received("/xsxxgl-server/graduation-certificate/stats-list").stream().anyMatch(r -> "2".equals(r.param("pageNo"))));
        ReceivedRequest next = server.received("/xsxxgl-server/graduation-certificate/stats-list").stream()
                .filter(r -> "2".equals(r.param("pageNo"))).findFirst().get();
        // Both pairs from the intent are still present after the blank-cell tap and the page
        // change.
        assertEquals("1", next.param("completeHandover"));
        assertEquals("1", next.param("state"));
    }
}
