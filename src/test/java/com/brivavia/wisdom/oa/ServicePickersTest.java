/*
 * Robolectric tests for the service centre's info-centre picker and news list. Both read the
 * satoken from the "info" preferences and send it as a request header. The picker test taps the
 * action button on a listed row and checks the result intent the finished screen returns. The
 * retry tests let only page 1 succeed and check that the next try still asks for page 2.
 * laterPages picks out every request beyond the first page.
 */
package com.brivavia.wisdom.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.xxwj.ServiceNewsListActivity;
import com.brivavia.wisdom.ui.activity.xxzx.ServiceXxzxSelectListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The info-centre picker of the schedule editor, and the news centre. */
@RunWith(RobolectricTestRunner.class)
public class ServicePickersTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Stores the token the service-centre requests send as their satoken header, and returns the
     * application context for building intents.
     */
    private static Context app() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-3").commit();
        return app;
    }

    @Test
    public void infoCentrePickerListsTheUnsignedItemsAndHandsBackTheLinkedOne() throws Exception {
        String path = "/service-center-server/mobile/fwdt/v1/information/center";
        server.answer(path, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"c1\",\"title\":\"图书馆开放时间调整\",\"deptName\":\"图书馆\",\"sendTime\":\"2026-12-01 09:30:00\"}]}}");

        // The id extra matches the listed row c1.
        Intent intent = new Intent(app(), ServiceXxzxSelectListActivity.class).putExtra("id", "c1");
        ServiceXxzxSelectListActivity activity = Robolectric.buildActivity(ServiceXxzxSelectListActivity.class, intent).setup().get();

        // The unsigned list is asked for with signFlag "0". The first request on the path is then
        // checked for host and header.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "0".equals(r.param("signFlag"))));
        ReceivedRequest sent = server.received(path).get(0);
        assertEquals("cas.campus.example", sent.host);
        assertEquals("tok-3", sent.headers.get("satoken"));
        server.idleUntil(() -> StartedScreens.shows(activity, "图书馆开放时间调整"));

        // Bound clicks are turned on before the button inside the row is clicked.
        StartedScreens.enableBoundClicks();
        // Fragment 0 holds the unsigned list, whose single row has the action button.
        activity.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.btnAction).performClick();
        // Idling the main looper lets the click handler set the result and finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("c1", picked.getStringExtra("id"));
        assertEquals("图书馆开放时间调整", picked.getStringExtra("title"));
        // Besides id and title, the result marks its source as "information-center".
        assertEquals("information-center", picked.getStringExtra("type"));
    }

    @Test
    public void infoCentrePickerAsksAgainForAPageThatFailedToLoad() throws Exception {
        String path = "/service-center-server/mobile/fwdt/v1/information/center";
        // Only page 1 succeeds, so each later page request gets HTTP 500.
        server.answer(null, path, request -> "1".equals(request.param("page"))
                ? StandInServer.json("{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"c1\",\"title\":\"图书馆开放时间调整\",\"sendTime\":\"2026-12-01 09:30:00\"}]}}")
                : new MockResponse().setResponseCode(500));
        Intent intent = new Intent(app(), ServiceXxzxSelectListActivity.class).putExtra("id", "c1");
        ServiceXxzxSelectListActivity activity = Robolectric.buildActivity(ServiceXxzxSelectListActivity.class, intent).setup().get();
        server.idleUntil(() -> StartedScreens.shows(activity, "图书馆开放时间调整"));

        // Scrolling to the list's end asks for the next page; the first try fails, the second asks for it again.
        View unsigned = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        XRecyclerView.LoadingListener more = Views.loadingListener(unsigned.findViewById(R.id.recyclerview));
        more.onLoadMore();
        // The first later-page request is the failing page-2 try.
        server.idleUntil(() -> laterPages(path).size() == 1);
        server.awaitRequest(path);
        more.onLoadMore();
        // A second scroll-end must bring exactly one more later-page request.
        server.idleUntil(() -> laterPages(path).size() == 2);
        // After the failure the second try must still ask for page 2.
        assertEquals("2", laterPages(path).get(1).param("page"));
    }

    /**
     * Keeps, in arrival order, every request on the path whose page is not "1".
     */
    private List<ReceivedRequest> laterPages(String path) {
        return server.received(path).stream().filter(r -> !"1".equals(r.param("page"))).collect(Collectors.toList());
    }

    @Test
    public void newsCentreListsTheNewestNewsOfATab() {
        String path = "/service-center-server/mobile/fwdt/v1/news/list";
        server.answer(path, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"n1\",\"titleFirst\":\"我校举办秋季运动会\","
                + "\"linkUrl\":\"https://news.campus.example/1\",\"addtime\":\"1764547200\",\"addTimeDate\":\"2025-12-01\"}]}}");

        Intent intent = new Intent(app(), ServiceNewsListActivity.class);
        ServiceNewsListActivity activity = Robolectric.buildActivity(ServiceNewsListActivity.class, intent).setup().get();

        // The first tab loads with type "25", newest first by order "desc".
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "25".equals(r.param("type"))));
        ReceivedRequest sent = server.received(path).stream().filter(r -> "25".equals(r.param("type"))).findFirst().get();
        assertEquals("desc", sent.param("order"));
        assertEquals("tok-3", sent.headers.get("satoken"));
        server.idleUntil(() -> StartedScreens.shows(activity, "我校举办秋季运动会"));
    }

    @Test
    public void newsCentreAsksAgainForAPageThatFailedToLoad() throws Exception {
        String path = "/service-center-server/mobile/fwdt/v1/news/list";
        // The one-row first page uses titleFirst, the field the news rows display.
        server.answer(null, path, request -> "1".equals(request.param("page")) ? StandInServer.json("{\"code\":\"200\",\"data\":"
                + "{\"records\":[{\"id\":\"n1\",\"titleFirst\":\"我校举办秋季运动会\"}]}}") : new MockResponse().setResponseCode(500));
        ServiceNewsListActivity activity = Robolectric.buildActivity(ServiceNewsListActivity.class, new Intent(app(), ServiceNewsListActivity.class)).setup().get();
        server.idleUntil(() -> StartedScreens.shows(activity, "我校举办秋季运动会"));

        // Scrolling to the list's end asks for the next page; the first try fails, the second asks for it again.
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView.LoadingListener more = Views.loadingListener(tab.requireView().findViewById(R.id.recyclerView));
        more.onLoadMore();
        server.awaitRequest(path);
        more.onLoadMore();
        server.awaitRequest(path);
        // Only requests of type "25" are counted, the tab whose list is scrolled.
        List<ReceivedRequest> sent = server.received(path).stream().filter(r -> "25".equals(r.param("type"))).collect(Collectors.toList());
        assertEquals("2", sent.get(sent.size() - 1).param("page"));
    }
}
