/*
 * Checks the older news detail screen, which posts the item's id to a show endpoint named after
 * the column passed as the url extra, then displays the title and the HTML body. The first test
 * checks the POST and that the content area appears. The second checks the body handed to the
 * WebView, where the font-size in the HTML is enlarged but an equal width value is left alone.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.second.WzDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Read an old news item from the hall, at the endpoint of the column it came from. */
@RunWith(RobolectricTestRunner.class)
public class WzDetailTest {
    /**
     * The url extra ygxw_xxgk combined with the _show suffix gives this path.
     */
    private static final String SHOW = "/index.php/mobile/admin/ygxw_xxgk_show";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void postsTheIdToTheColumnsEndpointAndShowsTheItem() {
        Context app = ApplicationProvider.getApplicationContext();
        // A cid is stored so that the request can carry a token.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3201").commit();
        // addtime is in epoch seconds, and the body is inline-styled HTML.
        server.answer(SHOW, "{\"error\":0,\"data\":{\"title_first\":\"信息公开年报\",\"addtime\":\"1764547200\",\"edituser\":\"校办\",\"atc_cnt\":\"<p style=\\\"font-size:12px;\\\">正文</p>\"}}");

        WzDetail activity = Robolectric.buildActivity(WzDetail.class,
                new Intent(app, WzDetail.class).putExtra("url", "ygxw_xxgk").putExtra("id", "n5")).setup().get();

        ReceivedRequest sent = server.awaitRequest(SHOW);
        // The id is posted, together with a token that is not empty.
        assertEquals("POST", sent.method);
        assertEquals("n5", sent.param("id"));
        assertTrue(sent.param("token") != null && !sent.param("token").isEmpty());
        TextView title = activity.findViewById(R.id.tv_title);
        // The title appears once the reply has been applied.
        server.idleUntil(() -> "信息公开年报".contentEquals(title.getText()));
        // The content area is shown along with it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llContent).getVisibility());
    }

    @Test
    public void theBodysFontSizeIsEnlargedButAnEqualWidthStays() {
        Context app = ApplicationProvider.getApplicationContext();
        // Same font-size as the first test, but with width also set to 12px.
        server.answer(SHOW, "{\"error\":0,\"data\":{\"title_first\":\"招生简章\",\"addtime\":\"1764547200\","
                + "\"atc_cnt\":\"<p style=\\\"font-size:12px;width:12px\\\">正文</p>\"}}");
        WzDetail activity = Robolectric.buildActivity(WzDetail.class,
                new Intent(app, WzDetail.class).putExtra("url", "ygxw_xxgk").putExtra("id", "n6")).setup().get();

        WebView body = activity.findViewById(R.id.webview);
        // Waits until the screen has loaded data into the WebView.
        server.idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        // font-size:12px becomes 45px while width:12px stays as it was, so the rewrite touches
        // only the font-size value.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p style=\"font-size:45px;width:12px\">正文</p>"));
    }
}
