/*
 * Drives the department class-meeting count screen under Robolectric against the rule's HTTP
 * server. Each test scripts answers for the department lookup and the conference endpoint, starts
 * the activity with type "Academic", and then idles until the expected requests or texts appear.
 * The first test checks the class request's department id and year-month, then opens a class's
 * details dialog. The second test switches the month through the activity's ConferenceViewModel
 * and checks that the table of the earlier month hides. The conference answer is chosen per
 * request from its act parameter.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.count.conference.ConferenceCountFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConferenceCountTest {
    /**
     * The rule supplies the server that each test scripts through answer() and reads through
     * received(), awaitRequest() and idleUntil().
     */
    @Rule public StandInRule server = new StandInRule();

    private static final String CONFERENCE = "/dock/conference/conference-api.php";

    /** Job 10: the teacher's department, then its classes' meeting counts for this month, and a class's details. */
    @Test public void departmentClassMeetingCounts() {
        teacher("167");
        server.answer("/dock/vacation-stat/vacation-api.php", "{\"error\":0,\"data\":{\"id\":\"F1\",\"title\":\"信息工程系\"}}");
        // Only act=conference_class_v4 gets the class row; every other act on this path gets an
        // empty data array.
        server.answer(null, CONFERENCE, request -> StandInServer.json("conference_class_v4".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"class_id\":\"C1\",\"bjmc\":\"软件2301\",\"should_num\":\"4\",\"real_num\":\"3\",\"lack_num\":\"1\"}]}"
                : "{\"error\":0,\"data\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConferenceCountFunctionActivity.class)
                .putExtra("type", "Academic").putExtra("title", "系部班会统计分析");
        ConferenceCountFunctionActivity activity = Robolectric.buildActivity(ConferenceCountFunctionActivity.class, intent).setup().get();

        // The class request's academic_id must equal the department answer's id "F1", so it is
        // read only once that request has arrived.
        server.idleUntil(() -> server.received(CONFERENCE).stream().anyMatch(r -> "conference_class_v4".equals(r.param("act"))));
        ReceivedRequest sent = server.received(CONFERENCE).stream().filter(r -> "conference_class_v4".equals(r.param("act"))).findFirst().get();
        assertEquals("F1", sent.param("academic_id"));
        Calendar now = Calendar.getInstance();
        // The month is the year plus a 1-based month with no zero padding: Calendar.MONTH counts
        // from 0, so March gives "<year>-3", not "<year>-03".
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), sent.param("month"));
        // The heading joins the department title from the lookup answer with the fixed suffix.
        server.idleUntil(() -> texts(activity).contains("信息工程系 班会统计"));

        // A class's row opens its details: each count stands beside the word that names it.
        tapCell(filledTable(activity.getWindow().getDecorView()), 0, 0);
        // The dialog appears asynchronously, so the wait needs both a dialog and the label inside
        // it before the views are read.
        server.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实开班会数") != null);
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each label's parent row holds the figures: real_num "3" sits in tvContent2 and
        // should_num "4" sits in tvContent3 of the neighbouring label's row.
        assertEquals("3", ((TextView) ((View) find(details, "实开班会数").getParent()).findViewById(R.id.tvContent2)).getText().toString());
        assertEquals("4", ((TextView) ((View) find(details, "应开班会数").getParent()).findViewById(R.id.tvContent3)).getText().toString());
    }

    /** A month without meetings no longer shows the classes of the month shown before. */
    @Test public void monthWithoutMeetingsHidesThePreviousRows() {
        teacher("167");
        server.answer("/dock/vacation-stat/vacation-api.php", "{\"error\":0,\"data\":{\"id\":\"F1\",\"title\":\"信息工程系\"}}");
        // Every month except "2025-1" gets the class row, so the first load fills the table and
        // the later pick of 2025-1 gets an empty list.
        server.answer(null, CONFERENCE, request -> StandInServer.json("conference_class_v4".equals(request.param("act")) && !"2025-1".equals(request.param("month"))
                ? "{\"error\":0,\"data\":[{\"class_id\":\"C1\",\"bjmc\":\"软件2301\",\"should_num\":\"4\",\"real_num\":\"3\",\"lack_num\":\"1\"}]}"
                : "{\"error\":0,\"data\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConferenceCountFunctionActivity.class)
                .putExtra("type", "Academic").putExtra("title", "系部班会统计分析");
        ConferenceCountFunctionActivity activity = Robolectric.buildActivity(ConferenceCountFunctionActivity.class, intent).setup().get();
        server.idleUntil(() -> texts(activity).contains("信息工程系 班会统计"));
        SmartTable<?> table = filledTable(activity.getWindow().getDecorView());
        assertTrue(table.isShown());

        // What the time dialog does when a month is picked.
        ConferenceViewModel viewModel = new ViewModelProvider(activity).get(ConferenceViewModel.class);
        // The month must be set before the callback fires, so that the new request carries 2025-1.
        viewModel.setNowMonth("2025-1");
        viewModel.getSearchCallback().setValue("action");
        // Both conditions must hold: the heading gains the "2025-1月份" prefix, and the table stops
        // being shown once the empty answer arrives.
        server.idleUntil(() -> texts(activity).contains("2025-1月份 信息工程系 班会统计") && !table.isShown());
    }

    /** The table that holds rows (the month page's; the week page waits for its weeks). */
    private static SmartTable<?> filledTable(View view) {
        // The search is depth-first, and a SmartTable counts only once its table data is set, so
        // an empty table earlier in the tree is skipped.
        if (view instanceof SmartTable && ((SmartTable<?>) view).getTableData() != null) {
            return (SmartTable<?>) view;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so only groups are
        // walked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SmartTable<?> found = filledTable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returns null when no table under this view has data yet.
        return null;
    }
}
