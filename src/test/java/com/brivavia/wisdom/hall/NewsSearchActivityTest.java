/*
 * Runs two searches in one NewsSearchActivity. The first fills the list with one hit. The second
 * reply has no news key, and it must empty the list and show the no-data view rather than leave
 * the earlier hit in place.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.other.NewsSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news search of the home page's news column. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {
    private static final String SEARCH = "/index.php/mobile/admin/ygxw_search";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void aSearchWithNoHitsShowsNoneOfTheLastHits() {
        Context app = ApplicationProvider.getApplicationContext();
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class,
                new Intent(app, NewsSearchActivity.class)).setup().get();
        EditText field = activity.findViewById(R.id.header_search_et);
        RecyclerView list = activity.findViewById(R.id.list_rv);
        server.answer(SEARCH, "{\"error\":0,\"data\":{\"news\":[{\"id\":\"n1\",\"title\":\"运动会通知\"}]}}");
        field.setText("运动会");
        // Fires the field's editor action as if the keyboard's search key had been pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One news item was answered, so a count of one means the first hit reached the list.
        server.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // Answering the same path again replaces the reply for later requests; data {} lacks the
        // news array entirely.
        server.answer(SEARCH, "{\"error\":0,\"data\":{}}");
        field.setText("元旦");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the second request, since the list still holds one item until that reply is
        // handled.
        server.idleUntil(() -> server.received(SEARCH).size() == 2);
        // The awaited request must be the second search, carrying the new keyword 元旦.
        assertEquals("元旦", server.awaitRequest(SEARCH).param("keyword"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
