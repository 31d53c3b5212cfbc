package com.brivavia.wisdom.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import standin.server.ReceivedRequest;

/** P10: a teacher's notice form (opened from the violation list's 通报) attaches a picked document. */
@RunWith(RobolectricTestRunner.class)
public class PunishmentFormDocumentTest {
    private static final String UPLOAD = "/xljkgl-server/sys/common/upload";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void noticeFormUploadsThePickedDocument() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        server.answer(UPLOAD, "{\"success\":true,\"message\":\"punish/rule.pdf\"}");
        Intent intent = new Intent(app, PunishmentBaseFunctionActivity.class)
                .putExtra("title", app.getString(R.string.punishment_add_notice_form))
                .putExtra("type", "INTENT_VALUE_ADD_NOTICE_FORM");
        // The form's pager builds it, and its picker, after the activity is resumed.
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Screens.enableBoundClicks();
        activity.findViewById(R.id.llDownloadModel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 600, 800);
        items.getChildAt(1).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File doc = new File(app.getFilesDir(), "rule.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-rule".getBytes());
        }
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", doc);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(doc));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ReceivedRequest sent = server.awaitRequest(UPLOAD);
        assertTrue(sent.body.contains("filename=\"rule.pdf\""));
        assertTrue(sent.body.contains("%PDF-rule"));
    }
}
