/*
 * Drives LeaveDetailActivity under Robolectric against the rule's local server in three cases:
 * withdrawing a pending request, a withdrawal the server refuses, and applying again from a
 * rejected request. openPending seeds the preferences, scripts the apply_by_id answer, launches
 * the detail with list-row extras and waits for the withdraw text. The withdrawal tests script
 * cancel_apply only after that. Each withdrawal taps btnAction2 twice: first on the detail, then
 * inside the confirmation dialog found by its fragment tag. The dialog must therefore be added
 * before its button is looked up.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveApplyFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;

/** A student opens a request from the list, withdraws it or applies again. */
@RunWith(RobolectricTestRunner.class)
public class LeaveDetailActivityTest {
    /**
     * Server prefix shared by every endpoint here, e.g. XS +
     * "mobile/student_leave_apply/cancel_apply" gives
     * "/xsxxgl-server/mobile/student_leave_apply/cancel_apply".
     */
    private static final String XS = "/xsxxgl-server/";

    /**
     * JUnit builds a fresh rule per test, so scripted answers and received requests never carry
     * from one test to the next.
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void withdrawingAPendingRequestCancelsItAndClosesTheDetail() throws Exception {
        LeaveDetailActivity detail = openPending();
        // Scripted after openPending returns, so the detail's load cannot hit this endpoint first.
        server.answer(XS + "mobile/student_leave_apply/cancel_apply", "{\"success\":true,\"code\":200,\"message\":\"撤回成功\"}");
        // Lets more than a second pass before tapping; tests in this package that skip this wait
        // call StandInRule.resetTapGuards instead.
        Thread.sleep(1100);
        Views.click(detail.findViewById(R.id.btnAction2));
        // The confirmation appears asynchronously, so the test waits for a fragment tagged
        // SemesterRegisterDialog before casting it.
        server.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("SemesterRegisterDialog") != null);
        DialogFragment ensure = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SemesterRegisterDialog");
        // This btnAction2 is looked up in the dialog's own view, not in the activity, and confirms
        // the withdrawal.
        Views.click(ensure.getDialog().findViewById(R.id.btnAction2));

        ReceivedRequest sent = server.awaitRequest(XS + "mobile/student_leave_apply/cancel_apply");
        assertEquals("GET", sent.method);
        // The withdrawal is a GET whose id query parameter equals the id extra of the intent, L1.
        assertEquals("L1", sent.param("id"));
        // The test only ends once a successful withdrawal has made the detail finish.
        server.idleUntil(detail::isFinishing);
    }

    /** A pending request opened from a row of the "all" page, with the extras StudentLeaveListFragment sets. */
    private LeaveDetailActivity openPending() {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so cid and role 0 are in place before the activity
        // starts.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(XS + "mobile/student_leave_apply/apply_by_id", "{\"success\":true,\"code\":200,\"result\":"
                + "{\"id\":\"L1\",\"name\":\"李同学\",\"className\":\"软件2101\",\"status\":\"2\",\"type\":\"病假\",\"day\":\"2\",\"leaveSchool\":\"0\"}}");
        // The extras StudentLeaveListFragment sets for a row of the "all" page.
        Intent intent = new Intent(app, LeaveDetailActivity.class).putExtra("id", "L1").putExtra("comeType", "all")
                .putExtra("status", "2").putExtra("action", true);
        // setup() takes the activity through create, start and resume, which triggers the
        // apply_by_id fetch checked next.
        LeaveDetailActivity detail = Robolectric.buildActivity(LeaveDetailActivity.class, intent).setup().get();

        assertEquals("L1", server.awaitRequest(XS + "mobile/student_leave_apply/apply_by_id").param("id"));
        // Waiting for the "撤回" text makes sure the answer is bound before the class name is
        // checked and before callers tap.
        server.idleUntil(() -> Views.find(detail, "撤回") != null);
        assertEquals("软件2101", Views.find(detail, "软件2101").getText().toString());
        return detail;
    }

    @Test
    public void aRefusedWithdrawalKeepsTheDetailOpen() throws Exception {
        LeaveDetailActivity detail = openPending();
        // A success=false answer with code 500; its message is the text the toast must show.
        server.answer(XS + "mobile/student_leave_apply/cancel_apply", "{\"success\":false,\"code\":500,\"message\":\"已审批，无法撤回\"}");
        Thread.sleep(1100);
        Views.click(detail.findViewById(R.id.btnAction2));
        // A single looper idle instead of a condition wait: the dialog is expected from work the
        // tap queued.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ensure = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SemesterRegisterDialog");
        Views.click(ensure.getDialog().findViewById(R.id.btnAction2));

        // The toast carries the server's message unchanged.
        server.idleUntil(() -> "已审批，无法撤回".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // After the refusal both the activity and its confirmation dialog stay.
        assertTrue(ensure.isAdded());
    }

    @Test
    public void aRejectedRequestOffersToApplyAgainWithItsDetails() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Status 3 with a reason; this test sets no preferences.
        server.answer(XS + "mobile/student_leave_apply/apply_by_id", "{\"success\":true,\"code\":200,\"result\":"
                + "{\"id\":\"L2\",\"name\":\"李同学\",\"status\":\"3\",\"type\":\"事假\",\"reason\":\"探亲\"}}");
        LeaveDetailActivity detail = Robolectric.buildActivity(LeaveDetailActivity.class, new Intent(app, LeaveDetailActivity.class)
                .putExtra("id", "L2").putExtra("comeType", "all").putExtra("status", "3")).setup().get();
        // For status 3 the action button reads "重新申请" instead of the withdraw text.
        server.idleUntil(() -> Views.find(detail, "重新申请") != null);
        Thread.sleep(1100);
        Views.click(detail.findViewById(R.id.btnAction2));

        // Here the tap starts LeaveApplyFunctionActivity with no confirmation; Robolectric records
        // the intent instead of launching it.
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(LeaveApplyFunctionActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("add", false));
        // The info extra carries the loaded record as a StudentTodoListModel, so the reason "探亲"
        // from the answer reaches the form.
        assertEquals("探亲", ((StudentTodoListModel) again.getSerializableExtra("info")).getReason());
    }
}
