package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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

/** A schedule item's detail, deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class StudentDailyScheduleDetailActivityTest {
    private static final String DELETE = "/service-center-server/user/schedule/deleted/v1";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheItemAndDeletesItOnConfirmation() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-11").commit();
        server.answer(DELETE, "{\"code\":\"200\",\"message\":\"删除成功\"}");
        DailyScheduleList item = new Gson().fromJson("{\"id\":\"s7\",\"taskName\":\"期末复习\",\"belongDate\":\"2026-12-24\"}", DailyScheduleList.class);
        StudentDailyScheduleDetailActivity activity = Robolectric.buildActivity(StudentDailyScheduleDetailActivity.class,
                new Intent(app, StudentDailyScheduleDetailActivity.class).putExtra("content", item)).setup().get();
        assertEquals("期末复习", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.btnAction1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Tap.tap(confirm.getDialog().getWindow().getDecorView(), R.id.btnAction2); // 确定, beside 取消 in the dialog's button row

        ReceivedRequest sent = server.awaitRequest(DELETE);
        assertEquals("sa-11", sent.headers.get("satoken"));
        assertEquals("s7", JsonParser.parseString(sent.body).getAsJsonObject().get("id").getAsString());
        server.idleUntil(activity::isFinishing);
    }
}
