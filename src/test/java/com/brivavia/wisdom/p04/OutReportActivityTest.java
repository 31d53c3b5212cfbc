package com.brivavia.wisdom.p04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.leave.OutReportActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.ReceivedRequest;

/** P04 job 9: the teacher's outing reports [code 40], first tab "dolist" on the OA wcbb endpoint. */
@RunWith(RobolectricTestRunner.class)
public class OutReportActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void code40ListsPendingOutingReports() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer("/json_new/wcbb.php", "{\"number\":1,\"value\":[{\"id\":\"9\",\"_adduser\":\"王老师\",\"addr\":\"市教育局\","
                + "\"start\":\"1764547200000\",\"end\":\"1764633600000\",\"reason\":\"开会\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(home, "40");
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();

        assertEquals(OutReportActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(OutReportActivity.class, started).setup().get();

        ReceivedRequest sent = server.awaitRequest("/json_new/wcbb.php");
        assertEquals("dolist", sent.param("act"));
        assertEquals("1", sent.param("page"));
        assertNotNull(sent.param("token"));
        server.idleUntil(() -> Views.find(activity, "王老师的外出报备") != null);
    }
}
