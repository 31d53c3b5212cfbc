/*
 * Checks the commonly used service tiles. Three canned replies cover the tile list, the apps
 * behind a tile and the app detail. A click on the only tile must chain the two follow-up
 * requests, each carrying an id taken from the previous reply. It must then open the app's mobile
 * URL with the stored satoken appended. awaitRequest and idleUntil on the rule keep the
 * Robolectric main thread in step with the replies.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.work.CommonlyServiceShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Commonly used services — a tile holding one app opens the app's mobile page with the satoken. */
@RunWith(RobolectricTestRunner.class)
public class CommonlyServiceShowActivityTest {
    /**
     * Shared path prefix of the service-center endpoints; every answered path is this prefix plus
     * an endpoint name.
     */
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void aTileWithOneAppOpensItsPageWithTheToken() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the token is stored before the activity starts and reads
        // it.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-9").commit();
        server.answer(FWDT + "commonly-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b1\",\"name\":\"一卡通\"}]}");
        server.answer(FWDT + "auth-service-and-app", "{\"code\":\"200\",\"data\":[{\"businessId\":\"a1\",\"fullName\":\"一卡通\",\"businessType\":\"2\"}]}");
        server.answer(FWDT + "app-detail", "{\"code\":\"200\",\"data\":{\"fullName\":\"一卡通\",\"mobileUrl\":\"https://card.campus.example/m/\"}}");
        CommonlyServiceShowActivity activity = Robolectric.buildActivity(CommonlyServiceShowActivity.class,
                new Intent(app, CommonlyServiceShowActivity.class)).setup().get();

        server.awaitRequest(FWDT + "commonly-business");
        RecyclerView tiles = activity.findViewById(R.id.workbench_king_rv);
        // Waits until the answered tile list has reached the adapter as exactly one item.
        server.idleUntil(() -> tiles.getAdapter().getItemCount() == 1);
        // RecyclerView creates child views only once measured and laid out; an exact 1080 width
        // and a height of at most 1920 give the single tile a child at index 0 to click.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, 1920);
        tiles.getChildAt(0).performClick();

        // The tile id b1 must go out as matterId, and the app id a1 from the second reply as id in
        // the detail request.
        assertEquals("b1", server.awaitRequest(FWDT + "auth-service-and-app").param("matterId"));
        assertEquals("a1", server.awaitRequest(FWDT + "app-detail").param("id"));
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The mobileUrl ends in "/", and "?satoken=sa-9" is appended directly after it.
        assertEquals("https://card.campus.example/m/?satoken=sa-9", opened.getDataString());
        assertEquals("一卡通", opened.getStringExtra("title"));
    }
}
