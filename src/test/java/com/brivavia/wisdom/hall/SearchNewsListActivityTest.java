package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.SearchNewsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Search the news of one type (as the news list starts it) by a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsListActivityTest {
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
        assertEquals("校运会", sent.param("title"));
        assertEquals("1", sent.param("page"));
        assertEquals("sa-5", sent.headers.get("satoken"));
        server.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }
}
