/*
 * Robolectric tests that start MainActivity against the rule's local HTTP server and check the
 * requests it sends, the ViewModel lists it fills and the screens it starts. `start` writes a
 * session and a role into the "info" preferences and into blankj's SPUtils, then builds the
 * activity through a controller that it keeps in `main`, so a later test step can drive the
 * lifecycle. Role 0 gives the student home and role 1 the teacher home. Most checks wait through
 * `frameUntil`, which moves the main looper clock forward between polls so that Compose effects
 * and delayed work can run. The scan tests push a scanner result back through `scanned`.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalDetailActivity;
import com.brivavia.wisdom.ui.activity.gzcx.GongZiActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.ServiceQRCodeShowLoginEnsureActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.WhiteTopScanActivity;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.ReceivedRequest;

/** The main tabs' home page, scan dispatch, start-up calls and the 401 watch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared prefix of every service-center path these tests answer or await.
     */
    private static final String SC = "/service-center-server/";

    @Rule
    public StandInRule server = new StandInRule();
    /**
     * Controller from the latest `start`; each call replaces it, and the return-to-home test
     * drives pause, stop and restart through it.
     */
    private ActivityController<MainActivity> main;

    /**
     * commit() writes synchronously, so every key is already stored when the activity's onCreate
     * reads it; the token "tok-m" is what the header checks below expect.
     */
    private MainActivity start(int role) {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("PRIVACY_POLICY", "1").putString("satoken", "tok-m").putString("cid", "320100198001017777")
                .putString("username", "T0077").putString("id", "u77").putInt("role", role).commit();
        // The home screen reads the account through blankj's SPUtils, whose instances outlive each test's Application.
        SPUtils.getInstance("info").put("username", "T0077", true);
        // The third argument commits these writes at once rather than in the background.
        SPUtils.getInstance("info").put("id", "u77", true);
        // Role is written here too, so a second `start` in the same test with another role
        // replaces the value SPUtils holds.
        SPUtils.getInstance("info").put("role", role, true);
        // setup() runs create, start, resume and visible, and the start-up requests go out from
        // there.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** Lets Compose frames and effects run (they wait on the clock) until the condition holds. */
    private void frameUntil(BooleanSupplier condition) {
        // Each poll first advances the paused main looper by 50 ms, so frames and effects
        // scheduled on the clock run before the condition is checked.
        server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void startupReportsThePushIdAndAsksForTheGuideStateWithTheToken() {
        start(0);
        // The push-id report is a POST sent with the session token in the satoken header.
        ReceivedRequest push = server.awaitRequest("/message-center-server/msg/open/user/account/v1/ji_guang");
        assertEquals("POST", push.method);
        assertEquals("tok-m", push.headers.get("satoken"));
        ReceivedRequest guide = server.awaitRequest(SC + "mobile/fwdt/v1/user/newbie/guide/get");
        // The guide state is asked for with guideModule set to "android_home_page".
        assertEquals("android_home_page", guide.param("guideModule"));
        assertEquals("tok-m", guide.headers.get("satoken"));
    }

    @Test
    public void teacherHomeLoadsTheCommonServicesAndAddsTheMoreEntry() {
        // Answered before `start` because the teacher home asks for its common services during
        // setup.
        server.answer(SC + "mobile/fwdt/v1/commonly-business",
                "{\"code\":\"200\",\"data\":[{\"id\":\"b1\",\"name\":\"请假审批\"},{\"id\":\"b2\",\"name\":\"会议室预约\"}]}");
        MainActivity activity = start(1);
        // Three items means the two answered services plus the entry the home appends after them.
        frameUntil(() -> activity.getViewModel().getHomeCommonlyFunctionList().getValue().size() == 3);
        ReceivedRequest sent = server.awaitRequest(SC + "mobile/fwdt/v1/commonly-business");
        assertEquals("tok-m", sent.headers.get("satoken"));
        // The common services are asked for with a page size of 7.
        assertEquals("7", sent.param("pageSize"));
        List<HomeBusinessInfo> shown = activity.getViewModel().getHomeCommonlyFunctionList().getValue();
        assertEquals("请假审批", shown.get(0).getName());
        // The appended entry is the third item and carries id "-10".
        assertEquals("-10", shown.get(2).getId());
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndOpensLogin() {
        // A 401 code in the body of the teacher user call is the expired-token answer.
        server.answer("/sign/m/sys/user/v1/teacher/u77", "{\"code\":\"401\",\"message\":\"token失效\"}");
        MainActivity activity = start(1);
        // The activity finishes itself once it has cleared the session, so the wait ends on
        // isFinishing.
        frameUntil(activity::isFinishing);
        assertEquals("tok-m", server.awaitRequest("/sign/m/sys/user/v1/teacher/u77").headers.get("satoken"));
        SharedPreferences info = activity.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The default "x" makes this check pass only if the token was written as empty, not merely
        // left missing.
        assertEquals("", info.getString("satoken", "x"));
        // The default -1 likewise checks that the login timestamp was reset to 0 rather than left
        // unset.
        assertEquals(0L, info.getLong("LOGIN_IN_TIMESTAMP", -1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bothHomePagesAskForTheBannerAndTheStudentsForTheNews() {
        // Both homes start in one test, so the server's record of banner requests holds the
        // student request before the teacher one.
        start(0);
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/all/carousel-slider").isEmpty());
        // The student home sends serviceTarget "1".
        assertEquals("1", server.awaitRequest(SC + "mobile/fwdt/v1/all/carousel-slider").param("serviceTarget"));
        ReceivedRequest news = server.awaitRequest(SC + "mobile/fwdt/v1/news/list");
        assertEquals("tok-m", news.headers.get("satoken"));

        start(1);
        // The second banner request comes from the teacher home started just above.
        frameUntil(() -> server.received(SC + "mobile/fwdt/v1/all/carousel-slider").size() == 2);
        // The teacher home sends serviceTarget "2".
        assertEquals("2", server.awaitRequest(SC + "mobile/fwdt/v1/all/carousel-slider").param("serviceTarget"));
    }

    /**
     * Starts the scanner for a result, drops that launch from the queue, hands back an HmsScan
     * holding the value and idles the main looper so the result is handled; it returns the screen
     * the result starts, or null if none.
     */
    private static Intent scanned(MainActivity activity, String value) {
        Intent request = new Intent(activity, WhiteTopScanActivity.class);
        activity.startActivityForResult(request, 50001);
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(value, 0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanResultsGoToTheAuthorisedLoginTheWebLoginOrTheAssetRecord() {
        MainActivity activity = start(1);
        // Clears the screens queued during start-up, so each `scanned` returns only what its own
        // scan started.
        shadowOf(activity).clearNextStartedActivities();
        // A link to the mobile admin login page goes to MandateActivity, with the whole link in
        // the "qrcode" extra.
        Intent mandate = scanned(activity, "https://app-server.example/index.php/mobile/admin/mlogin?code=9");
        assertEquals(MandateActivity.class.getName(), mandate.getComponent().getClassName());
        assertEquals("https://app-server.example/index.php/mobile/admin/mlogin?code=9", mandate.getStringExtra("qrcode"));

        // Text beginning "rzsso=" goes to the web-login confirmation screen, with the text in
        // "content".
        Intent webLogin = scanned(activity, "rzsso=7c21e0");
        assertEquals(ServiceQRCodeShowLoginEnsureActivity.class.getName(), webLogin.getComponent().getClassName());
        assertEquals("rzsso=7c21e0", webLogin.getStringExtra("content"));

        // A JSON object goes to the asset record, with its id value in the "id" extra.
        Intent asset = scanned(activity, "{\"id\":\"asset-31\"}");
        assertEquals(CapitalDetailActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals("asset-31", asset.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone
    public void aFingerOnTheTeacherHomesTopRowOpensItsListsAndOnATileItsScreen() throws Exception {
        // One common service whose name is also the label the test taps later.
        server.answer(SC + "mobile/fwdt/v1/commonly-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b1\",\"name\":\"工资查询\","
                + "\"preconditions\":\"origin\",\"serviceIntroduction\":\"39\"}]}");
        MainActivity activity = start(1);
        // Two items: the answered service plus the appended entry.
        frameUntil(() -> activity.getViewModel().getHomeCommonlyFunctionList().getValue().size() == 2);
        shadowOf(activity).clearNextStartedActivities();
        for (String list : new String[]{"学校文件", "信息中心"}) {
            // the row lets one tap a second through; a person comes back from the first list first
            StandInRule.resetTapGuards();
            // Touches the Compose node that carries this label.
            ComposeNodes.touch(activity, list);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // "nothing" keeps the failure message readable when no screen was started.
            assertEquals(list, opened == null ? "nothing" : opened.getStringExtra("title"));
        }
        // Touching the service tile starts GongZiActivity.
        ComposeNodes.touch(activity, "工资查询");
        assertEquals(GongZiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comingBackToTheTeacherHomeAsksForItsListsAgain() {
        // The seven lists the teacher home asks for; every one must be asked for again on return.
        String[] refreshed = {"mobile/fwdt/v1/commonly-business", "mobile/fwdt/v1/favorite-business", "mobile/fwdt/v1/recommend-business",
                "mobile/fwdt/v1/workbench/todo/count", "mobile/sys_message/v1/statistics", "mobile/fwdt/v1/message/un-read/count",
                "user/schedule/v1/day"};
        start(1);
        // Waits until each path has been requested at least once before counts are taken.
        frameUntil(() -> Arrays.stream(refreshed).noneMatch(path -> server.received(SC + path).isEmpty()));
        server.awaitRequest(SC + refreshed[0]);
        // Request counts per path before the home is left, used as the baseline below.
        int[] before = Arrays.stream(refreshed).mapToInt(path -> server.received(SC + path).size()).toArray();
        // A screen opened on top of the home, then closed.
        main.pause().stop().restart().start().resume();
        for (int i = 0; i < refreshed.length; i++) {
            String path = SC + refreshed[i];
            // Copied into a local so the lambda can capture it.
            int sent = before[i];
            // Each list passes only once a request beyond the baseline has arrived after the
            // resume.
            frameUntil(() -> server.received(path).size() > sent);
        }
    }
}
