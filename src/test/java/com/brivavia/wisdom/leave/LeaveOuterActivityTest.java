/*
 * Checks the approval list and the leave edit form, both fed by one PHP path that switches on its
 * act parameter. The first test goes from list to row tap, then to a LeaveOuterDetailActivity
 * built from the captured intent. Each of the detail's two bottom buttons must start
 * LeaveApproveActivity with a step extra. The second test loads a leave into LeaveEditActivity and
 * checks that a fractional hours value keeps its decimal.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveApproveActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveEditActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveOuterActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveOuterDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The old PHP leave approval list (LeaveOuterActivity, first tab: pending) and a pending leave's detail. */
@RunWith(RobolectricTestRunner.class)
public class LeaveOuterActivityTest {
    /**
     * Every request in this file goes to this one path; only the act parameter tells them apart.
     */
    private static final String PATH = "/dock/leave/leave-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void pendingLeaveOpensItsDetailWhoseBarApprovesOrRejects() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // act=leave_detail gets one leave with a single audit entry; any other act gets a one-row
        // list with the same id.
        server.answer(null, PATH, request -> StandInServer.json("leave_detail".equals(request.param("act"))
                ? "{\"error\":0,\"data\":{\"leave\":{\"id\":\"5\",\"is_out\":\"1\",\"applicant\":\"郑同学\",\"typename\":\"事假\",\"hours\":\"8\",\"addtime\":\"1765000000\"},"
                + "\"attach\":[],\"audit\":[{\"_tuser\":\"孙老师\"}]}}"
                : "{\"error\":0,\"data\":[{\"id\":\"5\",\"is_out\":\"1\",\"applicant\":\"郑同学\",\"typename\":\"事假\"}]}"));

        Activity activity = Robolectric.buildActivity(LeaveOuterActivity.class).setup().get();

        // The list asks with act=leave_pend_list; once that request is seen it must carry a token
        // parameter, whose value is not checked.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "leave_pend_list".equals(r.param("act"))));
        assertNotNull(server.received(PATH).stream().filter(r -> "leave_pend_list".equals(r.param("act"))).findFirst().get().param("token"));
        // The row title is built from the applicant field, so its presence shows the list answer
        // was bound.
        server.idleUntil(() -> Views.find(activity, "郑同学的离校请假") != null);

        // The pending leave's detail: its carbon-copy row folds the names, and the bar's 同意/驳回 open the approval form.
        Views.click(Views.row(Views.find(activity, "郑同学的离校请假")));
        // The intent is captured, not launched; comeType dolist is what the list row passes, and
        // the detail is built from this same intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("dolist", opened.getStringExtra("comeType"));
        LeaveOuterDetailActivity detail = Robolectric.buildActivity(LeaveOuterDetailActivity.class, opened).setup().get();
        // The one audit entry in the answer gives the count in "抄送1人", and its _tuser is the name
        // shown below.
        server.idleUntil(() -> Views.find(detail, "抄送1人") != null);
        TextView names = detail.findViewById(R.id.tvCcPerson);
        assertEquals("孙老师", names.getText().toString());
        // Tapping the cc content folds the names, turning the name view GONE.
        Tap.tap(detail, R.id.llCcContent);
        assertEquals(View.GONE, names.getVisibility());
        for (int button : new int[]{R.id.bottom_approve_agree, R.id.bottom_approve_repulse}) {
            // Clears the tap guards before each tap, so the second button in the loop is handled
            // like the first.
            StandInRule.resetTapGuards();
            Tap.tap(detail, button);
            Intent approve = shadowOf(detail).getNextStartedActivity();
            assertEquals(LeaveApproveActivity.class.getName(), approve.getComponent().getClassName());
            // The labels and the extras differ: the agree button sends "同意", while the button
            // labelled "驳回" sends "拒绝".
            assertEquals(button == R.id.bottom_approve_agree ? "同意" : "拒绝", approve.getStringExtra("step"));
        }
        assertEquals("同意", ((TextView) detail.findViewById(R.id.bottom_approve_agree)).getText().toString());
        assertEquals("驳回", ((TextView) detail.findViewById(R.id.bottom_approve_repulse)).getText().toString());
    }

    @Test
    public void editingALeaveShowsItsDurationWithItsDecimal() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // hours is the string "1.5", so a whole-number display would fail the check at the end.
        server.answer(null, PATH, request -> StandInServer.json("leave_detail".equals(request.param("act"))
                ? "{\"error\":0,\"data\":{\"leave\":{\"id\":\"5\",\"typename\":\"事假\",\"hours\":\"1.5\"},\"attach\":[],\"audit\":[]}}"
                : "{\"error\":0,\"data\":[]}"));

        // content carries the leave id "5" as a string.
        Activity edit = Robolectric.buildActivity(LeaveEditActivity.class, new Intent(app, LeaveEditActivity.class).putExtra("content", "5")).setup().get();

        // The type label filling in marks the detail as loaded before the duration is read.
        server.idleUntil(() -> "事假".equals(((TextView) edit.findViewById(R.id.leave_apply_type_tv)).getText().toString()));
        assertEquals("1.5", ((TextView) edit.findViewById(R.id.tvDuration)).getText().toString());
    }
}
