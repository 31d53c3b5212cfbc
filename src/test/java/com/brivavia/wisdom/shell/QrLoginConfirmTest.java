/*
 * Covers two scan-to-login screens. ServiceQRCodeShowLoginEnsureActivity takes the scanned content
 * and posts its ticket to the scan endpoint when it starts. If the scan is accepted, tapping login
 * posts the same ticket to confirm and closes the screen; after a refused scan the button has no
 * effect. MandateActivity posts the scanned address and a Base64 token to mlogin and closes on
 * success. session() stores the token, user id, cid and role these requests are built from.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Base64;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.ServiceQRCodeShowLoginEnsureActivity;
import com.brivavia.wisdom.testing.Tap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Confirm a web login from a scanned code (SSO scan/confirm) and the authorised login (mlogin). */
@RunWith(RobolectricTestRunner.class)
public class QrLoginConfirmTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    /**
     * Writes the session every test needs and returns the context used to build the start intents.
     */
    private Context session() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-8").putString("id", "u8")
                .putString("cid", "320100200001018888").putInt("role", 0).commit();
        return app;
    }

    @Test
    public void submitsTheTicketThenConfirmsAndCloses() throws Exception {
        Context app = session();
        server.answer("/sign/m/sys/auth/v1/scan", "{\"code\":\"200\",\"message\":\"已扫码\"}");
        server.answer("/sign/m/sys/auth/v1/confirm", "{\"code\":\"200\",\"message\":\"已登录\"}");
        // The ticket is the text after rzsso= in the scanned content, here tk-55.
        Intent intent = new Intent(app, ServiceQRCodeShowLoginEnsureActivity.class).putExtra("content", "rzsso=tk-55");
        ServiceQRCodeShowLoginEnsureActivity activity =
                Robolectric.buildActivity(ServiceQRCodeShowLoginEnsureActivity.class, intent).setup().get();

        // The scan request is sent when the screen starts, before any tap.
        ReceivedRequest scan = server.awaitRequest("/sign/m/sys/auth/v1/scan");
        assertEquals("tk-55", scan.param("ticket"));
        assertEquals("u8", scan.param("userId"));
        assertEquals("tok-8", scan.headers.get("satoken"));
        // Lets the accepted scan reply be handled before the login tap.
        server.idleUntil(() -> true);
        Thread.sleep(1100);
        Tap.tap(activity, R.id.tvLogin);
        ReceivedRequest confirm = server.awaitRequest("/sign/m/sys/auth/v1/confirm");
        assertEquals("tk-55", confirm.param("ticket"));
        server.idleUntil(activity::isFinishing);
    }

    @Test
    public void aRefusedTicketLeavesTheConfirmButtonDead() throws Exception {
        Context app = session();
        // Code 500 makes the scan a refusal.
        server.answer("/sign/m/sys/auth/v1/scan", "{\"code\":\"500\",\"message\":\"二维码已过期\"}");
        ServiceQRCodeShowLoginEnsureActivity activity = Robolectric.buildActivity(ServiceQRCodeShowLoginEnsureActivity.class,
                new Intent(app, ServiceQRCodeShowLoginEnsureActivity.class).putExtra("content", "rzsso=old")).setup().get();
        server.awaitRequest("/sign/m/sys/auth/v1/scan");
        server.idleUntil(() -> true);
        Thread.sleep(1100);
        activity.findViewById(R.id.tvLogin).performClick();
        // Gives a confirm request time to arrive if the click had sent one.
        Thread.sleep(300);
        server.idleUntil(() -> true);
        // No confirm may reach the server after a refused scan, and the screen must stay open.
        assertTrue(server.received("/sign/m/sys/auth/v1/confirm").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mandatePostsTheScannedCodeWithTheTokenAndClosesOnSuccess() {
        Context app = session();
        server.answer("/index.php/mobile/admin/mlogin", "{\"success\":true,\"message\":\"授权成功\"}");
        // The scanned code is a full address, and it must be posted unchanged as qrcode.
        String code = "https://app-server.example/index.php/mobile/admin/mlogin?code=q1";
        MandateActivity activity = Robolectric.buildActivity(MandateActivity.class,
                new Intent(app, MandateActivity.class).putExtra("qrcode", code)).setup().get();
        Tap.tap(activity, R.id.button2);
        ReceivedRequest sent = server.awaitRequest("/index.php/mobile/admin/mlogin");
        assertEquals("POST", sent.method);
        assertEquals(code, sent.param("qrcode"));
        // Only the token's first two bar-separated fields are fixed here: the stored cid, then the
        // role 0.
        assertTrue(new String(Base64.getDecoder().decode(sent.param("token"))).startsWith("320100200001018888|0|"));
        server.idleUntil(activity::isFinishing);
    }
}
