/*
 * Fills the reason on the reward form and taps the approve button. It then checks that the doAdd
 * request to major.php carries the s_id from the "info" preferences and the typed reason. Finally
 * it checks that the screen finishes with RESULT_OK after the code 200 reply.
 */
package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.ui.activity.daily.RewardAddActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** A student's reward request (daily/RewardAddActivity) is sent on 提交 with the typed reason and closes on success. */
@RunWith(RobolectricTestRunner.class)
public class RewardAddActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void submitSendsTheRequestAndCloses() throws Exception {
        // s_id is read from the "id" preference, so the preference is committed before the
        // activity is built.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("id", "s7").putString("name", "王小明").commit();
        server.answer("/student/xueji/json/xs/major.php", "{\"code\":200,\"msg\":\"提交成功\"}");
        RewardAddActivity activity = Robolectric.buildActivity(RewardAddActivity.class).setup().get();

        ((TextView) activity.findViewById(R.id.etReason)).setText("竞赛获奖");
        // The tap is made a little over one second after setup, with enableBoundClicks called just
        // before it.
        Thread.sleep(1100);
        StartedScreens.enableBoundClicks();
        activity.findViewById(R.id.base_approve_btn).performClick();

        ReceivedRequest sent = server.awaitRequest("/student/xueji/json/xs/major.php");
        assertEquals("doAdd", sent.param("act"));
        assertEquals("s7", sent.param("s_id"));
        assertEquals("竞赛获奖", sent.param("reason"));
        // Finishing, and the RESULT_OK checked next, follow only once the code 200 reply has been
        // handled.
        server.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
