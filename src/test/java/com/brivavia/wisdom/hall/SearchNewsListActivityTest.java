/*
 * Tests the news search, which takes its news type from an intent extra. The first test checks
 * that a keyword search sends the type, the keyword as title and page 1, and that its hits reach
 * the list. The second test pages the results with a scripted responder. Page 1 returns 30 rows of
 * a total of 31, and the first request for a later page fails. It then checks that a second scroll
 * to the end asks for page 2 again rather than moving on.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.h5.SearchNewsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Search the news of one type (as the news list starts it) by a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsListActivityTest {
    /**
     * Both the first search and every load-more call use this one path, told apart only by the
     * page parameter.
     */
    private static final String LIST = "/service-center-server/mobile/fwdt/v1/news/list";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void sendsTheKeywordForTheTypeAndListsTheHits() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-5").commit();
        server.answer(LIST, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"w1\",\"titleFirst\":\"校运会开幕\","
                + "\"linkUrl\":\"https://news.campus.example/1\",\"addtime\":\"2026-12-01\"}],\"total\":1}}");
        SearchNewsListActivity activity = Robolectric.buildActivity(SearchNewsListActivity.class,
                new Intent(app, SearchNewsListActivity.class).putExtra("type", "xxyw")).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("校运会");
        activity.findViewById(R.id.tvSearchAction).performClick();

        ReceivedRequest sent = server.awaitRequest(LIST);
        assertEquals("xxyw", sent.param("type"));
        // The keyword travels as "title", and paging starts at 1, not 0.
        assertEquals("校运会", sent.param("title"));
        assertEquals("1", sent.param("page"));
        assertEquals("sa-5", sent.headers.get("satoken"));
        server.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        Context app = ApplicationProvider.getApplicationContext();
        AtomicInteger secondPageAsked = new AtomicInteger();
        server.answer(null, LIST, request -> {
            // The responder is called for each request to the path. The "page" parameter decides
            // which branch runs.
            boolean first = "1".equals(request.param("page"));
            // Short-circuit evaluation means the counter only advances on requests for a page
            // other than 1. Only the first such request gets the 502.
            if (!first && secondPageAsked.getAndIncrement() == 0) {
                return new MockResponse().setResponseCode(502);
            }
            StringBuilder rows = new StringBuilder();
            // Page 1 returns 30 rows and any later page returns 1. With total 31, the list is
            // complete once one extra row arrives.
            for (int i = 1; i <= (first ? 30 : 1); i++) {
                // Row ids join the page and the index, such as "p1-30" or "p2-1", so the rows from
                // different pages differ.
                rows.append(i > 1 ? "," : "").append("{\"id\":\"p").append(request.param("page")).append('-').append(i)
                        .append("\",\"titleFirst\":\"第").append(request.param("page")).append("页新闻").append(i).append("\"}");
            }
            return StandInServer.json("{\"code\":\"200\",\"data\":{\"records\":[" + rows + "],\"total\":31}}");
        });
        SearchNewsListActivity activity = Robolectric.buildActivity(SearchNewsListActivity.class,
                new Intent(app, SearchNewsListActivity.class).putExtra("type", "xxyw")).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("新闻");
        activity.findViewById(R.id.tvSearchAction).performClick();
        // Thirty rows must be bound before scrolling, so the load-more starts from a full first
        // page.
        server.awaitRows(activity, 30);

        // The first scroll to the end sends the load-more that receives the 502.
        Tap.scrollToEnd(activity);
        server.idleUntil(() -> secondPageAsked.get() == 1);
        server.awaitRequest(LIST);
        // Scrolling again after the failure must trigger a retry, raising the count of
        // non-first-page requests to 2.
        Tap.scrollToEnd(activity);
        server.idleUntil(() -> secondPageAsked.get() == 2);

        // The retry still asks for page 2. If the page number had advanced on the failed call,
        // page 3 would be requested and the final row would never arrive.
        assertEquals("2", server.awaitRequest(LIST).param("page"));
        // Thirty-one rows show that the retried page's single row was appended.
        server.awaitRows(activity, 31);
    }
}
