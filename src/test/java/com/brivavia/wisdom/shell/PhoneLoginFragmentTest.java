/*
 * Drives PhoneLoginFragment inside LoginActivity. Sending a code is a GET on a path that ends in
 * the phone number. Logging in posts grant type 2 with the phone and SMS code to the token
 * endpoint, stores the returned token and starts MainActivity. The second test shows that a failed
 * send restores the send button's text at once, so it can be tapped again. Each test finds the
 * page by scanning the attached fragments and tears the activity down at the end.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.PhoneLoginFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import standin.server.ReceivedRequest;

/** Phone + SMS login (PhoneLoginFragment on LoginActivity's second page). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        // Makes the bound clicks on the login page respond.
        ButterKnifeClicks.enable();
    }

    @Test
    public void sendsTheCodeThenLogsInWithGrantTypeTwo() throws Exception {
        // The phone number is part of the send path, so only this number's send is answered.
        server.answer("/sign/m/sys/auth/v1/login/sms/13800000000", "{\"code\":\"200\",\"message\":\"已发送\"}");
        // The login reply carries the token sa-sms, which must end up in the info preferences.
        server.answer("/sign/m/sys/auth/v1/token", "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"userId\":\"u5\","
                + "\"token\":\"sa-sms\",\"expireIn\":\"604800\",\"loginUser\":{\"username\":\"2021005\",\"realName\":\"王同学\","
                + "\"type\":\"1\",\"idNumber\":\"320100200001015555\",\"phone\":\"13800000000\"}}}");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View page = null;
        // If no PhoneLoginFragment is attached, page stays null and the first findViewById throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhoneLoginFragment) {
                page = fragment.getView();
            }
        }
        ((EditText) page.findViewById(R.id.login_username_et)).setText("13800000000");
        // More than a second passes before each tap so the click handler does not drop it as a
        // repeat.
        Thread.sleep(1100);
        page.findViewById(R.id.tvSendCode).performClick();
        // Sending the code must be a GET.
        assertEquals("GET", server.awaitRequest("/sign/m/sys/auth/v1/login/sms/13800000000").method);

        ((EditText) page.findViewById(R.id.login_pwd_et)).setText("246810");
        Thread.sleep(1100);
        // The code typed into the password field is what the login sends as smsCode.
        page.findViewById(R.id.login_btn).performClick();
        ReceivedRequest sent = server.awaitRequest("/sign/m/sys/auth/v1/token");
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("2", body.get("grantType").getAsString());
        assertEquals("13800000000", body.get("phone").getAsString());
        assertEquals("246810", body.get("smsCode").getAsString());

        // Peeks instead of taking, so the wait does not consume the start that the next line
        // reads.
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sa-sms", activity.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", ""));
        // Runs the rest of the lifecycle so the activity is not left alive after the test.
        controller.pause().stop().destroy();
    }

    /** A code that could not be sent gives 发送验证码 back at once, and a second tap sends it again. */
    @Test
    public void aFailedSendLetsTheCodeBeSentAgain() throws Exception {
        String sms = "/sign/m/sys/auth/v1/login/sms/13800000000";
        // No reply is registered for the send path, which is what makes the send fail here.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        View page = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhoneLoginFragment) {
                page = fragment.getView();
            }
        }
        ((EditText) page.findViewById(R.id.login_username_et)).setText("13800000000");
        TextView send = page.findViewById(R.id.tvSendCode);
        Thread.sleep(1100);
        send.performClick();
        server.awaitRequest(sms);
        // Right after the failed request, the button shows the send hint again.
        assertEquals(controller.get().getString(R.string.leave_apply_send_code_hint), send.getText().toString());
        Thread.sleep(1100);
        send.performClick();
        // A second request on the path shows that the second tap went out.
        server.idleUntil(() -> server.received(sms).size() == 2);
        controller.pause().stop().destroy();
    }
}
