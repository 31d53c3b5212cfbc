/*
 * Runs the update check that constructing UtilsVersionUpdate starts, with the server answering a
 * chosen published version code, then checks whether an update dialog or a toast follows. The hint
 * flag decides whether an up-to-date result is reported as a toast.
 */
package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.testing.StandInRule;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;

/** The update check offers the published build only when its version code is above the installed one (168). */
@RunWith(RobolectricTestRunner.class)
public class UtilsVersionUpdateTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Both answers are set before the activity and the check exist, so they are in place when the
     * check's requests arrive.
     */
    private void check(int versionCode, boolean hint) {
        String path = HttpUrl.get(ApiService.getServiceCenterUrl("/bsfwdt/app/publish/v1/check")).encodedPath();
        server.answer(path, "{\"code\":\"200\",\"data\":{\"versionCode\":" + versionCode
                + ",\"installPackage\":\"https://download.example/wise.apk\",\"updateDescription\":\"修复问题\"}}");
        server.answer("/version.json", "{\"code\":\"200\",\"data\":{\"version\":1,\"range\":\"1-1-1-0\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UtilsVersionUpdate(activity, hint);
        // The check runs asynchronously, and seeing its request only proves that it was sent.
        server.awaitRequest(path);
        // any call that answer starts has ended and its answer reached the app
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        server.idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Callbacks posted to the main looper from those answers run here, before the test's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerPublishedVersionOpensTheUpdateDialog() {
        check(169, false);
        // The dialog may need further idling after check returns, so the test waits for one to
        // appear.
        server.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installedVersionIsNotOfferedAgain() {
        // 169 above 168 opens the dialog, while 168, equal to the installed code, opens none, so
        // only a strictly higher code is offered.
        check(168, false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void askingWhenUpToDateSaysSoOnce() {
        check(168, true);
        // With hint true, an up-to-date check shows the base_new text as exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_new), ShadowToast.getTextOfLatestToast());
    }
}
