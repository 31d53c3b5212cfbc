/*
 * Drives the app under Robolectric from its launcher activity through at most six screens, with
 * network requests going to a local StandInServer that serves stubs/server-data. Each round first
 * lets the main looper run. It then draws the current activity, plus any dialog still showing,
 * into a 720x1280 PNG under target/screenshots. When no session was given, it taps the dialog's
 * btnAction2. Finally it builds whichever activity the current one started next. A non-empty
 * start.session writes a login into the "info" preferences before the first activity is built. The
 * server is started and installed in the @BeforeClass step, so it is in place before the launcher
 * screen sends anything.
 */
package com.brivavia.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brivavia.wisdom.ui.activity.basicFunction.splash.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import standin.server.StandInNetwork;
import standin.server.StandInServer;

/**
 * The start command (README): plays the host's part. It starts the launcher activity as the launcher does, lets
 * the local stand-in server answer from stubs/server-data, follows each activity the app starts, and writes a
 * screenshot of every screen it reaches to target/screenshots/. On a fresh install it taps 同意 in the privacy
 * dialog, as the person would. -Dstart.session=student|teacher starts with a stored login instead.
 * Not part of the test suite (its name is outside surefire's includes): mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Started once for the whole class; start() reads its list of received requests at the very
     * end.
     */
    private static StandInServer server;

    /**
     * Runs before start(), so even the first requests of the launcher screen reach this server.
     */
    @BeforeClass
    public static void network() throws Exception {
        server = new StandInServer(Paths.get("stubs/server-data"));
        server.start();
        StandInNetwork.install(server);
    }

    @Test
    public void start() throws Exception {
        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Empty by default. Any non-empty value writes the stored login, not only student or
        // teacher. Only the exact value "teacher" selects role 1 and the teacher name; every other
        // value gets role 0.
        String session = System.getProperty("start.session", "");
        if (!session.isEmpty()) {
            // commit() writes synchronously, so the values are in place before the activity is
            // created and reads them.
            app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                    .putString("PRIVACY_POLICY", "1")
                    .putString("satoken", "start-run-token")
                    .putString("cid", "320100200001011234")
                    .putString("name", "teacher".equals(session) ? "王老师" : "李同学")
                    .putInt("role", "teacher".equals(session) ? 1 : 0)
                    .putLong("LOGIN_EXPIRE_IN", 2592000L)
                    .putLong("LOGIN_IN_TIMESTAMP", System.currentTimeMillis())
                    .commit();
        }
        // ACTION_MAIN with CATEGORY_LAUNCHER gives the activity the same action and category a
        // home-screen launch carries, with the class set explicitly.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WelcomeActivity.class);
        File dir = new File("target/screenshots");
        // mkdirs() returns false when the directory already exists, and the result is ignored. A
        // directory that really cannot be made surfaces later as a FileOutputStream error in
        // shoot().
        dir.mkdirs();
        // setup() runs create, start, resume and makes the window visible, so the decor view
        // exists for shoot().
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // The loop ends early once a screen starts no further activity. Each file is named after
        // the round and the class, e.g. 1-WelcomeActivity.png for the first screen.
        for (int screen = 1; screen <= 6; screen++) {
            // Answers come back on other threads and post to the main looper, so the looper runs
            // before the screen is drawn.
            settle();
            shoot(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // getLatestDialog can return a dialog from an earlier screen; the isShowing check
            // keeps an already dismissed one from being tapped again.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (session.isEmpty() && dialog != null && dialog.isShowing()) {
                // If the dialog has no view with this id, nothing is clicked and the loop goes on
                // to look for a started activity.
                View agree = dialog.findViewById(R.id.btnAction2);
                if (agree != null) {
                    agree.performClick();
                    // The click may send requests or start an activity, so the looper runs again
                    // before the next started Intent is read.
                    settle();
                }
            }
            // Pops the next Intent this activity passed to startActivity. An intent without an
            // explicit component cannot be built by class, so it ends the run.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("[start] " + activity.getClass().getName() + " -> " + next.getComponent().getClassName());
            // asSubclass throws ClassCastException when the named class is not an Activity, which
            // fails the run.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The started Intent itself is passed on, so the next screen gets the extras the
            // previous one sent. The previous activity is neither finished nor destroyed here.
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("[start] requests: " + server.received());
    }

    /** Lets the main looper run while the answers of the stand-in server come back. */
    private static void settle() throws InterruptedException {
        // Each settle is 30 rounds of idling plus a 50 ms sleep, about 1.5 s in all; an answer
        // slower than that misses the screenshot that follows.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Draws the activity's decor view and then any showing dialog's decor view onto the same
     * bitmap, so the dialog lies over its screen.
     */
    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the configured w360dp-h640dp at xhdpi, where one dp is two pixels.
        int w = 720, h = 1280;
        // Exact measure specs plus layout force the decor view to the bitmap's size, whatever size
        // its window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's window is measured and laid out to the same full size before it is drawn on
        // top.
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            top.layout(0, 0, w, h);
            top.draw(canvas);
        }
        // PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file);
    }
}
