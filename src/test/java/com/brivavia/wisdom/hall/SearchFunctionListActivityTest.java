/*
 * Tests the service and app search. The first test sends a name query and checks the name and
 * token parameters. It then lays out the result list and clicks the first row. The second lookup
 * that click triggers is keyed by the hit's businessId, and the test asserts that the activity
 * then started points at the login path with the token and a redirect to the service's process
 * list. The second test seeds ten history entries and runs a search. It then reopens the activity
 * to check that the history is capped at ten, with the new word first.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.SearchFunctionListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Search services/apps by name, and open the one service a hit holds through the CAS login. */
@RunWith(RobolectricTestRunner.class)
public class SearchFunctionListActivityTest {
    /**
     * Shared prefix; each endpoint name is appended to it when registering replies and awaiting
     * requests.
     */
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void searchesByNameAndOpensTheSingleServiceOfAHit() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-7").commit();
        // Both replies name the same businessId, so the row clicked in the results is the one the
        // second lookup resolves.
        server.answer(FWDT + "auth-business-page", "{\"code\":\"200\",\"data\":{\"records\":[{\"businessId\":\"m1\",\"fullName\":\"成绩单打印\",\"businessType\":\"3\"}],\"total\":1}}");
        server.answer(FWDT + "auth-service-and-app", "{\"code\":\"200\",\"data\":[{\"businessId\":\"m1\",\"fullName\":\"成绩单打印\",\"businessType\":\"3\"}]}");
        SearchFunctionListActivity activity = Robolectric.buildActivity(SearchFunctionListActivity.class,
                new Intent(app, SearchFunctionListActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("成绩");
        activity.findViewById(R.id.tvSearchAction).performClick();

        ReceivedRequest sent = server.awaitRequest(FWDT + "auth-business-page");
        // The keyword goes out under the "name" parameter, not "keyword" as in the address-book
        // searches.
        assertEquals("成绩", sent.param("name"));
        assertEquals("sa-7", sent.headers.get("satoken"));
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        server.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();

        // The row's businessId "m1" is sent as matterId, which links the click to the hit it came
        // from.
        assertEquals("m1", server.awaitRequest(FWDT + "auth-service-and-app").param("matterId"));
        // The launch follows the asynchronous lookup reply, so the looper is run until an intent
        // has been recorded.
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri url = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/h5/login", url.getPath());
        assertEquals("sa-7", url.getQueryParameter("satoken"));
        // The redirect carries both the businessId and the businessType taken from the lookup
        // reply.
        assertEquals("/online-process/list?businessId=m1&businessType=3", url.getQueryParameter("redirect"));
    }

    @Test
    public void aNewSearchWithTenInTheHistoryDropsTheOldest() {
        Context app = ApplicationProvider.getApplicationContext();
        // The history below is keyed by this same value, so the activity must read "sfz" to find
        // the seeded entries.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("sfz", "320100200001011234").commit();
        StringBuilder history = new StringBuilder();
        // Builds ten JSON entries. A comma is added before every entry except the first, so i = 1
        // gives one entry for word 1 and i = 2 appends ",{...word 2}". The stored list therefore
        // runs from word 1 to word 10.
        for (int i = 1; i <= 10; i++) {
            history.append(i > 1 ? "," : "").append("{\"type\":\"function\",\"value\":\"词").append(i).append("\"}");
        }
        // The history is stored as one JSON map from the id-card number to its entry list, under
        // the "content" key of the "search_history" preferences.
        app.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().putString("content",
                "{\"320100200001011234\":{\"idCard\":\"320100200001011234\",\"searchValueList\":[" + history + "]}}").commit();
        // An empty result page is enough; only the history side effect of searching is under test.
        server.answer(FWDT + "auth-business-page", "{\"code\":\"200\",\"data\":{\"records\":[],\"total\":0}}");
        SearchFunctionListActivity activity = Robolectric.buildActivity(SearchFunctionListActivity.class,
                new Intent(app, SearchFunctionListActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("成绩");
        activity.findViewById(R.id.tvSearchAction).performClick();
        // Waiting for the request confirms the search ran, so the history has been saved before a
        // second activity reads it.
        server.awaitRequest(FWDT + "auth-business-page");

        // Opened again, the history leads with the new word and still holds ten, the oldest gone.
        SearchFunctionListActivity again = Robolectric.buildActivity(SearchFunctionListActivity.class,
                new Intent(app, SearchFunctionListActivity.class)).setup().get();
        RecyclerView shown = again.findViewById(R.id.recyclerViewHistory);
        // The cap holds: ten seeded entries plus the new word still show ten. Because the new word
        // leads, the seeded list is read newest first, and its last entry is the oldest one
        // dropped.
        assertEquals(10, shown.getAdapter().getItemCount());
        assertEquals("成绩", historyWord(shown, 0));
        // Position 9 holds word 9, so positions 1 to 9 are the old words 1 to 9, and word 10 is
        // gone.
        assertEquals("词9", historyWord(shown, 9));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String historyWord(RecyclerView list, int position) {
        // Raw types let the holder be created and bound without knowing the adapter's generic
        // holder type.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound off screen, so any position can be read without laying
        // the list out or scrolling to it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }
}
