/*
 * Tests the detail screen of one daily schedule item. The item is parsed from JSON with Gson and
 * passed as an intent extra. The test checks the title, then lays the screen out to assert that
 * each time sits in a two-child row to the right of its label. It then taps delete, confirms in
 * the dialog, and checks that the request body holds the item's id. Last, it waits for the
 * activity to finish.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A schedule item's detail, each value beside its label, deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class StudentDailyScheduleDetailActivityTest {
    /**
     * Delete endpoint; the id travels in a JSON body rather than as a query parameter.
     */
    private static final String DELETE = "/service-center-server/user/schedule/deleted/v1";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheItemAndDeletesItOnConfirmation() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-11").commit();
        server.answer(DELETE, "{\"code\":\"200\",\"message\":\"删除成功\"}");
        // Gson builds the item from the same field names the app's model uses, so a renamed field
        // would leave the screen blank.
        DailyScheduleList item = new Gson().fromJson("{\"id\":\"s7\",\"taskName\":\"期末复习\",\"belongDate\":\"2026-12-24\",\"startTime\":\"19:30\",\"endTime\":\"21:00\"}", DailyScheduleList.class);
        StudentDailyScheduleDetailActivity activity = Robolectric.buildActivity(StudentDailyScheduleDetailActivity.class,
                new Intent(app, StudentDailyScheduleDetailActivity.class).putExtra("content", item)).setup().get();
        // The title is bound during setup, so it can be checked before any layout.
        assertEquals("期末复习", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // Each time stands on its own row, after its label.
        Tap.layout(activity);
        assertLabelled(activity.findViewById(R.id.tvStart), "开始时间", "19:30");
        assertLabelled(activity.findViewById(R.id.tvEnd), "结束时间", "21:00");

        Tap.tap(activity, R.id.btnAction1);
        // Idling the main looper commits the confirmation dialog fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is taken as the first fragment, which assumes no other fragment was added
        // before it.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Tap.tap(confirm.getDialog().getWindow().getDecorView(), R.id.btnAction2); // 确定, beside 取消 in the dialog's button row

        ReceivedRequest sent = server.awaitRequest(DELETE);
        assertEquals("sa-11", sent.headers.get("satoken"));
        // The body is parsed as JSON, and its "id" must match the item's id, s7.
        assertEquals("s7", JsonParser.parseString(sent.body).getAsJsonObject().get("id").getAsString());
        // The screen closes after the delete reply, so the looper runs until it is finishing.
        server.idleUntil(activity::isFinishing);
    }

    private static void assertLabelled(TextView value, String label, String text) {
        // The value's parent is taken as the row, so the value view must be a direct child of the
        // row.
        ViewGroup row = (ViewGroup) value.getParent();
        // Exactly two children: the label first, then the value.
        assertEquals(2, row.getChildCount());
        assertEquals(label, ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(text, value.getText().toString());
        // The value's left edge must be strictly right of the label's right edge; if they touch or
        // overlap, the check fails.
        assertTrue(value.getLeft() > row.getChildAt(0).getRight());
    }
}
