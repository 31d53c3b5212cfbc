/*
 * Checks the student leave flow and its form. Code 774 opens the leave hub, whose first action
 * lists the leave types, and a chosen type opens the apply form that posts to submit_apply. The
 * other tests start the form directly with the extras its callers set. They cover the contact
 * check for off-campus leave, a resubmission whose earlier application the server refuses to
 * withdraw, the pickers behind each form row for three type names, a saved repeat cycle confirmed
 * again, and a countdown notice that runs out while the screen is stopped. Taps are preceded by a
 * pause of more than a second or by StandInRule.resetTapGuards.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveApplyFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveApplyViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveTypeSelectActivity;
import com.brivavia.wisdom.ui.activity.student.leave.StudentLeaveBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeDialog;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LocalWeekCycleModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.LeaveCycleBottomSheetFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;

/** A student submits an in-school leave [code 774 → 请假申请 → type → form]. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyTest {
    /**
     * Prefix shared by the leave endpoints.
     */
    private static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void submitsAnInSchoolLeaveOfTheChosenType() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Role 0 together with a cid and a PRIVACY_POLICY flag, which these tests store before a
        // student opens the forms.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("PRIVACY_POLICY", "1").commit();
        // One type whose supportPeriodicityLeave is 0.
        server.answer(XS + "mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"t1\",\"typeName\":\"事假\",\"supportPeriodicityLeave\":\"0\"}]}");
        server.answer(XS + "mobile/student_leave_apply/submit_apply", "{\"success\":true,\"code\":200,\"message\":\"提交成功\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "774");
        // The hub is built from the intent that code 774 fired.
        Intent hubIntent = shadowOf(home).getNextStartedActivity();
        Activity hub = Robolectric.buildActivity(StudentLeaveBaseFunctionActivity.class, hubIntent).setup().get();
        Views.click(hub.findViewById(R.id.clAction1));
        Intent selectIntent = shadowOf(hub).getNextStartedActivity();
        // The hub's first action has to open the type list.
        assertEquals(LeaveTypeSelectActivity.class.getName(), selectIntent.getComponent().getClassName());

        Activity select = Robolectric.buildActivity(LeaveTypeSelectActivity.class, selectIntent).setup().get();
        server.idleUntil(() -> Views.find(select, "事假") != null);
        // The row that holds the type's text is clicked, not the text view alone.
        Views.click(Views.row(Views.find(select, "事假")));
        Intent applyIntent = shadowOf(select).getNextStartedActivity();
        Activity apply = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, applyIntent).setup().get();
        // The form is ready once it names the chosen type.
        server.idleUntil(() -> "事假".contentEquals(((TextView) apply.findViewById(R.id.tvLeaveType)).getText()));
        ((RadioButton) apply.findViewById(R.id.rbLeaveSchool)).setChecked(true);
        ((TextView) apply.findViewById(R.id.tvStartTime)).setText("2026-12-18 08:00");
        ((TextView) apply.findViewById(R.id.tvEndTime)).setText("2026-12-18 12:00");
        ((EditText) apply.findViewById(R.id.etApplyReason)).setText("看牙医");
        Thread.sleep(1100);
        // Submits after the time, reason and leave-school choice have been filled in directly.
        Views.click(apply.findViewById(R.id.btnAction2));

        ReceivedRequest sent = server.awaitRequest(XS + "mobile/student_leave_apply/submit_apply");
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        // The type is sent by name, and periodicityLeave is 0 for this type.
        assertEquals("事假", body.get("type").getAsString());
        // With rbLeaveSchool checked, leaveSchool is sent as 0.
        assertEquals("0", body.get("leaveSchool").getAsString());
        assertEquals("0", body.get("periodicityLeave").getAsString());
        assertEquals("2026-12-18 08:00", body.get("startTime").getAsString());
        assertEquals("看牙医", body.get("reason").getAsString());
        server.idleUntil(apply::isFinishing);
        // The form finishes with RESULT_OK after a successful submit.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    @Test
    public void aLeaveOffCampusNeedsAContactNumberBeforeItIsSent() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("PRIVACY_POLICY", "1").commit();
        // The extra LeaveTypeSelectActivity hands on for a chosen type.
        Intent intent = new Intent(app, LeaveApplyFunctionActivity.class)
                .putExtra("content", new Gson().fromJson("{\"id\":\"t1\",\"typeName\":\"事假\"}", LeaveTypeModel.class));
        Activity apply = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, intent).setup().get();
        // the form's own start loads end first, so their failure toasts come before the tap's
        server.awaitRequest(XS + "mobile/student_leave_option/leave_type");
        ((RadioButton) apply.findViewById(R.id.rbLeaveSchool)).setChecked(false);
        ((EditText) apply.findViewById(R.id.etContact)).setText("");
        ((EditText) apply.findViewById(R.id.etApplyReason)).setText("回家");
        Thread.sleep(1100);
        Views.click(apply.findViewById(R.id.btnAction2));
        // Idling lets the toast be posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The latest toast is the contact hint, and nothing was posted to submit_apply.
        assertEquals(app.getString(R.string.leave_apply_contact_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received(XS + "mobile/student_leave_apply/submit_apply").isEmpty());
    }

    /** Resubmitting a leave whose earlier application the server won't withdraw: the form is freed and says why. */
    @Test
    public void aRefusedWithdrawalFreesTheResubmittedForm() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("PRIVACY_POLICY", "1").commit();
        server.answer(XS + "mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"t1\",\"typeName\":\"事假\",\"supportPeriodicityLeave\":\"0\"}]}");
        // The withdrawal answer fails with a message that the form has to show.
        server.answer(XS + "mobile/student_leave_apply/cancel_apply", "{\"success\":false,\"code\":500,\"message\":\"审批中的申请不能撤销\"}");
        // The extras LeaveDetailActivity's 重新提交 sets.
        Intent intent = new Intent(app, LeaveApplyFunctionActivity.class).putExtra("title", "重新提交").putExtra("add", false)
                .putExtra("info", new Gson().fromJson("{\"id\":\"L9\",\"type\":\"事假\",\"leaveSchool\":\"0\",\"periodicityLeave\":\"0\","
                        + "\"startTime\":\"2026-12-18 08:00\",\"endTime\":\"2026-12-18 12:00\",\"reason\":\"看牙医\"}", StudentTodoListModel.class));
        Activity apply = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, intent).setup().get();
        // The form is added once the type list names the record's type.
        server.idleUntil(() -> apply.findViewById(R.id.tvLeaveType) != null
                && "事假".contentEquals(((TextView) apply.findViewById(R.id.tvLeaveType)).getText()));
        ((TextView) apply.findViewById(R.id.tvStartTime)).setText("2026-12-18 08:00");
        ((TextView) apply.findViewById(R.id.tvEndTime)).setText("2026-12-18 12:00");
        ((EditText) apply.findViewById(R.id.etApplyReason)).setText("看牙医");
        Thread.sleep(1100);
        Views.click(apply.findViewById(R.id.btnAction2));

        // Resubmitting first asks to cancel the earlier application L9.
        assertEquals("L9", server.awaitRequest(XS + "mobile/student_leave_apply/cancel_apply").param("id"));
        server.idleUntil(() -> "审批中的申请不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the latest dialog is closed, and no submit is sent.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received(XS + "mobile/student_leave_apply/submit_apply").isEmpty());
    }

    /** The three leave forms by finger: the type row opens its list, the date rows open the date dialog whose 确定 fills them. */
    @Test
    public void theLeaveFormsRowsOpenTheirPickersByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("PRIVACY_POLICY", "1").commit();
        server.answer(XS + "mobile/student_leave_option/leave_type", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"t1\",\"typeName\":\"事假\",\"supportPeriodicityLeave\":\"0\"}]}");
        // The same checks are repeated for three type names, each on a fresh form.
        for (String type : new String[]{"事假", "假期", "实习"}) {
            Intent intent = new Intent(app, LeaveApplyFunctionActivity.class)
                    .putExtra("content", new Gson().fromJson("{\"id\":\"t1\",\"typeName\":\"" + type + "\"}", LeaveTypeModel.class));
            Activity apply = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, intent).setup().get();
            server.idleUntil(() -> type.contentEquals(((TextView) apply.findViewById(R.id.tvLeaveType)).getText()));

            // The row opens the type list once this form's list has come back; a tap before that does nothing.
            Dialog before = ShadowDialog.getLatestDialog();
            // Taps again on every check, since a tap before the form's type list arrives opens
            // nothing; it stops when a new dialog is showing.
            server.idleUntil(() -> {
                tapAndIdle(apply, R.id.llLeaveTypeContent);
                Dialog types = ShadowDialog.getLatestDialog();
                return types != null && types != before && types.isShowing();
            });
            // The type list is closed before the date row is tried.
            ShadowDialog.getLatestDialog().dismiss();

            tapAndIdle(apply, R.id.llStartTimeContent);
            Dialog date = ShadowAlertDialog.getLatestAlertDialog();
            // button1 is the dialog's positive button.
            Tap.tap(date.getWindow().getDecorView(), android.R.id.button1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type + ": 确定 fills the start", ((TextView) apply.findViewById(R.id.tvStartTime)).length() > 0);
            // Filling the start date shows the end row.
            assertTrue(type + ": the end row", apply.findViewById(R.id.llEndTimeContent).isShown());
            Tap.layout(apply);
            // Compares the laid-out pixel height of the end row with 48.
            assertTrue(type + ": the end row is 48dp", apply.findViewById(R.id.llEndTimeContent).getHeight() >= 48);
        }
    }

    /** The repeat sheet reopened on a Tuesday-and-Wednesday cycle and confirmed as it stands keeps those two days only. */
    @Test
    public void aSavedRepeatCycleReopenedAndConfirmedKeepsItsDays() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, LeaveApplyFunctionActivity.class)
                .putExtra("content", new Gson().fromJson("{\"id\":\"t1\",\"typeName\":\"事假\"}", LeaveTypeModel.class));
        FragmentActivity apply = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, intent).setup().get();
        // The view model is scoped to the activity, so it is the same one the sheet reads.
        LeaveApplyViewModel viewModel = new ViewModelProvider(apply).get(LeaveApplyViewModel.class);
        // Weekdays 2 and 3, from 2026-12-01 to 2026-12-14, 08:00 to 10:00.
        viewModel.getWeekCycleCallback().setValue(new LocalWeekCycleModel().setWeekStartTime("2026-12-01")
                .setWeekEndTime("2026-12-14").setWeekCycle("2,3").setStartTime("08:00").setEndTime("10:00"));
        LeaveCycleBottomSheetFragment.getNewInstance("请假周期", "取消", "清空").show(apply.getSupportFragmentManager(), "LeaveCycleBottomSheetFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the tag it was shown with.
        DialogFragment sheet = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("LeaveCycleBottomSheetFragment");
        // Clears the tap guards so that the confirm tap is not ignored.
        StandInRule.resetTapGuards();
        Tap.tap(sheet.getDialog().getWindow().getDecorView(), R.id.btnEnsure);
        // Confirming unchanged keeps 2,3 and titles them 周二、周三.
        assertEquals("2,3", viewModel.getWeekCycleCallback().getValue().getWeekCycle());
        assertEquals("周二、周三", viewModel.getWeekCycleCallback().getValue().getWeekCycleTitle());
    }

    /** A counted-down notice (as the screens' base builds one) that runs out while the screen is in the background closes without a crash. */
    @Test
    public void aCountdownNoticeRunningOutInTheBackgroundCloses() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LeaveApplyFunctionActivity.class)
                .putExtra("content", new Gson().fromJson("{\"id\":\"t1\",\"typeName\":\"事假\"}", LeaveTypeModel.class));
        ActivityController<LeaveApplyFunctionActivity> screen = Robolectric.buildActivity(LeaveApplyFunctionActivity.class, intent).setup();
        // A notice that cannot be cancelled, with a one-second countdown.
        LeaveNoticeDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("提示").setDialogContentDescription("请阅读")
                .setCancelable(false).setCountdown(1).setFirstActionTitle("确定")).show(screen.get().getSupportFragmentManager(), "notice");
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is stopped before the countdown ends.
        screen.pause().stop();
        // Waits 1500 ms, past the one-second countdown, before idling the looper.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The notice fragment must be gone, and the stopped screen must not crash.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("notice"));
    }

    /**
     * Clears the tap guards, taps the view with this id and runs pending main-looper work.
     */
    private static void tapAndIdle(Activity activity, int id) {
        try {
            StandInRule.resetTapGuards();
        } catch (ReflectiveOperationException e) {
            // resetTapGuards may throw a checked reflection exception, which fails the test here.
            throw new AssertionError(e);
        }
        Tap.tap(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
