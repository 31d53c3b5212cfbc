/*
 * Checks the feedback form. The type list is loaded from a dictionary request, and the chosen
 * item's value is posted with the title and text to the feedback endpoint, carrying the stored
 * token. The screen closes after a successful reply. A second test checks that the picture grid's
 * add cell requests the media permission.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.setting.opinion.OpinionFeedbackAddActivity;
import com.brivavia.wisdom.testing.Tap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ReceivedRequest;

/** Submit a feedback entry with a type chosen from the dictionary. */
@RunWith(RobolectricTestRunner.class)
public class OpinionFeedbackAddActivityTest {
    /**
     * Path prefix shared by the dictionary request and the feedback request.
     */
    private static final String SC = "/service-center-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        // Runs before each test so the screen's bound clicks respond.
        ButterKnifeClicks.enable();
    }

    @Test
    public void submitsTheChosenTypeTitleAndTextThenCloses() throws Exception {
        // The submit must carry this token in its satoken header.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("satoken", "tok-a").commit();
        server.answer(SC + "sys/dict-items/v1/feedback_type", "{\"code\":\"200\",\"data\":[{\"value\":\"1\",\"label\":\"功能\"},"
                + "{\"value\":\"2\",\"label\":\"后勤服务\"}]}");
        server.answer(SC + "bsfwdt/feedback/v1", "{\"code\":\"200\",\"message\":\"提交成功\"}");
        OpinionFeedbackAddActivity activity = Robolectric.buildActivity(OpinionFeedbackAddActivity.class).setup().get();
        // The types must be loaded before the type row can offer them.
        server.awaitRequest(SC + "sys/dict-items/v1/feedback_type");
        Thread.sleep(1100);
        // With a condition that holds at once, this only runs the work already queued, such as
        // handling the dictionary reply.
        server.idleUntil(() -> true);
        Tap.tap(activity, R.id.rlType);
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 is the second item, whose value is "2" and whose label is 后勤服务.
        types.setSelectedIndex(1);
        types.getActionButton(DialogAction.POSITIVE).performClick();
        ((EditText) activity.findViewById(R.id.etTitle)).setText("食堂排队太长");
        ((EditText) activity.findViewById(R.id.etDesc)).setText("午饭时间窗口太少");
        Thread.sleep(1100);
        // Runs the pending main-thread work from the dialog and the text changes before the submit
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity, R.id.tvSubmit);

        ReceivedRequest sent = server.awaitRequest(SC + "bsfwdt/feedback/v1");
        assertEquals("POST", sent.method);
        assertEquals("tok-a", sent.headers.get("satoken"));
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        // The body carries the dictionary value, not the label.
        assertEquals("2", body.get("category").getAsString());
        assertEquals("食堂排队太长", body.get("title").getAsString());
        assertEquals("午饭时间窗口太少", body.get("content").getAsString());
        // The screen closes once the success reply is handled.
        server.idleUntil(activity::isFinishing);
    }

    @Test
    public void thePictureGridsAddCellAsksForThePicturePermission() throws Exception {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("PRIVACY_POLICY", "1").commit();
        OpinionFeedbackAddActivity activity = Robolectric.buildActivity(OpinionFeedbackAddActivity.class).setup().get();
        Thread.sleep(1100);
        Tap.tap(activity, R.id.clAddContent);
        // Only the first permission of the most recent request is checked.
        assertEquals(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
