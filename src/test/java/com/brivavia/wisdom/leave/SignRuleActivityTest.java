/*
 * Drives the attendance-rule screen against a canned detail answer, then follows it to the map
 * screen. The test stores a student's cid and role, answers the detail path, and waits for the
 * place and times to show. It taps the place row and checks the Intent that tap starts. It then
 * builds the map screen from that Intent, with the device location set on the rule's point, and
 * expects the in-range note. The location is set through a static call on LocationClient, so the
 * @After method clears it.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.leave.SignLocationShowActivity;
import com.brivavia.wisdom.ui.activity.student.leave.SignRuleActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The attendance rule (opened from the H5 bridge) and its check-in place on the map, in range when standing on it. */
@RunWith(RobolectricTestRunner.class)
public class SignRuleActivityTest {
    private static final String PATH = "/xsxxgl-server/mobile/attendance/records/v1/detail";

    @Rule
    public StandInRule server = new StandInRule();

    @After
    public void noFix() {
        // Without this, the location set in the test would still be in place for the next test.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void showsTheRuleAndOpensItsPlace() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The preferences are written before the activity is built, because setup() creates it
        // right after.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(PATH, "{\"success\":true,\"code\":200,\"result\":{\"address\":\"学生公寓3栋\",\"openTime\":\"21:00\","
                + "\"lateTime\":\"22:30\",\"closeTime\":\"23:00\",\"signDistance\":\"100\",\"latitude\":\"30.25\",\"longitude\":\"120.125\"}}");
        Activity activity = Robolectric.buildActivity(SignRuleActivity.class).setup().get();

        TextView place = activity.findViewById(R.id.tvLocation);
        // Waits until the detail answer has reached tvLocation, then checks a second field from
        // the same answer.
        server.idleUntil(() -> "学生公寓3栋".contentEquals(place.getText()));
        assertEquals("22:30", ((TextView) activity.findViewById(R.id.tvLateTime)).getText().toString());
        Thread.sleep(1100);
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.llLocation);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignLocationShowActivity.class.getName(), map.getComponent().getClassName());
        // The place is passed as latitude and longitude joined by a comma: 30.25 and 120.125 from
        // the answer give "30.25,120.125". The distance goes on as the same "100" string.
        assertEquals("30.25,120.125", map.getStringExtra("position"));
        assertEquals("100", map.getStringExtra("distance"));
        // Drains the main looper so work queued by the tap is done before the map screen is built.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A student standing on the point is inside the range.
        BDLocation fix = new BDLocation();
        fix.setLatitude(30.25);
        fix.setLongitude(120.125);
        Address address = new Address();
        address.address = "学生公寓3栋";
        fix.setAddress(address);
        LocationClient.setDeviceLocation(fix);
        // The map screen gets the very Intent the rule screen started, extras included.
        Activity shown = Robolectric.buildActivity(SignLocationShowActivity.class, map).setup().get();
        TextView here = shown.findViewById(R.id.tvLocation);
        // Waits for the full-width closing bracket that ends the note, then checks which note it
        // is.
        server.idleUntil(() -> here.getText().toString().endsWith("）"));
        assertTrue(here.getText().toString(), here.getText().toString().endsWith("（已进入考勤范围）"));
    }
}
