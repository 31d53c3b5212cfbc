/*
 * Robolectric tests that start each legacy approval or sign-up screen against a local HTTP server,
 * wait for the request the screen should send, and check its host, parameters and scheme. Each
 * test then waits for the answered text to appear on screen. The saved "info" shared preferences
 * supply the user id the screens send, so tests write them before building the activity. Answers
 * are registered by path before the screen starts, because setup already sends the first request.
 * Approval tests take the first receiver from the dialog the receiver field opens, then press the
 * confirm button.
 */
package com.brivavia.wisdom.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.sthd.SthdDetail;
import com.brivavia.wisdom.ui.activity.wthd.WthdDetail;
import com.brivavia.wisdom.ui.activity.zoudu.ExternalActivity;
import com.brivavia.wisdom.ui.activity.zoudu.ZouDuDetail;
import com.brivavia.wisdom.ui.activity.zoudu.ZouduActivity;
import com.brivavia.wisdom.ui.activity.zylt.BghListActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ReceivedRequest;

/** Day-student, arts-activity and club approvals (the list and the approve bar) and report-meeting sign-up, from the legacy servers. */
@RunWith(RobolectricTestRunner.class)
public class LegacyListsTest {
    /**
     * The rule gives every test a server that answers by path. Its idleUntil, received and
     * awaitRequest helpers are how the tests wait on background requests and the main looper.
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheWaitingDayStudentRequests() {
        // This list sends the value stored under "uid". commit writes it synchronously, so it is
        // in place before setup reads it.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("uid", "t5").commit();
        // One waiting request sits under data.list, with pro_id beside it at the data level.
        server.answer("/app.php", "{\"error\":0,\"data\":{\"pro_id\":\"p1\",\"list\":[{\"id\":\"z1\",\"xm\":\"李明\","
                + "\"addr\":\"东港区海滨路1号\",\"addtime\":\"1764547200\",\"pstate\":\"0\"}]}}");

        // setup runs create, start and resume, so the list request leaves during this call.
        ZouduActivity activity = Robolectric.buildActivity(ZouduActivity.class).setup().get();

        // The same path can carry several acts, so the request is found by its act rather than
        // taken first.
        server.idleUntil(() -> server.received("/app.php").stream().anyMatch(r -> "extern_wait_tea".equals(r.param("act"))));
        ReceivedRequest sent = server.received("/app.php").stream().filter(r -> "extern_wait_tea".equals(r.param("act"))).findFirst().get();
        assertEquals("school.example", sent.host);
        assertEquals("t5", sent.param("uid"));
        assertTrue(sent.url.isHttps());
        // The address text reaching the screen shows the answer was parsed and bound into a row.
        server.idleUntil(() -> StartedScreens.shows(activity, "东港区海滨路1号"));
    }

    /**
     * The same answer as the previous test, served this time on the approval server's path, which
     * ExternalActivity calls.
     */
    @Test
    public void listsTheWaitingDayStudentRequestsOfTheApprovalServer() {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("uid", "t5").commit();
        server.answer("/rzapp.xs.php", "{\"error\":0,\"data\":{\"pro_id\":\"p1\",\"list\":[{\"id\":\"z1\",\"xm\":\"李明\","
                + "\"addr\":\"东港区海滨路1号\",\"addtime\":\"1764547200\",\"pstate\":\"0\"}]}}");

        ExternalActivity activity = Robolectric.buildActivity(ExternalActivity.class).setup().get();

        server.idleUntil(() -> server.received("/rzapp.xs.php").stream().anyMatch(r -> "extern_wait_tea".equals(r.param("act"))));
        ReceivedRequest sent = server.received("/rzapp.xs.php").stream().filter(r -> "extern_wait_tea".equals(r.param("act"))).findFirst().get();
        assertEquals("t5", sent.param("uid"));
        assertTrue(sent.url.isHttps());
        server.idleUntil(() -> StartedScreens.shows(activity, "东港区海滨路1号"));
    }

    @Test
    public void refusingADayStudentRequestSendsTheRefusalToTheChosenReceiver() {
        Context app = ApplicationProvider.getApplicationContext();
        // The detail screen reads the user id under "id", not "uid".
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "t5").commit();
        // The single verifier in this answer becomes item 0 of the receiver dialog.
        server.answer("/app.xs.php", "{\"error\":0,\"data\":{\"info\":{\"xm\":\"李明\",\"type\":\"1\"},"
                + "\"verifier\":[{\"id\":\"v7\",\"name\":\"张主任\"}]}}");
        // ExternalFragment opens a row this way; mark "1" shows the approve bar.
        ZouDuDetail activity = Robolectric.buildActivity(ZouDuDetail.class, new Intent(app, ZouDuDetail.class)
                .putExtra("id", "z1").putExtra("pro_id", "p1").putExtra("mark", "1")).setup().get();
        // The name from info appearing shows the detail load is done and the approve bar is
        // filled.
        server.idleUntil(() -> StartedScreens.shows(activity, "李明"));

        // Tapping rb2 chooses the refusal, which the request later carries as sp_result "2".
        Tap.tap(activity, R.id.rb2);
        // The main looper is idled so the radio change is handled before the receiver field is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity, R.id.tv_jsr);
        // Item 0 is the only verifier, so its id v7 must come back as sp_next.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Tap.tap(activity, R.id.bt_qd);

        server.idleUntil(() -> server.received("/app.xs.php").stream().anyMatch(r -> "extern_verify_tea".equals(r.param("act"))));
        ReceivedRequest sent = server.received("/app.xs.php").stream().filter(r -> "extern_verify_tea".equals(r.param("act"))).findFirst().get();
        assertEquals("2", sent.param("sp_result"));
        assertEquals("v7", sent.param("sp_next"));
        assertEquals("z1", sent.param("id"));
        // Every request on this path, both the detail load and the verification, must use https.
        assertTrue(server.received("/app.xs.php").stream().allMatch(r -> r.url.isHttps()));
    }

    @Test
    public void activityAndClubApprovalsSendTheChosenReceiverWithNoBareButton() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "t5").commit();
        // One answer serves both screens' detail loads; its verifier is the receiver both
        // approvals pick.
        server.answer("/rzapp.xs.php", "{\"error\":0,\"data\":{\"info\":{\"title\":\"校园歌手大赛\",\"stlx\":\"4\"},"
                + "\"verifier\":[{\"id\":\"v7\",\"name\":\"张主任\"}]}}");
        // WthdFragment1 and SthdNewFragment open a row this way; mark "1" shows the approve bar.
        for (Class<? extends Activity> type : Arrays.asList(WthdDetail.class, SthdDetail.class)) {
            // Both screens get the same extras that their list fragments pass when opening a row.
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)
                    .putExtra("id", "h1").putExtra("pro_id", "p1").putExtra("mark", "1")).setup().get();
            server.idleUntil(() -> StartedScreens.shows(activity, "校园歌手大赛"));
            // The screen is laid out first so the isShown checks see real visibility.
            Tap.layout(activity);
            // Neither screen shows the upload field or the checkbox on this approve bar.
            assertFalse(activity.findViewById(R.id.et_sczp).isShown());
            assertFalse(activity.findViewById(R.id.checkbox).isShown());
            Tap.tap(activity, R.id.tv_jsr);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            Tap.tap(activity, R.id.bt_qd);
        }
        // Each of the two acts must arrive with the chosen receiver and the row id.
        for (String act : Arrays.asList("activity_verify_tea", "org_verify_tea")) {
            server.idleUntil(() -> server.received("/rzapp.xs.php").stream().anyMatch(r -> act.equals(r.param("act"))));
            ReceivedRequest sent = server.received("/rzapp.xs.php").stream().filter(r -> act.equals(r.param("act"))).findFirst().get();
            assertEquals("v7", sent.param("sp_next"));
            assertEquals("h1", sent.param("id"));
        }
        // WthdDetail's detail load and approval go to api.example over https.
        assertEquals(2, server.received("/rzapp.xs.php").stream().filter(r -> "api.example".equals(r.host) && r.url.isHttps()).count());
    }

    @Test
    public void listsTheReportMeetingsOpenForSignUp() {
        // The answer is a bare JSON array, not wrapped in an error/data object.
        server.answer("/reportinfo.php", "[{\"id\":\"b1\",\"lectrue_name\":\"人工智能前沿讲座\",\"expert_name\":\"王教授\",\"place\":\"报告厅\"}]");

        BghListActivity activity = Robolectric.buildActivity(BghListActivity.class).setup().get();

        // awaitRequest returns the request on this path. The list must be asked for by POST.
        ReceivedRequest sent = server.awaitRequest("/reportinfo.php");
        assertEquals("reports.example", sent.host);
        assertEquals("POST", sent.method);
        server.idleUntil(() -> StartedScreens.shows(activity, "人工智能前沿讲座"));
    }
}
