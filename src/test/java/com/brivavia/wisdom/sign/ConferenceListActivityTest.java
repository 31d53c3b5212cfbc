package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Assigned class meetings, the first page of ConferenceListActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceListActivityTest {
    private static final String PATH = "/dock/conference/conference-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheTitledAssignedMeetings() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(PATH, "{\"error\":0,\"data\":[{\"id\":\"c1\",\"title\":\"安全教育主题班会\",\"adduser\":\"学工处\"}]}");

        Activity activity = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("conference_task_pend", sent.param("act"));
        assertEquals("1", sent.param("page"));
        assertEquals("POST", sent.method);
        server.idleUntil(() -> Views.find(activity, "安全教育主题班会") != null);
    }
}
