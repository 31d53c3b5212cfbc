package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

/** The update check offers the published build only when its version code is above the installed one (168). */
@RunWith(RobolectricTestRunner.class)
public class UtilsVersionUpdateTest {
    @Rule
    public StandInRule server = new StandInRule();

    private void check(int versionCode) {
        String path = HttpUrl.get(ApiService.getServiceCenterUrl("/bsfwdt/app/publish/v1/check")).encodedPath();
        server.answer(path, "{\"code\":\"200\",\"data\":{\"versionCode\":" + versionCode
                + ",\"installPackage\":\"https://download.example/wise.apk\",\"updateDescription\":\"修复问题\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UtilsVersionUpdate(activity, false);
        server.awaitRequest(path);
        server.awaitRequest("/version.json");
    }

    @Test
    public void newerPublishedVersionOpensTheUpdateDialog() {
        check(169);
        server.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installedVersionIsNotOfferedAgain() {
        check(168);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
