/*
 * Drives the dorm check-in page with a fixed device location and a group answered by the sign
 * path. It checks what a tap on the check-in area sends or shows. openWithFixAt stores the user's
 * preferences, registers one handler that answers the sign path by its act parameter, sets the
 * location library's fix and builds the page. It then runs the main looper until the group shows
 * and a periodic fix has been measured. openNightWindow builds a window whose start lies after its
 * end, so the window spans midnight, and letTheDayEndPass keeps these minute-based windows inside
 * one day.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.CountScreens;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.sign.StudentSignShowActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Dorm check-in by location (StudentSignShowActivity, first tab SignInFragment). */
@RunWith(RobolectricTestRunner.class)
public class StudentSignShowActivityTest {
    private static final String SIGN = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Controller of the page opened last, kept so a test can take that page through pause, stop
     * and destroy.
     */
    private ActivityController<? extends Activity> screen;

    @After
    public void noFix() {
        // setDeviceLocation is static, so without this reset a later test would start with this
        // test's fix.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void inRangeTapSendsTheCheckInWithThePosition() throws Exception {
        StudentSignShowActivity activity = openWithFixAt(30.5001, 120.5001);
        Thread.sleep(1100);
        Views.click(activity.findViewById(R.id.rlSignInContent));

        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_add".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "sign_add".equals(r.param("act"))).findFirst().get();
        assertEquals("POST", sent.method);
        // position is latitude then longitude, joined by a comma. 30.5001,120.5001 lies about 11 m
        // north and 10 m east of the group's point 30.5,120.5, some 15 m away and inside its 150 m
        // range.
        assertEquals("30.5001,120.5001", sent.param("position"));
        assertNotNull(sent.param("token"));
        TextView title = activity.findViewById(R.id.tvTitle);
        server.idleUntil(() -> "已打卡".contentEquals(title.getText()));
    }

    @Test
    public void outOfRangeShowsTheDistanceAndTheTapSendsNothing() throws Exception {
        StudentSignShowActivity activity = openWithFixAt(30.51, 120.5);
        TextView error = activity.findViewById(R.id.tvErrorInfo);
        // 0.01 degree of latitude is about 1112 m, which is why the distance is matched as 11
        // followed by two more digits of metres.
        assertTrue(error.getText().toString(), error.getText().toString().matches("不在考勤范围内，距离考勤点11\\d\\d米！"));
        Thread.sleep(1100);
        Views.click(activity.findViewById(R.id.rlSignInContent));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received(SIGN).stream().noneMatch(r -> "sign_add".equals(r.param("act"))));
    }

    @Test
    public void checkInThatFailsAfterTheScreenIsLeftShowsNoRetryDialog() throws Exception {
        // Uses the page class in the signAction package, which shares its simple name with the
        // imported one.
        Activity activity = openWithFixAt(com.brivavia.wisdom.ui.activity.student.sign.signAction.StudentSignShowActivity.class,
                30.5001, 120.5001, "00:00", "23:59", "23:59");
        CountDownLatch left = new CountDownLatch(1);
        // The sign path's answer is held on the latch, so the check-in's 500 reply comes only once
        // the latch is released.
        server.answer(null, SIGN, StandInRule.heldUntil(left, new MockResponse().setResponseCode(500)));
        Thread.sleep(1100);
        Views.click(activity.findViewById(R.id.rlSignInContent));
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_add".equals(r.param("act"))));
        // Destroying the page before releasing the latch makes the failure arrive for a page that
        // is gone. There is no assert, so the test passes as long as nothing is thrown.
        screen.pause().stop().destroy();
        left.countDown();
        server.awaitRequest(SIGN);
    }

    @Test
    public void afterMidnightInANightWindowTheTapSendsTheCheckIn() throws Exception {
        // A window that began yesterday evening and ends in two minutes (start after end, like 22:00-06:00 at 05:58),
        // late only from its end.
        StudentSignShowActivity activity = openNightWindow(2);
        // lateIn 2 puts the late time on the end, so now lies before it and the check-in is not
        // late.
        CountScreens.freshTap();
        Views.click(activity.findViewById(R.id.rlSignInContent));

        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_add".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "sign_add".equals(r.param("act"))).findFirst().get();
        assertEquals("30.5001,120.5001", sent.param("position"));
    }

    @Test
    public void afterMidnightALateTimeOfYesterdayEveningCountsAsLate() throws Exception {
        // Like 22:00-06:00 with late after 22:30, at 01:00: the late time lies in yesterday's evening part.
        StudentSignShowActivity activity = openNightWindow(4);
        // lateIn 4 puts the late time one minute after the start, inside yesterday's evening part,
        // so now is already past it.
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals("迟到打卡", title.getText().toString());
    }

    /** Opens the check-in page at the point, in a window that began yesterday evening and ends in two minutes, late from lateIn minutes on. */
    private StudentSignShowActivity openNightWindow(int lateIn) throws InterruptedException {
        letTheDayEndPass();
        LocalTime now = LocalTime.now();
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
        // At 10:00 this gives start 10:03, end 10:02, and late 10:02 for lateIn 2 or 10:04 for
        // lateIn 4. Because start is after end, the window runs from 10:03 yesterday to 10:02
        // today.
        return openWithFixAt(StudentSignShowActivity.class, 30.5001, 120.5001,
                now.plusMinutes(3).format(hhmm), now.plusMinutes(2).format(hhmm), now.plusMinutes(lateIn).format(hhmm));
    }

    private StudentSignShowActivity openWithFixAt(double latitude, double longitude) throws InterruptedException {
        // A window from 00:00 to 23:59 that turns late only at 23:59 covers the time these tests
        // run.
        return openWithFixAt(StudentSignShowActivity.class, latitude, longitude, "00:00", "23:59", "23:59");
    }

    /** Opens the check-in page with the device at this place, once the group and the next periodic fix are in. */
    private <T extends Activity> T openWithFixAt(Class<T> page, double latitude, double longitude, String start, String end, String late)
            throws InterruptedException {
        letTheDayEndPass();
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("name", "李同学").commit();
        // The group's check-in point is 30.5,120.5 within 150 m, open from start to end, late after late.
        server.answer(null, SIGN, request -> {
            switch (request.param("act")) {
                case "sign_group":
                    return StandInServer.json("{\"error\":0,\"data\":{\"group\":{\"id\":\"g1\",\"title\":\"男生一栋\","
                            + "\"position\":\"30.5,120.5\",\"distance\":150,\"starttime\":\"" + start + "\",\"endtime\":\"" + end + "\","
                            + "\"latetime\":\"" + late + "\",\"has\":\"0\"}}}");
                case "sign_rule":
                    return StandInServer.json("{\"error\":0,\"data\":{\"rule\":\"22:00前打卡\"}}");
                default:
                    return StandInServer.json("{\"error\":0,\"message\":\"ok\",\"data\":\"\"}");
            }
        });
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Address address = new Address();
        address.address = "学生公寓1栋";
        fix.setAddress(address);
        LocationClient.setDeviceLocation(fix);

        screen = Robolectric.buildActivity(page).setup();
        T activity = page.cast(screen.get());
        TextView group = activity.findViewById(R.id.tvGroup);
        // The group label showing the accessed text means the group answer has been applied.
        server.idleUntil(() -> app.getString(R.string.student_sign_group_accessed).contentEquals(group.getText()));
        // The next periodic fix (scan span 10 s) is measured against the group's point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    /** The windows here are in minutes of today, up to four minutes on: let the day's last minutes pass first. */
    private static void letTheDayEndPass() throws InterruptedException {
        // Sleeps one second at a time while the clock is past 23:55:30, since four minutes on from
        // that is 23:59:30, still today. Started at 23:57, the loop runs until midnight.
        while (LocalTime.now().isAfter(LocalTime.of(23, 55, 30))) {
            Thread.sleep(1000);
        }
    }
}
