/*
 * Covers gesture login on Robolectric in three steps: choosing gesture mode on the login type
 * screen, logging in by drawing the stored gesture on the login screen, and saving a new gesture
 * from the lock settings screen. Gestures are drawn by dispatching touch events on a lock view
 * laid out as a 900 by 900 square with no padding. In that layout the grid points sit at 150, 450
 * and 750 on each axis. Server paths are answered by the StandInRule server. The login test checks
 * the sent username and encrypted password, and the save tests check the gesture value and how a
 * server error is handled.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginTypeSelectActivity;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.view.lock.ExpandLockView;
import com.brivavia.wisdom.view.lock.LockActivity;
import com.brivavia.wisdom.testing.Tap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/** Choosing gesture login in settings, then logging in by drawing the stored gesture. */
@RunWith(RobolectricTestRunner.class)
public class GestureLoginTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    /**
     * Builds one MotionEvent with down time and event time both set to now, hands it straight to
     * the view and recycles it. A gesture is therefore a DOWN, then MOVEs, then an UP, each sent
     * as a separate call in that order.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void choosingGestureModeThenDrawingTheGestureLogsInWithTheSavedPassword() {
        Context app = ApplicationProvider.getApplicationContext();
        SharedPreferences info = app.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The stored username and password are what a gesture login sends. zhiwen is set
        // beforehand so the test can see that choosing gesture mode clears it.
        info.edit().putString("username", "2021001").putString("password", "secret#1").putString("zhiwen", "1").commit();
        // The stored gesture "1235" matches the 1-2-3-5 path drawn below.
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putString("gesturePw", "1235").commit();

        LoginTypeSelectActivity select = Robolectric.buildActivity(LoginTypeSelectActivity.class).setup().get();
        Tap.tap(select, R.id.clLogin3);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the third option sets shoushi to "1" and empties zhiwen rather than removing
        // it; the default "x" would show if it were removed.
        assertEquals("1", info.getString("shoushi", ""));
        assertEquals("", info.getString("zhiwen", "x"));
        assertTrue(((CheckBox) select.findViewById(R.id.cbLogin3)).isChecked());

        // A failing code is enough here: the test checks only the body of the token request, not
        // the login outcome.
        server.answer("/sign/m/sys/auth/v1/token", "{\"code\":\"500\",\"message\":\"稍后再试\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlSSLogin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_log_ll).getVisibility());
        ExpandLockView lock = login.findViewById(R.id.login_elv);
        // Fixes the view's bounds so the touch coordinates below land on known grid points: with
        // 900 split in three, each column and row centre is at 150, 450 or 750.
        lock.setPadding(0, 0, 0, 0);
        lock.layout(0, 0, 900, 900);
        // points 1, 2, 3 along the top row, then 5 in the middle
        touch(lock, MotionEvent.ACTION_DOWN, 150, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 450, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 750, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 450, 450);
        touch(lock, MotionEvent.ACTION_UP, 450, 450);

        // Drawing 1-2-3-5 matches the stored gesture and sends the token request with the stored
        // username and the password encrypted by the app's helper.
        JsonObject body = JsonParser.parseString(server.awaitRequest("/sign/m/sys/auth/v1/token").body).getAsJsonObject();
        assertEquals("2021001", body.get("username").getAsString());
        assertEquals(CryptoUtils.getLoginAesEcbEncrypt("secret#1"), body.get("password").getAsString());
    }

    /**
     * The same path as in the login test: the centres of the top row from left to right, then the
     * centre point.
     */
    private static void drawOneTwoThreeFive(ExpandLockView lock) {
        touch(lock, MotionEvent.ACTION_DOWN, 150, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 450, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 750, 150);
        touch(lock, MotionEvent.ACTION_MOVE, 450, 450);
        touch(lock, MotionEvent.ACTION_UP, 450, 450);
    }

    /** Opens the gesture settings screen, draws 1-2-3-5 twice and taps save. */
    private static LockActivity drawTwiceAndSave(Context app) {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class,
                new Intent(app, LockActivity.class).putExtra("tag", "sz")).setup().get();
        ExpandLockView lock = activity.findViewById(R.id.lockviewExpand);
        lock.setPadding(0, 0, 0, 0);
        lock.layout(0, 0, 900, 900);
        drawOneTwoThreeFive(lock);
        // The path is drawn a second time, the same as the first, before save is tapped.
        drawOneTwoThreeFive(lock);
        // Runs what the screen posted during the drawing before the save tap.
        shadowOf(Looper.getMainLooper()).idle();

        Tap.tap(activity, R.id.btnAction2);
        return activity;
    }

    @Test
    public void aGestureDrawnTwiceIsSavedFromTheSaveButton() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-g").commit();
        server.answer("/sign/m/sys/user/v1/gesture", "{\"code\":\"200\",\"message\":\"ok\"}");
        drawTwiceAndSave(app);
        // The gesture is sent to the server as the "gesture" parameter and also written locally to
        // share_data under gesturePw.
        assertEquals("1235", server.awaitRequest("/sign/m/sys/user/v1/gesture").param("gesture"));
        assertEquals("1235", app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("gesturePw", ""));
    }

    @Test
    public void aGestureTheServerFailsToSaveKeepsTheScreenOpen() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-g").commit();
        // Answers the save path with a plain HTTP 500 and no body.
        server.answer(null, "/sign/m/sys/user/v1/gesture", request -> new MockResponse().setResponseCode(500));
        LockActivity activity = drawTwiceAndSave(app);
        // Waits for the app's server-error toast, then checks that the success toast never showed
        // and the screen stays open.
        server.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.base_server)));
        assertFalse(ShadowToast.showedToast("保存成功"));
        assertFalse(activity.isFinishing());
    }
}
