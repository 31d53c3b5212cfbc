package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.qingjia.QingJiaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The legacy student leave form (QingJiaActivity) posting qingjia_add_stu. */
@RunWith(RobolectricTestRunner.class)
public class QingJiaActivityTest {
    private static final String PATH = "/rzapp.mh.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void submitsTheLeaveWithTheStudentsName() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("name", "冯同学").putString("uid", "u8").commit();
        server.answer(PATH, "{\"error\":\"0\",\"message\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(QingJiaActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_nr)).setText("回家");
        ((TextView) activity.findViewById(R.id.et_kssj)).setText("2026-12-20 08:00");
        ((TextView) activity.findViewById(R.id.et_jssj)).setText("2026-12-21 18:00");

        Views.click(activity.findViewById(R.id.bt_qd));

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("qingjia_add_stu", sent.param("act"));
        assertTrue(sent.url.isHttps());
        assertEquals("冯同学", sent.param("user"));
        assertEquals("u8", sent.param("uid"));
        assertEquals("回家", sent.param("title"));
        assertEquals("2026-12-20 08:00", sent.param("start"));
        server.idleUntil(activity::isFinishing);
    }
}
