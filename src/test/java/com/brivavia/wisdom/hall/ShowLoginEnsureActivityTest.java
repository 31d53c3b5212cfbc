/*
 * Tests the scanned-login confirmation for the records system. The test stores a cid and role, and
 * builds the activity with the scan content in its intent. After a click on login it checks the
 * confirm request: a POST to the records host, with the ticket parsed from the content and an
 * access-token header that starts with the cid and role. Then it waits for the activity to finish.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.print.ShowLoginEnsureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** Confirm a scanned login for the records/print system with the ticket the scan carried. */
@RunWith(RobolectricTestRunner.class)
public class ShowLoginEnsureActivityTest {
    /**
     * Confirm endpoint on the records server, a separate service from the service-center paths
     * used elsewhere.
     */
    private static final String CONFIRM = "/records-server/sys/auth/mobile/confirm";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void confirmingPostsTheTicketAndCloses() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // cid and role feed the access token; with role 0 the decoded header must start with the
        // cid followed by "|0|".
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        server.answer(CONFIRM, "{\"code\":\"200\",\"data\":{\"msg\":\"登录成功\"}}");
        ShowLoginEnsureActivity activity = Robolectric.buildActivity(ShowLoginEnsureActivity.class,
                new Intent(app, ShowLoginEnsureActivity.class).putExtra("content", "ticket=abc123")).setup().get();

        Thread.sleep(1100);
        activity.findViewById(R.id.tvLogin).performClick();

        ReceivedRequest sent = server.awaitRequest(CONFIRM);
        assertEquals("POST", sent.method);
        // The request must reach the records host rather than the service-center host.
        assertEquals("records.example", sent.host);
        assertEquals("abc123", sent.param("ticket"));
        // The header is Base64 and decodes to pipe-separated fields. Only the prefix is checked,
        // since what follows the second pipe is not fixed by this test.
        assertTrue(new String(Base64.getDecoder().decode(sent.headers.get("X-Access-Token"))).startsWith("320100200001011234|0|"));
        // A successful confirmation closes the screen, which happens after the reply, so the
        // looper runs until isFinishing is true.
        server.idleUntil(activity::isFinishing);
    }
}
