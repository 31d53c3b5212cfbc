package com.brivavia.wisdom.p03;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.activity.studentMessage.MessageApproveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** P03 job 16: approve class notices — the pending list from the hall, a row opening the notice for approval. */
@RunWith(RobolectricTestRunner.class)
public class MessageApproveActivityTest {
    private static final String PEND = "/index.php/mobile/notice/pend";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsPendingNoticesAndOpensOneForApproval() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3202").putInt("role", 1).commit();
        server.answer(PEND, "{\"code\":\"200\",\"data\":[{\"id\":\"q1\",\"title\":\"班级通知\"}]}");
        MessageApproveActivity activity = Robolectric.buildActivity(MessageApproveActivity.class,
                new Intent(app, MessageApproveActivity.class)).setup().get();

        ReceivedRequest sent = server.awaitRequest(PEND);
        assertEquals("POST", sent.method);
        assertEquals("1", sent.param("page"));
        assertEquals("3202", new String(Base64.getDecoder().decode(sent.url.queryParameter("token"))).split("\\|")[0]);
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        server.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        Thread.sleep(1100);
        rows.getChildAt(0).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q1", detail.getStringExtra("id"));
        assertEquals("dolist", detail.getStringExtra("comeType"));
        assertEquals("1", detail.getStringExtra("shenpido"));
    }
}
