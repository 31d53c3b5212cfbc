/*
 * Opens the class member list for the leave type with a one-day range, then checks the list
 * request's parameters and that the returned row is shown. The user's cid and role are stored in
 * the "info" preferences, and the sign path's answer is registered before the activity is built.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.sign.SignMemberListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A class's check-in statistics, the day's students on leave (as SignTeamStatFragment opens it). */
@RunWith(RobolectricTestRunner.class)
public class SignMemberListActivityTest {
    private static final String SIGN = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void leaveTypeAsksTheLeaveListForThatDay() {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so these values are in place before setup() runs the
        // activity's lifecycle.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(SIGN, "{\"error\":0,\"data\":[{\"realname\":\"吴同学\",\"idcard\":\"2021012\"}]}");
        Intent intent = new Intent(app, SignMemberListActivity.class).putExtra("title", app.getString(R.string.student_sign_leave_title))
                .putExtra("type", "leave").putExtra("beginTime", "2026-12-10").putExtra("endTime", "2026-12-10");

        Activity activity = Robolectric.buildActivity(SignMemberListActivity.class, intent).setup().get();

        ReceivedRequest sent = server.awaitRequest(SIGN);
        assertEquals("sign_leave", sent.param("act"));
        // beginTime and endTime carry the same day, so these asserts show that day reaching both
        // start and date, but they cannot tell which extra feeds which parameter.
        assertEquals("2026-12-10", sent.param("start"));
        assertEquals("2026-12-10", sent.param("date"));
        assertNull(sent.param("state"));
        server.idleUntil(() -> Views.find(activity, "吴同学") != null);
    }
}
