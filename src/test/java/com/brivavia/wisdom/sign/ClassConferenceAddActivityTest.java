/*
 * Follows a student from the header button of ConferenceListActivity into
 * ClassConferenceAddActivity and checks the meeting it submits. One handler on the conference
 * endpoint answers by the act parameter: two meeting types for conference_type, success for
 * conference_add, and an empty list otherwise. Once the first type name shows in the type field,
 * the test fills the title, content, date and location fields and taps approve. It then checks the
 * recorded conference_add parameters and expects the screen to finish.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.conference.ClassConferenceAddActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** A class cadre adds a theme class meeting from ConferenceListActivity ("添加"). */
@RunWith(RobolectricTestRunner.class)
public class ClassConferenceAddActivityTest {
    /**
     * Every call in this flow goes to this one path, told apart by the act parameter.
     */
    private static final String PATH = "/dock/conference/conference-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void submitsTheMeetingWithTheFirstTypePreselected() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Stored before either activity is built, so both read this session when they start.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("role_value", "232").commit();
        server.answer(null, PATH, request -> {
            switch (request.param("act")) {
                case "conference_type":
                    return StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"7\",\"name\":\"安全教育\"},{\"id\":\"8\",\"name\":\"心理健康\"}]}");
                case "conference_add":
                    return StandInServer.json("{\"error\":0,\"message\":\"添加成功\",\"data\":\"\"}");
                default:
                    return StandInServer.json("{\"error\":0,\"data\":[]}");
            }
        });
        Activity list = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();
        // Waits 1100 ms so the click does not fall within a second of the screen starting.
        Thread.sleep(1100);
        Views.click(list.findViewById(R.id.header_right));
        // The click only records an intent; the next activity is built from it so its extras carry
        // over.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassConferenceAddActivity.class.getName(), intent.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(ClassConferenceAddActivity.class, intent).setup().get();
        TextView type = add.findViewById(R.id.tvConferenceType);
        // Waiting for the first type name ensures the type list arrived before the submit, which
        // is why type_id below is 7, the first entry's id.
        server.idleUntil(() -> "安全教育".contentEquals(type.getText()));
        ((TextView) add.findViewById(R.id.etTitle)).setText("防诈骗主题班会");
        ((TextView) add.findViewById(R.id.etContent)).setText("讲解常见诈骗手法");
        ((TextView) add.findViewById(R.id.tvDate)).setText("2026-12-18 19:00");
        ((TextView) add.findViewById(R.id.etLocation)).setText("教学楼A201");
        // Same pause before the approve click, so the click is counted.
        Thread.sleep(1100);
        Views.click(add.findViewById(R.id.base_approve_btn));

        // Other acts share the path, so the recorded requests are filtered by act and the first
        // conference_add is the one inspected.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "conference_add".equals(r.param("act"))));
        ReceivedRequest sent = server.received(PATH).stream().filter(r -> "conference_add".equals(r.param("act"))).findFirst().get();
        assertEquals("防诈骗主题班会", sent.param("title"));
        assertEquals("7", sent.param("type_id"));
        // The date text typed into the field is sent unchanged.
        assertEquals("2026-12-18 19:00", sent.param("date"));
        assertEquals("教学楼A201", sent.param("addr"));
        // The screen finishes once the success reply has been handled.
        server.idleUntil(add::isFinishing);
    }
}
