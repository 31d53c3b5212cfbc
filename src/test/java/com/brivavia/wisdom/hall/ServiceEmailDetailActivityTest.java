/*
 * Tests the OA e-mail detail screen, which fetches one mail by the id in its intent as soon as it
 * is set up. A canned reply is registered for the detail path. The test checks that a GET went out
 * carrying the id and the token header, then waits for the title to render. Last, it checks that
 * the info line joins the sender and the send time.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.email.ServiceEmailDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ReceivedRequest;

/** Read an OA e-mail (ServiceEmailDetailActivity, started with its id as MineScreen does). */
@RunWith(RobolectricTestRunner.class)
public class ServiceEmailDetailActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheMailTheServiceCentreReturns() {
        Context app = ApplicationProvider.getApplicationContext();
        // The token has to be committed before setup, because the detail request is sent during
        // setup with no user action.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-1").commit();
        server.answer("/service-center-server/mobile/fwdt/v1/oa/email/detail",
                "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"id\":\"m7\",\"title\":\"关于期末考试安排的通知\","
                        + "\"createBy\":\"教务处\",\"createTime\":\"2026-12-01 09:30:00\",\"content\":\"<p>请查收</p>\"}}");

        Intent intent = new Intent(app, ServiceEmailDetailActivity.class).putExtra("id", "m7");
        // setup() drives the activity through create, start and resume, which is enough to send
        // the request.
        ActivityController<ServiceEmailDetailActivity> controller =
                Robolectric.buildActivity(ServiceEmailDetailActivity.class, intent).setup();

        ReceivedRequest sent = server.awaitRequest("/service-center-server/mobile/fwdt/v1/oa/email/detail");
        // The id travels as a GET query parameter rather than in a request body.
        assertEquals("GET", sent.method);
        assertEquals("m7", sent.param("id"));
        assertEquals("tok-1", sent.headers.get("satoken"));
        TextView title = controller.get().findViewById(R.id.tv_title);
        // The title is filled asynchronously from the reply, so the looper is run until it
        // matches.
        server.idleUntil(() -> "关于期末考试安排的通知".contentEquals(title.getText()));
        TextView info = controller.get().findViewById(R.id.tvInfo);
        // Sender and time are separated by a full-width space, and the time keeps only hours and
        // minutes; a reply time of 09:30:00 shows as 09:30.
        assertEquals("教务处　2026-12-01 09:30", info.getText().toString());
    }
}
