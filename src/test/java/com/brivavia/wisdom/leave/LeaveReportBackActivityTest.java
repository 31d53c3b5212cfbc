/*
 * Covers reporting back from leave in LeaveReportBackActivity and reaching that screen from
 * StudentLeaveBaseFunctionActivity through LeaveDetailActivity. LocationClient.setDeviceLocation
 * supplies the fix the screen reads after a refresh tap. The @After method clears the fix so it
 * never reaches another test. A successful report sends the fix's place and coordinates to
 * report_rack and finishes with RESULT_OK. A permission result with no answer must instead bring
 * up the settings hint.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveReportBackActivity;
import com.brivavia.wisdom.ui.activity.student.leave.StudentLeaveBaseFunctionActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;

/** A student reports back from leave with the current location (refreshed by finger), reached from the leave hub [774]. */
@RunWith(RobolectricTestRunner.class)
public class LeaveReportBackActivityTest {
    private static final String XS = "/xsxxgl-server/mobile/student_leave_apply/";
    /**
     * The first test waits for the report by this exact path.
     */
    private static final String PATH = XS + "report_rack";

    @Rule
    public StandInRule server = new StandInRule();

    @After
    public void noFix() {
        // setDeviceLocation is a static call, so the fix outlives the activity; clearing it keeps
        // the next test from starting with one.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void reportsBackWithThePlaceAndCoordinatesOfTheFix() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Only this test sets PRIVACY_POLICY to 1; the dismissed-prompt test leaves it unset.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("PRIVACY_POLICY", "1").commit();
        server.answer(PATH, "{\"success\":true,\"code\":200,\"message\":\"销假成功\"}");
        // 30.25 and 120.125 are exact in binary doubles, so the joined string checked below comes
        // out exactly.
        BDLocation fix = new BDLocation();
        fix.setLatitude(30.25);
        fix.setLongitude(120.125);
        Address address = new Address();
        address.address = "浙江省杭州市学院路1号";
        fix.setAddress(address);

        Activity activity = Robolectric.buildActivity(LeaveReportBackActivity.class,
                new Intent(app, LeaveReportBackActivity.class).putExtra("id", "L1")).setup().get();
        // Before any fix the refresh row already reads its word; a tap on it asks for the location again.
        ViewGroup refresh = activity.findViewById(R.id.llRefresh);
        // Before any fix, the refresh word's parent must already be the llRefresh row.
        assertEquals(refresh, Views.find(activity, "刷新位置").getParent());
        // The fix is set before the tap, so the refresh reads this location.
        LocationClient.setDeviceLocation(fix);
        Tap.tap(activity, R.id.llRefresh);
        // The toast confirms the refresh as soon as the tap is handled.
        assertEquals("已刷新位置信息", ShadowToast.getTextOfLatestToast());
        View button = activity.findViewById(R.id.base_approve_btn);
        // The submit button is waited on until VISIBLE after the refresh, rather than tapped at
        // once.
        server.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        // Lets more than a second pass before the tap, the same wait the detail tests take.
        Thread.sleep(1100);
        Views.click(button);

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("L1", sent.param("id"));
        assertEquals("浙江省杭州市学院路1号", sent.param("reportBackPlace"));
        // Longitude comes first, then latitude: 120.125 and 30.25 give "120.125,30.25".
        assertEquals("120.125,30.25", sent.param("reportBackCoord"));
        // The access token header only has to be non-empty; its value is not compared.
        assertTrue(sent.headers.get("X-Access-Token").length() > 0);
        server.idleUntil(activity::isFinishing);
        // The result code is read after finishing, so it reflects what the activity set on
        // success.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The location prompt is closed without an answer: the screen stays and points to the settings. */
    @Test
    public void aDismissedLocationPromptLeadsToTheSettingsHint() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        Activity activity = Robolectric.buildActivity(LeaveReportBackActivity.class,
                new Intent(app, LeaveReportBackActivity.class).putExtra("id", "L1")).setup().get();
        // Kept so the hint can be told apart from any dialog already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        // Reuses the activity's own permission request code, so the result reaches its handler.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Empty permission and result arrays are what the platform delivers when the prompt is
        // closed without an answer.
        activity.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        // Runs posted work so a dialog shown in response is on screen before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Dialog hint = ShadowDialog.getLatestDialog();
        // Reference inequality with before proves this is a new dialog, and it must be showing.
        assertTrue(hint != before && hint.isShowing());
        assertEquals(app.getString(R.string.set_location_permissions),
                ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theLeaveHubCountsLeavesAwaitingReportBackAndLeadsToTheReport() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        // One record awaits report-back, so the hub's count must read 1.
        server.answer(XS + "get_await_report_back_apply", "{\"success\":true,\"code\":200,\"result\":"
                + "[{\"id\":\"L4\",\"type\":\"事假\",\"status\":\"4\"}]}");
        server.answer(XS + "apply_by_id", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"L4\",\"name\":\"李同学\",\"status\":\"4\",\"type\":\"事假\"}}");
        Activity hub = Robolectric.buildActivity(StudentLeaveBaseFunctionActivity.class,
                new Intent(app, StudentLeaveBaseFunctionActivity.class).putExtra("title", "学生请假")).setup().get();
        TextView count = hub.findViewById(R.id.tvReportLeave);
        // The count uses full-width parentheses; contentEquals compares it with the CharSequence
        // from getText.
        server.idleUntil(() -> "待销假（1）".contentEquals(count.getText()));

        // The row joins the type "事假" with the awaiting-report wording, and tapping its row starts
        // the detail.
        Views.click(Views.row(Views.find(hub, "事假请假待销假")));
        Intent detailIntent = shadowOf(hub).getNextStartedActivity();
        // The hub passes comeType reportBack, and the detail is built from this same intent so it
        // sees those extras.
        assertEquals("reportBack", detailIntent.getStringExtra("comeType"));
        Activity detail = Robolectric.buildActivity(LeaveDetailActivity.class, detailIntent).setup().get();
        // The title built from the record's name marks the detail as loaded before the tap.
        server.idleUntil(() -> Views.find(detail, "李同学的请假申请") != null);
        Thread.sleep(1100);
        // On this detail, btnAction2 starts the report screen directly, with no dialog.
        Views.click(detail.findViewById(R.id.btnAction2));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(LeaveReportBackActivity.class.getName(), report.getComponent().getClassName());
        // The record id L4 from the hub list is passed through the detail as the report screen's
        // id extra.
        assertEquals("L4", report.getStringExtra("id"));
    }
}
