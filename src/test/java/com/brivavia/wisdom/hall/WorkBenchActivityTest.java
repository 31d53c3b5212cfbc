/*
 * Checks the older hall workbench settings screen opened by code 9999. Its hall request carries a
 * Base64 token built from the stored cid. The answer has two groups, and the first is long enough
 * to push the second group's tile below the screen. The test scrolls the page to that tile, adds
 * it with its button, saves with the header action, and then reads the saved choice from the
 * "info" preferences. The helpers find a laid-out tile by its text and read its position in the
 * window.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.work.WorkBenchActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** The old hall workbench settings [9999] — all hall modules listed by section and scrolled to by finger, the choice saved. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchActivityTest {
    /**
     * Hall endpoint that is both answered and awaited.
     */
    private static final String HALL = "/index.php/mobile/admin/hall";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheHallModulesAndSavesTheChoice() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The token sent with the hall request starts with this cid.
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3203").putInt("role", 1).commit();
        // The first group has eight rows of apps, so the second group starts below the screen.
        StringBuilder apps = new StringBuilder();
        // 32 apps at four per row make the eight rows the comment above counts.
        for (int i = 0; i < 32; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"id\":\"a").append(i).append("\",\"title\":\"成绩查询").append(i).append("\"}");
        }
        server.answer(HALL, "{\"error\":0,\"data\":[{\"id\":\"s1\",\"title\":\"教务服务\",\"affairData\":[" + apps + "]},"
                + "{\"id\":\"s2\",\"title\":\"生活服务\",\"affairData\":[{\"id\":\"b1\",\"title\":\"一卡通充值\"}]}]}");
        StartActUtils.startActivityUtil(home, "9999");
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ReceivedRequest sent = server.awaitRequest(HALL);
        // The token query parameter decodes to text whose part before the first pipe is the cid
        // 3203.
        assertEquals("3203", new String(Base64.getDecoder().decode(sent.param("token"))).split("\\|")[0]);
        RecyclerView all = activity.findViewById(R.id.workbench_apps_mrv);
        // The 33 apps alone cannot pass 34, so the wait ends only once the list holds more entries
        // than the apps.
        server.idleUntil(() -> all.getAdapter().getItemCount() > 34);
        // Lays the page out so that tiles and their window positions exist.
        Tap.layout(activity);
        assertTrue(shows(all, "教务服务"));

        // The second group lies below the screen; the page scrolls a finger down to it, and its app is added.
        View tile = tile(all, "一卡通充值");
        // Before scrolling, the second group's tile lies below 1280 pixels.
        assertTrue(top(tile) > 1280);
        ((ScrollView) all.getParent().getParent()).scrollBy(0, top(tile) - 640);
        Tap.layout(activity);
        // The tile is looked up again after the new layout, and it must now be fully inside 0 to
        // 1280.
        tile = tile(all, "一卡通充值");
        assertTrue(top(tile) > 0 && top(tile) + tile.getHeight() < 1280);
        Tap.tap(tile, R.id.btn);
        // Adding the tile puts exactly one item in the chosen-apps list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.workbench_king_rv)).getAdapter().getItemCount());

        Thread.sleep(1100);
        Tap.tap(activity, R.id.header_right);
        assertTrue(activity.isFinishing());
        // Saving stores the chosen app ids under sclist, here only b1, and the screen finishes.
        assertEquals("b1", activity.getSharedPreferences("info", Context.MODE_PRIVATE).getString("sclist", ""));
    }

    /** The app tile of the list that shows this name. */
    private static View tile(RecyclerView list, String name) {
        // Only laid-out children are searched, so the tile has to be on screen or in the layout
        // window, otherwise the AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not laid out");
    }

    /**
     * Returns the view's top in window coordinates, which stays comparable after the ScrollView
     * moves.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
