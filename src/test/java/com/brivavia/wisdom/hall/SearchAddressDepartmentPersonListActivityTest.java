/*
 * Tests the address book's teacher search inside a Robolectric-built activity. The test stores a
 * token in the "info" preferences and registers a canned two-department reply for the teachers
 * path. It then enters a keyword and taps search, and checks the query parameters and token header
 * of the request that went out. Once the adapter has rows, it lays the list out and measures the
 * pixel gap between the two department groups.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.h5.SearchAddressDepartmentPersonListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The address book's teacher search (as its search bar starts it) lists the departments' hits, parted by a line. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressDepartmentPersonListActivityTest {
    /**
     * Server path the search must call; the same string both registers the reply and awaits the
     * request.
     */
    private static final String TEACHERS = "/service-center-server/mobile/fwdt/v3/phonebook/teachers";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void searchesTeachersByKeywordAndListsTheirDepartments() {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() rather than apply() writes the token before the activity is built, so the
        // request can carry it as the satoken header.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-3").commit();
        server.answer(TEACHERS, "{\"code\":\"200\",\"data\":{\"records\":[{\"deptName\":\"教务处\","
                + "\"infoList\":[{\"id\":\"t1\",\"realName\":\"张老师\",\"phone\":\"025-1234\"}]},"
                + "{\"deptName\":\"财务处\",\"infoList\":[{\"id\":\"t2\",\"realName\":\"张会计\",\"phone\":\"025-5678\"}]}],\"total\":2}}");
        // The "teacher" extra is what selects the teacher search; the request is expected to carry
        // it as type "2".
        SearchAddressDepartmentPersonListActivity activity = Robolectric.buildActivity(SearchAddressDepartmentPersonListActivity.class,
                new Intent(app, SearchAddressDepartmentPersonListActivity.class).putExtra("type", "teacher")).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("张");
        Tap.tap(activity, R.id.tvSearchAction);

        ReceivedRequest sent = server.awaitRequest(TEACHERS);
        assertEquals("张", sent.param("keyword"));
        assertEquals("2", sent.param("type"));
        assertEquals("sa-3", sent.headers.get("satoken"));
        // Rows arrive asynchronously, so the main looper is run until the adapter holds at least
        // one item.
        server.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);

        // The two departments' groups stand one after the other, parted by a 1dp line.
        Tap.layout(activity);
        // Children are looked up after layout, because the list holds no child views before it is
        // measured.
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        View first = group(list, "教务处");
        View second = group(list, "财务处");
        // One dp in pixels is the rounded density, so at density 1.0 the gap must be 1px and at
        // 3.0 it must be 3px; any margin or overlap changes the difference.
        assertEquals(Math.round(activity.getResources().getDisplayMetrics().density), second.getTop() - first.getBottom());
    }

    /** The list row whose title reads this department's name. */
    private static View group(ViewGroup list, String name) {
        // Only laid-out children are scanned, so a group scrolled off screen counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            // The null check skips children without a tvTitle, such as item rows or dividers;
            // contentEquals compares the CharSequence without converting it first.
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // Throwing AssertionError fails the test with the department's name rather than returning
        // null into the gap arithmetic.
        throw new AssertionError(name + " is not laid out");
    }
}
