/*
 * Opens the detail screen with an id extra, as the list does. It checks that the entry is fetched
 * by that id with the stored token, and that the title, text and reply are shown. It also checks
 * that the entry's category value is shown as its label from the feedback type dictionary.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.setting.opinion.OpinionFeedbackDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** View one feedback entry (opened with its id, as the feedback list does). */
@RunWith(RobolectricTestRunner.class)
public class OpinionFeedbackDetailActivityTest {
    private static final String SC = "/service-center-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheEntryWithItsTypeLabelAndTheReply() {
        Context app = ApplicationProvider.getApplicationContext();
        // The detail request must send this token in its satoken header.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-f").commit();
        // The id fb12 from the intent extra forms the last segment of the path.
        server.answer(SC + "bsfwdt/feedback/v1/fb12", "{\"error\":0,\"data\":{\"title\":\"食堂排队太长\","
                + "\"category\":\"2\",\"content\":\"午饭时间窗口太少\",\"replyContent\":\"已增开窗口\"}}");
        // The entry's category "2" maps to 后勤服务 through this dictionary.
        server.answer(SC + "sys/dict-items/v1/feedback_type", "{\"code\":\"200\",\"data\":[{\"value\":\"1\",\"label\":\"功能\"},"
                + "{\"value\":\"2\",\"label\":\"后勤服务\"}]}");
        OpinionFeedbackDetailActivity activity = Robolectric.buildActivity(OpinionFeedbackDetailActivity.class,
                new Intent(app, OpinionFeedbackDetailActivity.class).putExtra("id", "fb12")).setup().get();

        assertEquals("tok-f", server.awaitRequest(SC + "bsfwdt/feedback/v1/fb12").headers.get("satoken"));
        TextView type = activity.findViewById(R.id.tvType);
        // The label depends on a second request, so the test waits for it before reading the other
        // fields.
        server.idleUntil(() -> "后勤服务".contentEquals(type.getText()));
        assertEquals("食堂排队太长", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("午饭时间窗口太少", ((TextView) activity.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals("已增开窗口", ((TextView) activity.findViewById(R.id.tvReply)).getText().toString());
    }
}
