/*
 * Tests the workbench screen, which the menu code from the class comment opens. The first test
 * registers replies for the to-do total, the per-type application totals and the to-do types. It
 * waits until the counts and the single type row show, then clicks that row and checks the intent
 * it starts: login path, token, redirect and title. The second test registers no replies. It waits
 * for the two initial to-do requests, taps the "all" tab, and checks that a new type-total request
 * goes out with an empty type id.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.basicFunction.workbench.ServiceWorkbenchActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The workbench [7000] — to-do and application counts, and a to-do row opening its H5 list. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWorkbenchActivityTest {
    /**
     * Shared prefix for every workbench endpoint.
     */
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsCountsAndOpensATodoTypeThroughTheCasLogin() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-3").commit();
        // The to-do count comes back as a JSON string and is shown as is, as "7".
        server.answer(FWDT + "own-todo-total", "{\"code\":\"200\",\"data\":\"7\"}");
        // The applied count is the sum of these per-type totals: "2" + "3" gives the "5" expected
        // below.
        server.answer(FWDT + "my-application/sub-type-center/total", "{\"code\":\"200\",\"data\":["
                + "{\"todoSubTypeName\":\"请假\",\"total\":\"2\"},{\"todoSubTypeName\":\"报修\",\"total\":\"3\"}]}");
        // The single type row carries the serviceInfoId and businessType that later appear in the
        // redirect of the clicked row.
        server.answer(FWDT + "todo-done/sub-type-center/total", "{\"code\":\"200\",\"data\":["
                + "{\"todoSubTypeName\":\"用印审批\",\"total\":\"1\",\"serviceInfoId\":\"svc1\",\"businessType\":\"3\"}]}");
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "7000");
        ServiceWorkbenchActivity activity = Robolectric.buildActivity(ServiceWorkbenchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals("sa-3", server.awaitRequest(FWDT + "own-todo-total").headers.get("satoken"));
        // handleStatus "0" is sent on the type-total request that fills the list.
        assertEquals("0", server.awaitRequest(FWDT + "todo-done/sub-type-center/total").param("handleStatus"));
        TextView todo = activity.findViewById(R.id.tvTodoNum);
        TextView applied = activity.findViewById(R.id.tvStartTodoNum);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // All three updates arrive from separate replies, so the looper is run until each has
        // landed.
        server.idleUntil(() -> "7".contentEquals(todo.getText()) && "5".contentEquals(applied.getText())
                && rows.getAdapter().getItemCount() == 1);

        // AT_MOST lets the list wrap its one row within 1920px, while the exact width fixes the
        // row's size for the click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        Thread.sleep(1100);
        rows.getChildAt(0).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is read once and kept.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Uri url = opened.getData();
        assertEquals("cas.campus.example", url.getHost());
        assertEquals("/h5/login", url.getPath());
        assertEquals("sa-3", url.getQueryParameter("satoken"));
        // businessId in the redirect is the row's serviceInfoId, and businessType is copied from
        // the row.
        assertEquals("/online-process/list?businessId=svc1&businessType=3", url.getQueryParameter("redirect"));
        // The row's type name goes along as the title extra of the started screen.
        assertEquals("用印审批", opened.getStringExtra("title"));
    }

    /** 全部 tapped while the to-do types have not come (their request failed) asks for all to-dos again. */
    @Test
    public void theAllTabAsksForAllTodosBeforeTheTypesCome() throws Exception {
        // No replies and no token are set up here, so the type request fails, which is the state
        // the tab is tapped in.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "7000");
        ServiceWorkbenchActivity activity = Robolectric.buildActivity(ServiceWorkbenchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Both initial requests must have gone out before the tap, so any later type-total request
        // is counted as new.
        server.awaitRequest(FWDT + "todo-done/center/total");
        server.awaitRequest(FWDT + "todo-done/sub-type-center/total");

        Views.find(activity, "全部").performClick();
        // A second type-total request proves the tap sent a fresh request rather than reusing
        // state.
        server.idleUntil(() -> server.received(FWDT + "todo-done/sub-type-center/total").size() == 2);
        assertEquals("", server.awaitRequest(FWDT + "todo-done/sub-type-center/total").param("todoTypeId"));
    }
}
