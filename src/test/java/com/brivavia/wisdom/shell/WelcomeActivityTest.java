/*
 * Covers what WelcomeActivity opens at launch. With no stored PRIVACY_POLICY a dialog shows and
 * nothing starts; agreeing stores 1 and declining stores 2, and both go on. With an answer stored,
 * the session fields in the info prefs pick the next screen. Role 0 with token, cid and time left
 * opens MainActivity, and role 1 opens BrowserActivity on the workbench page with the token. A
 * login with less than a day left, or one with no cid, opens LoginActivity.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.splash.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy gate and resuming a stored session, as the launcher starts WelcomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Tests read and write the same info file the activity reads at launch.
     */
    private SharedPreferences info() {
        return ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * Builds the activity, drains the main looper so posted navigation runs, and returns the first
     * intent it started, or null if it started none.
     */
    private Intent launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freshInstallAsksFirstAndAgreeingWritesOneThenGoesToLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a fresh install nothing has started yet, because the dialog is waiting for an answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // btnAction2 stores 1, and because no session is stored the next screen is LoginActivity.
        dialog.findViewById(R.id.btnAction2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", info().getString("PRIVACY_POLICY", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningWritesTwoAndStillGoesOn() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // btnAction1 stores 2 and navigation still happens; which screen comes next is not checked
        // here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", info().getString("PRIVACY_POLICY", ""));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedStudentSessionOpensTheMainTabs() {
        // LOGIN_EXPIRE_IN is 604800 seconds, seven days, while LOGIN_IN_TIMESTAMP is in
        // milliseconds and set to now, so nearly the whole span remains.
        info().edit().putString("PRIVACY_POLICY", "1").putString("satoken", "t").putString("cid", "c")
                .putInt("role", 0).putLong("LOGIN_EXPIRE_IN", 604800)
                .putLong("LOGIN_IN_TIMESTAMP", System.currentTimeMillis()).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedTeacherSessionOpensTheWorkbenchPageWithTheToken() {
        // No expiry fields are stored for role 1, and the test still expects the browser page.
        info().edit().putString("PRIVACY_POLICY", "2").putString("satoken", "tk9").putString("cid", "c")
                .putInt("role", 1).commit();
        Intent next = launch();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // Only the path and the token query are checked, not the host.
        assertTrue(next.getData().toString().endsWith("/llm-app/workbench?token=tk9"));
    }

    @Test
    public void loginWithinOneDayOfItsExpiryCountsAsExpired() {
        long now = System.currentTimeMillis();
        // 7 days valid, logged in 6 days and 1 hour ago: less than a day left
        info().edit().putString("PRIVACY_POLICY", "1").putString("satoken", "t").putString("cid", "c")
                .putInt("role", 0).putLong("LOGIN_EXPIRE_IN", 604800)
                .putLong("LOGIN_IN_TIMESTAMP", now - (6 * 86400L + 3600) * 1000).commit();
        // Elapsed time is 6 × 86400 + 3600 = 522000 s, leaving 604800 − 522000 = 82800 s, or 23
        // hours, which is under a day, so the login page opens.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void missingIdCardMeansLogin() {
        // A token alone, with no cid stored, does not resume the session.
        info().edit().putString("PRIVACY_POLICY", "1").putString("satoken", "t").commit();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
