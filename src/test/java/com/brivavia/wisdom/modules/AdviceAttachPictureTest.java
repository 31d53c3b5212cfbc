/*
 * Drives AdviceAddActivity under Robolectric through its file-attach button, once with the image
 * permissions granted and once with them denied. With permission granted, the test opens the
 * choice dialog, takes its first entry and checks the picker intent. It then returns a content URI
 * for a file it wrote and expects a multipart upload to UPLOAD_PATH and one row in the attachment
 * list. With permission denied, it answers the runtime request with denials and expects an
 * explanatory alert and no picker.
 */
package com.brivavia.wisdom.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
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
import com.brivavia.wisdom.ui.activity.advice.AdviceAddActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import standin.server.ReceivedRequest;

/** Attach a picture to a work advice through the media picker (AdviceAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class AdviceAttachPictureTest {
    /**
     * Upload endpoint path; the first test both sets the answer for it and waits for the request
     * on it.
     */
    private static final String UPLOAD_PATH = "/dock/szhxy_yjzj/yjzj-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void pickedPictureIsUploadedAndListed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the activity is built, so the click below leads to the choice dialog
        // rather than a runtime permission request.
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        // Answer the upload gets: error 0 plus an id and name for the stored file.
        server.answer(UPLOAD_PATH, "{\"error\":0,\"message\":\"上传成功\",\"data\":{\"id\":\"41\",\"name\":\"leaf.jpg\"}}");
        AdviceAddActivity activity = Robolectric.buildActivity(AdviceAddActivity.class,
                new Intent(app, AdviceAddActivity.class)).setup().get();

        // Lets 1.1 seconds of real time pass after setup before the first click.
        Thread.sleep(1100);
        activity.findViewById(R.id.apply_select_file_ib).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click shows a MaterialDialog of attachment choices, read back as the latest dialog
        // Robolectric recorded.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        // A RecyclerView has no child views until it is laid out; measure(0, 0) passes UNSPECIFIED
        // specs and layout gives it a 600 by 800 area, so getChildAt(0) returns a real row.
        items.measure(0, 0);
        items.layout(0, 0, 600, 800);
        items.getChildAt(0).performClick();

        // The picker is started for result, and this same intent is needed later to route the
        // answer back to the activity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker must allow several files, and its first MIME type must be an image type.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertTrue(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0].startsWith("image/"));

        File photo = new File(app.getFilesDir(), "leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEGDATA-41".getBytes());
        }
        // The authority must match the provider's declared one, and the file must lie in a path it
        // serves, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", photo);
        // The provider opens files through a descriptor the JVM keeps closed, so the stream is handed in.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        // Delivers RESULT_OK with the content URI as data, which is what starts the upload.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ReceivedRequest sent = server.awaitRequest(UPLOAD_PATH);
        assertEquals("POST", sent.method);
        assertEquals("upload", sent.param("act"));
        // The multipart part is named attach and carries the picked file's name; the next
        // assertion checks the file's bytes are in the body.
        assertTrue(sent.body.contains("name=\"attach\"; filename=\"leaf.jpg\""));
        assertTrue(sent.body.contains("JPEGDATA-41"));
        RecyclerView attached = activity.findViewById(R.id.apply_accessory_rv);
        // Passes once the attachment list's adapter holds exactly one item.
        server.idleUntil(() -> attached.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deniedPermissionExplainsInsteadOfOpeningPicker() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Denied before the activity is built, so the click has to ask at runtime.
        shadowOf(app).denyPermissions(ToolUtils.getImageTargetPermissions());
        AdviceAddActivity activity = Robolectric.buildActivity(AdviceAddActivity.class,
                new Intent(app, AdviceAddActivity.class)).setup().get();

        Thread.sleep(1100);
        activity.findViewById(R.id.apply_select_file_ib).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The user refuses the permission request; after that nothing else is started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // Robolectric records requestPermissions as a started activity with that action, and keeps
        // the request code and permission names for this call.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Sends two denial results back through the activity's own callback, as the system would
        // after a refusal.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.set_read_permissions), shadowOf(dialog).getMessage().toString());
        // The permission request was already taken off the started list, so null here means no
        // picker followed the denial.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
