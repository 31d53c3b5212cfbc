package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentGroupSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Class duty roles, the class-monitor page as the settings screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class StudentGroupSettingActivityTest {
    private static final String SIGN = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void monitorPageListsTheStudentsHoldingTheRole() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(SIGN, "{\"error\":0,\"data\":[{\"realname\":\"周同学\",\"xh\":\"2021011\",\"bjmc\":\"软件2101\",\"role_name\":\"班长\"}]}");
        Intent intent = new Intent(app, StudentGroupSettingActivity.class)
                .putExtra("title", app.getString(R.string.main55)).putExtra("type", "INTENT_KEY_MY_CLASS_MONITOR");

        Activity activity = Robolectric.buildActivity(StudentGroupSettingActivity.class, intent).setup().get();

        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "role_student_owners".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "role_student_owners".equals(r.param("act"))).findFirst().get();
        assertEquals("232", sent.param("role"));
        assertEquals("1", sent.param("page"));
        server.idleUntil(() -> Views.find(activity, "周同学") != null);
    }
}
