/*
 * Tests the online-apply screen. The classification reply builds a ViewPager with a leading
 * recently-used page plus one page per classification. The recently-used page requests
 * commonly-business, and selecting a later page requests auth-business for that classification's
 * id. The second test presses Enter twice in the search box. The recently-used page must still
 * hold three cards, so overlapping search answers must replace the cards rather than add to them.
 * recentPage and cardCount reach through the fragment manager and the ConcatAdapter to read that
 * page's list.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.OnlineApplyListActivity;
import com.brivavia.wisdom.ui.activity.h5.OnlineApplyListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Apply online — a page per service classification after "recently used", each listing its services. */
@RunWith(RobolectricTestRunner.class)
public class OnlineApplyListActivityTest {
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void buildsAPagePerClassificationAndListsItsServices() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-6").commit();
        server.answer(FWDT + "service-classification", "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"name\":\"教务服务\"},{\"id\":\"c2\",\"name\":\"后勤服务\"}]}");
        server.answer(FWDT + "commonly-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b1\",\"name\":\"成绩单打印\"}]}");
        server.answer(FWDT + "auth-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b2\",\"name\":\"报修\",\"serviceClassificationName\":\"后勤服务\"}]}");

        OnlineApplyListActivity activity = Robolectric.buildActivity(OnlineApplyListActivity.class,
                new Intent(app, OnlineApplyListActivity.class)).setup().get();

        // The stored satoken must travel as a request header, not a parameter.
        assertEquals("sa-6", server.awaitRequest(FWDT + "service-classification").headers.get("satoken"));
        ViewPager pages = activity.findViewById(R.id.base_vg);
        server.idleUntil(() -> pages.getAdapter() != null);
        // Two classifications are answered yet three pages are expected: the recently-used page
        // plus c1 and c2.
        assertEquals(3, pages.getAdapter().getCount());
        server.awaitRequest(FWDT + "commonly-business");

        // Index 0 is the recently-used page, so index 2 is the second classification, c2.
        pages.setCurrentItem(2);
        // Other pages may also have requested auth-business, so the wait looks for any request
        // with c2 rather than the first one received.
        server.idleUntil(() -> server.received(FWDT + "auth-business").stream().anyMatch(r -> "c2".equals(r.param("serviceClassificationId"))));
        ReceivedRequest sent = server.awaitRequest(FWDT + "auth-business");
        // Each classification page asks for 50 services at a time.
        assertEquals("50", sent.param("pageSize"));
    }

    @Test
    public void searchingTwiceQuicklyShowsEachCardOnce() {
        Context app = ApplicationProvider.getApplicationContext();
        server.answer(FWDT + "service-classification", "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"name\":\"教务服务\"},{\"id\":\"c2\",\"name\":\"后勤服务\"}]}");
        server.answer(FWDT + "commonly-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b1\",\"name\":\"报修登记\"}]}");
        server.answer(FWDT + "auth-business", "{\"code\":\"200\",\"data\":[{\"id\":\"b2\",\"name\":\"报修\",\"serviceClassification\":\"c2\",\"serviceClassificationName\":\"后勤服务\"}]}");
        OnlineApplyListActivity activity = Robolectric.buildActivity(OnlineApplyListActivity.class,
                new Intent(app, OnlineApplyListActivity.class)).setup().get();
        ViewPager pages = activity.findViewById(R.id.base_vg);
        server.idleUntil(() -> pages.getAdapter() != null);
        // Waits for the initial auth-business request so the first card count is taken after it.
        server.awaitRequest(FWDT + "auth-business");
        RecyclerView cards = recentPage(activity).getView().findViewById(R.id.recyclerView);
        assertEquals(3, cardCount(cards));

        // Enter pressed twice before the first answers come back.
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("报修");
        // Marks how many requests came before the search, so skip(sent) below looks only at the
        // search requests.
        int sent = server.received(FWDT + "auth-business").size();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Search requests carry an empty serviceClassificationId; two of them after the mark means
        // each Enter press sent its own request.
        server.idleUntil(() -> server.received(FWDT + "auth-business").stream().skip(sent).filter(r -> "".equals(r.param("serviceClassificationId"))).count() == 2);
        server.awaitRequest(FWDT + "auth-business");

        // The recently-used card and one card per classification.
        assertEquals(3, cardCount(cards));
    }

    /**
     * The recently-used page is the OnlineApplyListFragment whose "type" argument is the empty
     * string; an AssertionError makes a missing page fail with a message.
     */
    private static Fragment recentPage(OnlineApplyListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnlineApplyListFragment && "".equals(fragment.getArguments().getString("type"))) {
                return fragment;
            }
        }
        throw new AssertionError("no recently-used page");
    }

    /** The cards the page's list holds, its header and footer rows left out. */
    private static int cardCount(RecyclerView list) {
        // Casts to ConcatAdapter and takes its second child as the cards, so any other adapter
        // type fails with ClassCastException.
        return ((ConcatAdapter) list.getAdapter()).getAdapters().get(1).getItemCount();
    }
}
