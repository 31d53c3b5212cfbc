/*
 * Checks the student's own leave list against a rule that answers the list path. The first test
 * reads the request the page sends (page 1, no status filter, a token header) and the row it
 * draws. That row's title is the name followed by 的请假申请, and its status 5 is expected to read
 * 审批通过. The second test answers page 2 with an HTTP 500 once and calls the list's load-more
 * listener directly. It shows that a page which failed is asked for again, not skipped.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.StudentLeaveTodoItemFunctionActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** A student lists own leave requests (the "all" page of StudentLeaveTodoItemFunctionActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudentLeaveListTest {
    static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsMyRequestsWithTheirStatus() {
        Context app = ApplicationProvider.getApplicationContext();
        // Seeds the "info" preferences with a cid and role 0 before the activity is built.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(XS + "mobile/student_leave_apply/apply_list", "{\"success\":true,\"code\":200,\"result\":{\"records\":["
                + "{\"id\":\"L1\",\"name\":\"李同学\",\"status\":\"5\",\"type\":\"事假\",\"leaveSchool\":\"1\",\"day\":\"2\"}],\"total\":1}}");

        Activity activity = Robolectric.buildActivity(StudentLeaveTodoItemFunctionActivity.class,
                new Intent(app, StudentLeaveTodoItemFunctionActivity.class)).setup().get();

        ReceivedRequest sent = server.awaitRequest(XS + "mobile/student_leave_apply/apply_list");
        assertEquals("1", sent.param("pageNo"));
        // The "all" page sends no status parameter at all.
        assertNull(sent.param("status"));
        // The token header must be present and non-empty.
        assertTrue(sent.headers.get("X-Access-Token").length() > 0);
        server.idleUntil(() -> Views.find(activity, "李同学的请假申请") != null);
        assertTrue(Views.find(activity, "审批通过") != null);
    }

    /** A load-more that fails is asked for again by the next load-more, and its rows then show. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        AtomicInteger secondPageAsked = new AtomicInteger();
        // Trace: pageNo 1 gets row 同学1. The first pageNo 2 finds the counter at 0, bumps it and
        // gets a 500. The next pageNo 2 finds 1 and gets row 同学2. Every successful answer holds
        // one row and a total of 20.
        server.answer(null, XS + "mobile/student_leave_apply/apply_list", request -> {
            String page = request.param("pageNo");
            if ("2".equals(page) && secondPageAsked.getAndIncrement() == 0) {
                return new MockResponse().setResponseCode(500);
            }
            return StandInServer.json("{\"success\":true,\"code\":200,\"result\":{\"records\":["
                    + "{\"id\":\"L" + page + "\",\"name\":\"同学" + page + "\",\"status\":\"5\",\"type\":\"事假\"}],\"total\":20}}");
        });
        FragmentActivity activity = Robolectric.buildActivity(StudentLeaveTodoItemFunctionActivity.class,
                new Intent(app, StudentLeaveTodoItemFunctionActivity.class)).setup().get();
        server.idleUntil(() -> Views.find(activity, "同学1的请假申请") != null);
        // The page is found among the activity's fragments by its "type" argument, "all";
        // fragments without arguments are skipped.
        Fragment all = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && "all".equals(f.getArguments().getString("type"))).findFirst().get();
        // The list's own load-more call, as its scroll to the end makes it.
        XRecyclerView.LoadingListener more = Views.loadingListener(all.requireView().findViewById(R.id.recyclerView));

        more.onLoadMore();
        // The failure shows as a toast with the app's base_server text; the second load-more runs
        // only after that toast is seen.
        server.idleUntil(() -> app.getString(R.string.base_server).equals(ShadowToast.getTextOfLatestToast()));
        more.onLoadMore();
        // Row 同学2 can only come from a request for page 2 made after the failed one.
        server.idleUntil(() -> Views.find(activity, "同学2的请假申请") != null);
    }
}
