/*
 * Drives OldMainActivity under Robolectric as a staff user and checks its tabs against canned
 * replies from the rule's local server. Each test stores the role and name in the "info"
 * preferences and builds the activity. It then switches tabs with tab(), which sets the index,
 * drains the main looper and returns the view of the first attached fragment of the requested
 * type. Replies are handled off the test's flow, so assertions wait in server.idleUntil, re-laying
 * out lists with Tap.layout until the expected rows exist. Started screens are read back from the
 * activity's shadow in the order they were started.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.setting.AboutActivity;
import com.brivavia.wisdom.ui.activity.setting.ChangePasswordActivity;
import com.brivavia.wisdom.ui.activity.setting.YjActivity;
import com.brivavia.wisdom.ui.activity.work.WorkBenchSearchActivity;
import com.brivavia.wisdom.ui.fragment.home.MineFragment;
import com.brivavia.wisdom.ui.fragment.home.StudentMessageNewFragment;
import com.brivavia.wisdom.ui.fragment.home.WorkbenchFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/** The old main screen's tabs for staff (home, hall, news, mine): the hall's apps and the mine rows work by finger. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTabsTest {
    /**
     * Serves the answers registered with answer() for each test and records the requests it
     * receives, which the tests count and inspect.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Set in start() and replaced by tests that need a fresh screen, so tab() and next() act on
     * whichever activity was built last.
     */
    private OldMainActivity main;

    @Before
    public void start() throws Exception {
        // Called before the activity is built, so the screens' bound click handlers respond to the
        // taps below.
        ButterKnifeClicks.enable();
        Context app = ApplicationProvider.getApplicationContext();
        // Role 1 gives the staff tabs, where index 3 is MineFragment; the student test further
        // down stores 0 and finds StudentMessageNewFragment at that index.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", 1).putString("name", "张老师").commit();
        // setup() drives the activity through create, start, resume and visible, so the tab
        // fragments are attached when tab() looks them up.
        main = Robolectric.buildActivity(OldMainActivity.class, new Intent(app, OldMainActivity.class)).setup().get();
    }

    private View tab(int index, Class<? extends Fragment> type) {
        // Idling the looper after setting the index lets the tab switch run before the fragment
        // lookup.
        OldMainActivity.setIndex(index);
        ShadowLooper.idleMainLooper();
        // get() throws NoSuchElementException when no fragment of that type is attached, so a
        // wrong index fails here rather than at a later null view.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private String next() {
        // Takes the oldest start recorded since the last read, so each call pairs with one earlier
        // tap; if nothing was started, getComponent() on null throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineRowsShowTheirWordsAndOpenTheirScreens() throws Exception {
        View mine = tab(3, MineFragment.class);
        // More than a second passes before each tap so the row's click handler does not drop it as
        // a repeat of the previous tap.
        Thread.sleep(1100);
        Tap.tap(mine, R.id.mine_modify_pwd_rl);
        assertEquals(ChangePasswordActivity.class.getName(), next());
        // Runs the main-thread work queued by the previous tap before the next row is tapped.
        ShadowLooper.idleMainLooper();
        Thread.sleep(1100);
        Tap.tap(mine, R.id.mine_about_rl);
        assertEquals(AboutActivity.class.getName(), next());
        ShadowLooper.idleMainLooper();
        Thread.sleep(1100);
        Tap.tap(mine, R.id.mine_card_rl); // no card bound yet
        assertEquals("请先去个人信息中心绑定校园卡！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackTheServerRefusesSaysWhyAndKeepsTheText() throws Exception {
        // The feedback submit goes to this path, and the server refuses it with error 1 and a
        // message that the screen must show as a toast.
        server.answer("/legacy/app.mh.php", "{\"error\":1,\"message\":\"令牌已失效\"}");
        View mine = tab(3, MineFragment.class);
        Thread.sleep(1100);
        Tap.tap(mine, R.id.mine_feedback_rl);
        // The mine row only records an intent; building YjActivity from that intent gives a real
        // feedback screen to type into.
        Activity feedback = Robolectric.buildActivity(YjActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) feedback.findViewById(R.id.et_title)).setText("食堂排队");
        ((TextView) feedback.findViewById(R.id.et_content)).setText("午餐窗口太少");
        // Clears the tap guards so the submit tap, made right after the row tap, is not dropped,
        // without the one-second pause used elsewhere.
        StandInRule.resetTapGuards();
        Tap.tap(feedback, R.id.bt_tj);
        // The screen must still be open after the refusal, so the typed title and content are not
        // lost.
        server.idleUntil(() -> "令牌已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void hallShowsItsAppsAsIconsAndOpensOneAndTheSearch() throws Exception {
        // The hall reply holds one group with one app opened as h5, with its page address.
        server.answer("/index.php/mobile/admin/hall", "{\"error\":0,\"data\":[{\"id\":\"g1\",\"title\":\"教务服务\",\"affairData\":"
                + "[{\"id\":\"a1\",\"title\":\"成绩查询\",\"openway\":\"h5\",\"h5_url\":\"https://campus.example/score\"}]}]}");
        View hall = tab(1, WorkbenchFragment.class);
        // Each poll lays the view out again, since RecyclerView only creates item views during
        // layout.
        server.idleUntil(() -> {
            Tap.layout(hall);
            return hall.findViewById(R.id.item_app_iv) != null;
        });

        // The app's tile keeps its loaded icon to 40dp, so the group's apps stay on screen.
        View icon = hall.findViewById(R.id.item_app_iv);
        // 40dp in pixels is 40 × density rounded: at density 1.5 the icon must measure 60 × 60 px,
        // at 2.0 it must measure 80 × 80 px.
        float density = icon.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(40 * density), icon.getWidth());
        assertEquals(Math.round(40 * density), icon.getHeight());
        // The tile is the parent of the app's row, and clicking that parent is what opens the app.
        View tile = (View) hall.findViewById(R.id.item_app_rl).getParent();
        // 200dp is the bound used here; a taller tile fails even when its icon is 40dp.
        assertTrue(tile.isShown() && tile.getHeight() < 200 * density);
        tile.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // An h5 app opens the in-app browser, with the app's title passed as the title extra.
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("成绩查询", opened.getStringExtra("title"));

        // The search button is on the same hall view, so no tab switch is needed.
        Tap.tap(hall, R.id.ivSearch);
        assertEquals(WorkBenchSearchActivity.class.getName(), next());
    }

    @Test
    public void aFavouriteWithoutAnOpenWayOpensNothingWhenTapped() throws Exception {
        // The favourite has no openway field, which is the case under test.
        server.answer("/index.php/mobile/admin/favor", "{\"error\":0,\"data\":[{\"id\":\"a2\",\"title\":\"课表\"}]}");
        RecyclerView grid = tab(1, WorkbenchFragment.class).findViewById(R.id.workbench_king_rv);
        server.idleUntil(() -> {
            Tap.layout(grid);
            return grid.getChildCount() > 0
                    && "课表".contentEquals(((TextView) grid.findViewById(R.id.item_app_title_tv)).getText());
        });
        // Drops the starts recorded while the tab came up, so the null below can only come from
        // the tap.
        shadowOf(main).clearNextStartedActivities();
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefreshedFavouriteWithoutAnOpenWayDropsTheIconOfTheTileItReplaces() throws Exception {
        String favor = "/index.php/mobile/admin/favor";
        // The first favourite has openway other, so its tile gets an icon that is not the
        // placeholder.
        server.answer(favor, "{\"error\":0,\"data\":[{\"id\":\"m\",\"title\":\"更多\",\"openway\":\"other\"}]}");
        View grid = tab(1, WorkbenchFragment.class).findViewById(R.id.workbench_king_rv);
        // Waits until the tile's drawable comes from a resource other than the placeholder, so the
        // first reply's icon is in place before the tile is reused.
        server.idleUntil(() -> {
            Tap.layout(grid);
            ImageView icon = grid.findViewById(R.id.item_app_iv);
            return icon != null && icon.getDrawable() != null
                    && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.ic_new_placeholder_2;
        });

        // The server now lists a favourite without an open way in the same tile.
        server.answer(favor, "{\"error\":0,\"data\":[{\"id\":\"a2\",\"title\":\"课表\"}]}");
        // Counts the requests made so far, so the wait below can tell the refetch's reply apart
        // from the first one.
        int asked = server.received(favor).size();
        ((WorkbenchFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(WorkbenchFragment.class::isInstance).findFirst().get()).onRefresh();
        server.idleUntil(() -> {
            Tap.layout(grid);
            return server.received(favor).size() > asked
                    && "课表".contentEquals(((TextView) grid.findViewById(R.id.item_app_title_tv)).getText());
        });
        ImageView icon = grid.findViewById(R.id.item_app_iv);
        // The reused tile must fall back to the placeholder instead of keeping the first
        // favourite's icon.
        assertEquals(R.mipmap.ic_new_placeholder_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesStayInTheGridWhenTheHallAnswersAfterThem() throws Exception {
        // Holds back the hall reply until the favourites are on screen, which forces the hall to
        // answer second.
        CountDownLatch favouritesShown = new CountDownLatch(1);
        server.answer("/index.php/mobile/admin/favor", "{\"error\":0,\"data\":[{\"id\":\"a2\",\"title\":\"课表\",\"openway\":\"h5\"}]}");
        // The handler blocks for up to 10 s; if the latch is never counted down it answers anyway,
        // so the test cannot hang here.
        server.answer(null, "/index.php/mobile/admin/hall", request -> {
            try {
                favouritesShown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            return StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"g1\",\"title\":\"教务服务\",\"affairData\":"
                    + "[{\"id\":\"a1\",\"title\":\"成绩查询\",\"openway\":\"h5\"}]}]}");
        });
        View hall = tab(1, WorkbenchFragment.class);
        RecyclerView grid = hall.findViewById(R.id.workbench_king_rv);
        // Waits until the favourite's title appears in the grid.
        server.idleUntil(() -> Views.find(grid, "课表") != null);

        // No selection is saved, so the hall's later reply leaves the favourites in the grid.
        favouritesShown.countDown();
        // Waits for the group title in the hall's own list, so the hall reply has been applied
        // before the grid is checked again.
        server.idleUntil(() -> Views.find(hall.findViewById(R.id.workbench_apps_mrv), "教务服务") != null);
        assertNotNull(Views.find(grid, "课表"));
    }

    @Test
    public void anEmptyCarouselReplyLeavesTheHomeAndHallTabsRunning() throws Exception {
        String carousel = "/index.php/mobile/admin/carousel";
        // The reply under test is an empty body, not JSON.
        server.answer(carousel, "");
        // A second activity is built after the one from start(), so both screens ask for the
        // carousel.
        main = Robolectric.buildActivity(OldMainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), OldMainActivity.class)).setup().get();
        tab(1, WorkbenchFragment.class);
        server.idleUntil(() -> server.received(carousel).size() >= 3); // the first tab of the set-up's screen, then this screen's two
        server.awaitRequest(carousel);
        // The hall tab is still shown after the empty replies were handled.
        assertTrue(tab(1, WorkbenchFragment.class).isShown());
    }

    @Test
    public void aStudentsNoticesLoadTheNextPageAtTheEndOfTheList() throws Exception {
        // The reply echoes the page parameter, so page n lists one notice whose id and title
        // contain n.
        server.answer(null, "/index.php/mobile/notice/list", request -> StandInServer.json(
                "{\"error\":0,\"data\":[{\"id\":\"n" + request.param("page") + "\",\"title\":\"第" + request.param("page") + "页通知\"}]}"));
        Context app = ApplicationProvider.getApplicationContext();
        // Role 0 is the student role, where index 3 holds the notices fragment.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", 0).putString("name", "李同学").commit();
        // The activity from start() was built with the staff role; this one is built after the
        // student role is stored.
        main = Robolectric.buildActivity(OldMainActivity.class, new Intent(app, OldMainActivity.class)).setup().get();
        View notices = tab(3, StudentMessageNewFragment.class);
        server.idleUntil(() -> Views.find(notices, "第1页通知") != null);

        // Invokes the list's load-more callback directly, in place of scrolling to the end of the
        // list.
        Views.loadingListener(notices.findViewById(R.id.recyclerView)).onLoadMore();
        server.idleUntil(() -> Views.find(notices, "第2页通知") != null);
        // Page 1 must still be listed, so page 2 is appended to the list instead of replacing it.
        assertNotNull(Views.find(notices, "第1页通知"));
    }
}
