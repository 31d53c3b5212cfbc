package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveOuterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old PHP leave approval list (LeaveOuterActivity, first tab: pending). */
@RunWith(RobolectricTestRunner.class)
public class LeaveOuterActivityTest {
    private static final String PATH = "/dock/leave/leave-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsThePendingLeaves() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(PATH, "{\"error\":0,\"data\":[{\"id\":\"5\",\"is_out\":\"1\",\"applicant\":\"郑同学\",\"typename\":\"事假\"}]}");

        Activity activity = Robolectric.buildActivity(LeaveOuterActivity.class).setup().get();

        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "leave_pend_list".equals(r.param("act"))));
        assertNotNull(server.received(PATH).stream().filter(r -> "leave_pend_list".equals(r.param("act"))).findFirst().get().param("token"));
        server.idleUntil(() -> Views.find(activity, "郑同学的离校请假") != null);
    }
}
