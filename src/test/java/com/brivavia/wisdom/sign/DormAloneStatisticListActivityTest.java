/*
 * Opens DormAloneStatisticListActivity with the extras a class row carries. It checks that the
 * screen asks the sign endpoint for alone_class with that class id, the chosen day as date, and
 * page 1, and that the returned student's name then shows in the list.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.dormAlone.DormAloneStatisticListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Students living alone in one class, opened from a class row of the grade table. */
@RunWith(RobolectricTestRunner.class)
public class DormAloneStatisticListActivityTest {
    /**
     * Every act on this screen is sent to this one path.
     */
    private static final String PATH = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheClassStudentsLivingAloneOnTheChosenDay() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // One answer serves every request to the path; only the alone_class request is inspected
        // below.
        server.answer(PATH, "{\"error\":0,\"data\":[{\"xm\":\"孙同学\",\"xh\":\"2021009\",\"bjmc\":\"软件2101\","
                + "\"area_name\":\"东区\",\"build_name\":\"3栋\",\"room_name\":\"302\",\"alone_times\":\"4\"}]}");
        // The extras DormAloneStatisticAcademicGradeFragment sets for a class row.
        Intent intent = new Intent(app, DormAloneStatisticListActivity.class).putExtra("type", "content")
                .putExtra("beginTime", "2026-12-10").putExtra("academic_id", "a1").putExtra("academic_name", "信息学院")
                .putExtra("class_id", "c5").putExtra("class_name", "软件2101");

        // From these extras, beginTime is expected back as the date parameter and class_id
        // unchanged.
        Activity activity = Robolectric.buildActivity(DormAloneStatisticListActivity.class, intent).setup().get();

        // Requests are filtered by act, because the path may receive other calls first.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "alone_class".equals(r.param("act"))));
        ReceivedRequest sent = server.received(PATH).stream().filter(r -> "alone_class".equals(r.param("act"))).findFirst().get();
        assertEquals("c5", sent.param("class_id"));
        assertEquals("2026-12-10", sent.param("date"));
        assertEquals("1", sent.param("page"));
        // The name showing means the reply was bound into the list.
        server.idleUntil(() -> Views.find(activity, "孙同学") != null);
    }
}
