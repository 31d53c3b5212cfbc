/*
 * Tests the student search of the address book. It stores a token and registers a one-record
 * reply, types a keyword and clicks search. It then checks the keyword and token on the request
 * and waits for the student's name to show. Finally it reads the phone from the same row and waits
 * for the avatar load to end, so that no image work is still pending when the test finishes.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.h5.SearchAddressPersonListActivity;
import com.bumptech.glide.request.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Address-book search — a student found by keyword shows as a row with name and phone. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressPersonListActivityTest {
    /**
     * The student search uses the v1 phonebook path, unlike the v3 path of the teacher search.
     */
    private static final String STUDENTS = "/service-center-server/mobile/fwdt/v1/phonebook/students";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheStudentsFoundByTheKeyword() {
        Context app = ApplicationProvider.getApplicationContext();
        // Written synchronously so the token is in place before the search request is built.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-7").commit();
        server.answer(STUDENTS, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"p1\",\"realName\":\"李雷\",\"phone\":\"13800001111\"}],\"total\":1}}");
        SearchAddressPersonListActivity activity = Robolectric.buildActivity(SearchAddressPersonListActivity.class,
                new Intent(app, SearchAddressPersonListActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("李");
        // A direct performClick on the search action triggers the query; no keyboard action is
        // simulated.
        activity.findViewById(R.id.tvSearchAction).performClick();

        ReceivedRequest sent = server.awaitRequest(STUDENTS);
        assertEquals("李", sent.param("keyword"));
        assertEquals("sa-7", sent.headers.get("satoken"));
        // The name appears only after the reply is parsed on the main thread, so the looper is run
        // until the text is found.
        server.idleUntil(() -> Views.find(activity, "李雷") != null);
        View row = Views.row(Views.find(activity, "李雷"));
        // The phone must sit in the subtitle view of the same row as the name, which proves the
        // name and phone are bound to one item.
        assertEquals("13800001111", ((TextView) row.findViewById(R.id.tvSubtitle)).getText().toString());
        // The row's avatar loads on Glide's own threads, which post its end back to the main thread.
        server.idleUntil(() -> !((Request) row.findViewById(R.id.ivImage).getTag(R.id.glide_custom_view_target_tag)).isRunning());
    }
}
