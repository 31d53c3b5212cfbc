package com.brivavia.wisdom.p11;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.p10.Screens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.zoudu.ZouduActivity;
import com.brivavia.wisdom.ui.activity.zylt.BghListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** P11 jobs 11 and 12: day-student approvals and report-meeting sign-up, from the legacy servers. */
@RunWith(RobolectricTestRunner.class)
public class LegacyListsTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheWaitingDayStudentRequests() {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("uid", "t5").commit();
        server.answer("/app.php", "{\"error\":0,\"data\":{\"pro_id\":\"p1\",\"list\":[{\"id\":\"z1\",\"xm\":\"李明\","
                + "\"addr\":\"东港区海滨路1号\",\"addtime\":\"1764547200\",\"pstate\":\"0\"}]}}");

        ZouduActivity activity = Robolectric.buildActivity(ZouduActivity.class).setup().get();

        server.idleUntil(() -> server.received("/app.php").stream().anyMatch(r -> "extern_wait_tea".equals(r.param("act"))));
        ReceivedRequest sent = server.received("/app.php").stream().filter(r -> "extern_wait_tea".equals(r.param("act"))).findFirst().get();
        assertEquals("school.example", sent.host);
        assertEquals("t5", sent.param("uid"));
        server.idleUntil(() -> Screens.shows(activity, "东港区海滨路1号"));
    }

    @Test
    public void listsTheReportMeetingsOpenForSignUp() {
        server.answer("/reportinfo.php", "[{\"id\":\"b1\",\"lectrue_name\":\"人工智能前沿讲座\",\"expert_name\":\"王教授\",\"place\":\"报告厅\"}]");

        BghListActivity activity = Robolectric.buildActivity(BghListActivity.class).setup().get();

        ReceivedRequest sent = server.awaitRequest("/reportinfo.php");
        assertEquals("reports.example", sent.host);
        assertEquals("POST", sent.method);
        server.idleUntil(() -> Screens.shows(activity, "人工智能前沿讲座"));
    }
}
