/*
 * Exercises the SMS password reset screen against paths answered on the StandInRule server. The
 * full path takes the mobile number stored in the "info" preferences and sends it to the SMS
 * endpoint. It then sends the AES-encrypted new password to the check endpoint, followed by a PUT
 * carrying the phone, the code and the same encrypted password. After that the screen finishes and
 * the saved satoken is emptied. Two further tests cover an empty reset answer, which leaves the
 * screen open, and mismatched passwords, which send no check request.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.login.ForgetPasswordResetActivity;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.testing.Tap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ReceivedRequest;

/** Reset a forgotten password by SMS code (SSO /m/forgot/v1/sms, password/check, reset). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordResetActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    @Test
    public void sendsTheCodeChecksThePasswordThenResetsAndDropsTheSession() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // This test never types a phone number: the one stored here, 13900000001, must appear as
        // the phone of both the SMS request and the reset body.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("mobile", "13900000001")
                .putString("satoken", "old").putString("password", "old#1").commit();
        server.answer("/sign/m/forgot/v1/sms", "{\"code\":\"200\",\"message\":\"已发送\"}");
        server.answer("/sign/m/forgot/v1/password/check", "{\"code\":\"200\",\"message\":\"ok\"}");
        server.answer("/sign/m/forgot/v1/reset", "{\"code\":\"200\",\"message\":\"重置成功\"}");
        ActivityController<ForgetPasswordResetActivity> controller =
                Robolectric.buildActivity(ForgetPasswordResetActivity.class).setup();
        ForgetPasswordResetActivity activity = controller.get();

        Tap.tap(activity, R.id.tvSendCode);
        assertEquals("13900000001", server.awaitRequest("/sign/m/forgot/v1/sms").param("phone"));

        ((EditText) activity.findViewById(R.id.etCode)).setText("1357");
        ((EditText) activity.findViewById(R.id.etPassword1)).setText("newPass#9");
        ((EditText) activity.findViewById(R.id.etPassword2)).setText("newPass#9");
        Tap.tap(activity, R.id.tvSubmit);
        // The expected ciphertext comes from the app's own CryptoUtils call on the same plaintext,
        // and both the check parameter and the reset body's newPassword are compared against it.
        String encrypted = CryptoUtils.getLoginAesEcbEncrypt("newPass#9");
        assertEquals(encrypted, server.awaitRequest("/sign/m/forgot/v1/password/check").param("password"));
        ReceivedRequest reset = server.awaitRequest("/sign/m/forgot/v1/reset");
        assertEquals("PUT", reset.method);
        JsonObject body = JsonParser.parseString(reset.body).getAsJsonObject();
        assertEquals("13900000001", body.get("phone").getAsString());
        assertEquals("1357", body.get("smsCode").getAsString());
        assertEquals(encrypted, body.get("newPassword").getAsString());
        // The screen finishes only after the reset answer has been handled, so the test idles
        // until then. It then checks that satoken was overwritten with an empty string; the
        // default "x" would show if the key had been removed instead.
        server.idleUntil(activity::isFinishing);
        assertEquals("", app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "x"));
        // Takes the activity through pause, stop and destroy; the other tests leave theirs
        // resumed.
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyResetAnswerLeavesTheScreenOpen() throws Exception {
        server.answer("/sign/m/forgot/v1/password/check", "{\"code\":\"200\",\"message\":\"ok\"}");
        // The empty reset body is the case under test, while the check still succeeds so the flow
        // reaches the reset call.
        server.answer("/sign/m/forgot/v1/reset", "");
        ForgetPasswordResetActivity activity = Robolectric.buildActivity(ForgetPasswordResetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.etCode)).setText("1357");
        ((EditText) activity.findViewById(R.id.etPassword1)).setText("newPass#9");
        ((EditText) activity.findViewById(R.id.etPassword2)).setText("newPass#9");
        Tap.tap(activity, R.id.tvSubmit);
        server.awaitRequest("/sign/m/forgot/v1/reset");
        // Read once the reset request has arrived: an empty answer must not close the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mismatchedPasswordsSendNothing() throws Exception {
        ForgetPasswordResetActivity activity = Robolectric.buildActivity(ForgetPasswordResetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.etCode)).setText("1357");
        ((EditText) activity.findViewById(R.id.etPassword1)).setText("newPass#9");
        ((EditText) activity.findViewById(R.id.etPassword2)).setText("newPass#8");
        Thread.sleep(1100);
        // Clicks directly rather than through Tap, then drains the main looper and waits 300 ms of
        // real time, so a check request started by the click would have reached the server before
        // the assertion.
        activity.findViewById(R.id.tvSubmit).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        // An empty list for the check path means the mismatch of newPass#9 and newPass#8 was
        // caught before any network call.
        assertTrue(server.received("/sign/m/forgot/v1/password/check").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
