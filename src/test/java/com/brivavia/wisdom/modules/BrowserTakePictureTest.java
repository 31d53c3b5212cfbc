/*
 * Checks that BrowserActivity in camera-only mode answers a page's image file input by starting
 * the camera and handing back the captured file. The test builds the activity with the camera-only
 * extra and finds its WebView. It then calls the installed chrome client's onShowFileChooser
 * directly with an image capture request, writes bytes into the file the camera intent names, and
 * returns RESULT_OK with no data. The page's callback must then get exactly that file as a file
 * URI.
 */
package com.brivavia.wisdom.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The dormitory H5 page (camera only) takes a photo for its file input. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTakePictureTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Depth-first search returning the first WebView in child order, or null when there is none; a
     * view that is neither a WebView nor a ViewGroup ends the loop at once because of the
     * instanceof test in its condition.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cameraPhotoGoesToThePagesFileInput() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        // commit() writes synchronously, so the value is stored before the activity is built.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("PRIVACY_POLICY", "1").commit();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dorm.campus.example/h5/#/pages/review/index?token=t1"),
                app, BrowserActivity.class).putExtra("isOpenCameraOnly", true).putExtra("isHideActivityTitle", true).putExtra("title", "宿管系统");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView page = findWebView(browser.getWindow().getDecorView());

        // A one-slot holder, because the lambda below can only capture effectively final locals.
        Uri[][] received = new Uri[1][];
        // Calls the client as the WebView would for an input that accepts images with capture;
        // createIntent returns null, so the camera intent checked below comes from the activity
        // itself.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> received[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Intent camera = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT holds the content URI the camera is to write into, and the authority check
        // ties it to the app's FileProvider.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileProvider", output.getAuthority());
        // Assumes the URI's last segment names a file directly in the cache dir, and writes the
        // photo there as the camera would.
        File photo = new File(app.getCacheDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEGDATA".getBytes());
        }
        // The camera answers without data; the photo is in the file it was given.
        shadowOf(browser).receiveResult(camera, Activity.RESULT_OK, null);

        // Exactly one URI reaches the page, and it is a file URI for the written photo, not the
        // content URI the camera was given.
        assertArrayEquals(new Uri[]{Uri.fromFile(photo)}, received[0]);
    }
}
