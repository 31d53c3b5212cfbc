/*
 * Drives the fixed-asset detail screen against answers registered on the StandInRule server: the
 * screen logs in to the asset system first, then asks for the record by the id passed as the "id"
 * intent extra. One test follows the success path and checks that the token from the login answer
 * is sent as X-Access-Token and that the asset name reaches the title. The other refuses the login
 * and checks that the loading view is gone and the no-data view shows.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The fixed-asset record a scanned code names (asset system answered by the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CapitalDetailActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void logsInToTheAssetSystemThenShowsTheRecord() {
        // The login answer's result.token, "as-tk", is the value the record request must carry in
        // its X-Access-Token header.
        server.answer("/wjglxt-server/sys/mLogin", "{\"success\":true,\"result\":{\"token\":\"as-tk\"}}");
        server.answer("/wjglxt-server/asset_archives/queryById",
                "{\"success\":true,\"result\":{\"id\":\"asset-31\",\"assetName\":\"多媒体投影仪\",\"assetNum\":\"ZC-0031\"}}");
        // The image path is answered with an empty result list next to the record answer.
        server.answer("/wjglxt-server/asset_archives/get_image_url", "{\"success\":true,\"result\":[]}");
        Context app = ApplicationProvider.getApplicationContext();
        CapitalDetailActivity activity = Robolectric.buildActivity(CapitalDetailActivity.class,
                new Intent(app, CapitalDetailActivity.class).putExtra("id", "asset-31")).setup().get();

        ReceivedRequest detail = server.awaitRequest("/wjglxt-server/asset_archives/queryById");
        assertEquals("as-tk", detail.headers.get("X-Access-Token"));
        assertEquals("asset-31", detail.param("id"));
        TextView title = activity.findViewById(R.id.tvCapitalTitle);
        // The title changes only after the answer has been handled, so the test idles until it
        // matches instead of reading it once.
        server.idleUntil(() -> "多媒体投影仪".contentEquals(title.getText()));
    }

    @Test
    public void aRefusedLoginEndsTheLoadingWithNoRecord() {
        server.answer("/wjglxt-server/sys/mLogin", "{\"success\":false,\"message\":\"用户名或密码错误\"}");
        Context app = ApplicationProvider.getApplicationContext();
        CapitalDetailActivity activity = Robolectric.buildActivity(CapitalDetailActivity.class,
                new Intent(app, CapitalDetailActivity.class).putExtra("id", "asset-31")).setup().get();

        // Waits until the login has been sent; in this test no record path is answered at all.
        server.awaitRequest("/wjglxt-server/sys/mLogin");
        assertEquals(View.GONE, activity.findViewById(R.id.loadView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoData).getVisibility());
    }
}
