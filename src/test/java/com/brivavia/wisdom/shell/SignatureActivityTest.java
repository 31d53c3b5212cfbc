/*
 * Drives SignatureActivity under Robolectric. Each activity is built from its own getNewIntent
 * factory, gets raw touch events on the signature pad, and then has its save button tapped. The
 * checks are the result code, the FILE_PATH extra and the image file on disk. The first test
 * expects a save with nothing drawn to leave the screen open and write nothing, and a later save
 * after one stroke to finish with the path. The second test points the output inside a regular
 * file, so the write cannot succeed, and expects the screen to stay open.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A handwritten signature is saved as an image and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * JUnit runs this before each test method, ahead of any activity being built, so whatever it
     * sets up applies to every activity the tests below create.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }


    /**
     * Builds a single-pointer MotionEvent with equal down and event times and meta state 0, and
     * dispatches it straight to the given view. The event is recycled afterwards because obtain()
     * takes it from a shared pool; a stroke is several calls with ACTION_DOWN, ACTION_MOVE and
     * ACTION_UP in that order.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws one stroke on the pad and, past the button's one-second guard, taps save. */
    private static void signAndSave(SignatureActivity activity) throws InterruptedException {
        View sign = activity.findViewById(R.id.signView);
        // DOWN at (20, 20), MOVE to (60, 40) and UP at the same point give the pad one complete
        // gesture that covers some distance, not just a single point.
        touch(sign, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sign, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sign, MotionEvent.ACTION_UP, 60, 40);
        // 1100 ms is 100 ms past the guard, so the tap below is not dropped for coming too soon.
        Thread.sleep(1100);
        Tap.tap(activity, R.id.uploadBtn);
        // Runs the main-looper tasks the tap posted, so the save and any finish() happen before
        // the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nothingIsSavedBeforeSigningThenTheDrawingIsReturned() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The file sits in the app's files dir and does not exist yet, so its existence later
        // shows a write took place.
        File image = new File(app.getFilesDir(), "graduatePersonSignImage.png");
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class,
                SignatureActivity.getNewIntent(app, image.getPath(), false, "请在框内签名")).setup().get();

        // Without this pause the tap could be ignored for being too early, and the two assertFalse
        // checks would then pass without the empty-pad case ever being tried.
        Thread.sleep(1100);
        activity.findViewById(R.id.uploadBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty pad must neither finish the activity nor create the file.
        assertFalse(activity.isFinishing());
        assertFalse(image.exists());

        signAndSave(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller gets back the same path it passed in, and the file now holds bytes.
        assertEquals(image.getPath(), shadowOf(activity).getResultIntent().getStringExtra("FILE_PATH"));
        assertTrue(image.length() > 0);
    }

    @Test
    public void aSignatureThatCannotBeWrittenKeepsTheScreenOpen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        File notAFolder = new File(app.getFilesDir(), "signs");
        // A regular file named signs becomes the image's parent, so the image's directory is a
        // file and the image cannot be written.
        assertTrue(notAFolder.createNewFile());
        File image = new File(notAFolder, "graduatePersonSignImage.png");
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class,
                SignatureActivity.getNewIntent(app, image.getPath(), false, "请在框内签名")).setup().get();

        signAndSave(activity);

        // A failed write keeps the screen open and leaves no image behind.
        assertFalse(activity.isFinishing());
        assertFalse(image.exists());
    }
}
