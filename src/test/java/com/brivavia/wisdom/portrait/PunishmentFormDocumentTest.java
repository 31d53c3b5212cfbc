/*
 * Builds the host activity on its teacher add-form types and works the form rows by finger. It
 * covers 提交 and the rule row with nothing chosen, the student row, and the attach row. It also
 * covers the results that the student search, the rule picker and the document picker hand back.
 * The form is built by a pager after resume, so each test idles the main looper after setup before
 * touching rows. Results are fed back with receiveResult on the intent the activity started, so a
 * row must be tapped before its result can be delivered. Attaching a document ends in a multipart
 * upload whose filename and bytes are checked.
 */
package com.brivavia.wisdom.portrait;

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
import com.google.gson.Gson;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.SearchPunishmentListActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.ReceivedRequest;

/** A teacher's notice, demerit and feedback forms: their rows by finger, and a picked document attached. */
@RunWith(RobolectricTestRunner.class)
public class PunishmentFormDocumentTest {
    private static final String UPLOAD = "/xljkgl-server/sys/common/upload";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void noticeFormUploadsThePickedDocument() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants the permissions listed by getImageTargetPermissions before the attach row is
        // used.
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        server.answer(UPLOAD, "{\"success\":true,\"message\":\"punish/rule.pdf\"}");
        Intent intent = new Intent(app, PunishmentBaseFunctionActivity.class)
                .putExtra("title", app.getString(R.string.punishment_add_notice_form))
                .putExtra("type", "INTENT_VALUE_ADD_NOTICE_FORM");
        // The form's pager builds it, and its picker, after the activity is resumed.
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StartedScreens.enableBoundClicks();
        activity.findViewById(R.id.llDownloadModel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is a MaterialDialog whose items are a RecyclerView, which has no child views
        // until it is measured and laid out. It is laid out at 600x800 and its second item (index
        // 1) is clicked; the next assertion shows that item starts ACTION_OPEN_DOCUMENT.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 600, 800);
        items.getChildAt(1).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Writes a small file under filesDir and shares it through the app's ".fileProvider"
        // authority, so the result carries a content URI.
        File doc = new File(app.getFilesDir(), "rule.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-rule".getBytes());
        }
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", doc);
        // The shadow content resolver serves openInputStream for this URI from the registered
        // stream, which is how the form reads the picked document.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(doc));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        ReceivedRequest sent = server.awaitRequest(UPLOAD);
        // The multipart body carries the file name taken from the URI, rule.pdf, followed by the
        // file's bytes.
        assertTrue(sent.body.contains("filename=\"rule.pdf\""));
        assertTrue(sent.body.contains("%PDF-rule"));
    }

    @Test
    public void teacherFormsShowTheirRowsUnderTheTitle() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(ToolUtils.getImageTargetPermissions());
        // Runs the same row checks on the notice, demerit and feedback add forms; each assertion
        // message names the type that failed.
        for (String type : new String[]{PunishmentBaseFunctionActivity.INTENT_VALUE_ADD_NOTICE_FORM,
                PunishmentBaseFunctionActivity.INTENT_VALUE_ADD_DEMERIT_FORM, PunishmentBaseFunctionActivity.INTENT_VALUE_ADD_FEEDBACK_FORM}) {
            Intent intent = new Intent(app, PunishmentBaseFunctionActivity.class).putExtra("title", "违纪处分").putExtra("type", type);
            PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // 提交 with nothing chosen asks for the students first.
            StartedScreens.enableBoundClicks();
            Tap.tap(activity, R.id.btnAction2);
            assertEquals(type, app.getString(R.string.punishment_student_hint), ShadowToast.getTextOfLatestToast());
            StartedScreens.enableBoundClicks();
            // With no student chosen, the rule row answers with the regulation hint toast.
            Tap.tap(activity, R.id.rlAddRule);
            assertEquals(type, app.getString(R.string.punishment_add_regulation_hint), ShadowToast.getTextOfLatestToast());
            // The student row opens the student search.
            StartedScreens.enableBoundClicks();
            Tap.tap(activity, R.id.rlAddStudentContent);
            Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(SearchPunishmentListActivity.class.getName(), search.getComponent().getClassName());
            // The student search is started for a result, with a type extra beginning
            // INTENT_VALUE_STUDENT.
            assertTrue(type, search.getStringExtra("type").startsWith("INTENT_VALUE_STUDENT"));
            // The attach row offers a photo or a document.
            StartedScreens.enableBoundClicks();
            Tap.tap(activity, R.id.llDownloadModel);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type, ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
            // The chooser is dismissed and this activity finished before the next type's activity
            // is built.
            ShadowDialog.getLatestDialog().dismiss();
            activity.finish();
        }
    }

    /** A chosen regulation that has child rules lists those rules under it on the form. */
    @Test
    public void feedbackFormListsTheRulesOfAChosenRegulation() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, PunishmentBaseFunctionActivity.class).putExtra("title", "违纪处分")
                .putExtra("type", PunishmentBaseFunctionActivity.INTENT_VALUE_ADD_FEEDBACK_FORM);
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartedScreens.enableBoundClicks();
        Tap.tap(activity, R.id.rlAddStudentContent);
        Intent students = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only studentNumber is set on the selection. It goes back under the "info" extra as a
        // parcelable list, the same key the rule result uses.
        StudentSelectInfo student = new Gson().fromJson("{\"studentNumber\":\"2301\"}", StudentSelectInfo.class);
        shadowOf(activity).receiveResult(students, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("info", new ArrayList<>(List.of(student))));
        StartedScreens.enableBoundClicks();
        // With a student now chosen, this tap starts the rule picker for a result, where the
        // earlier test saw only a hint toast.
        Tap.tap(activity, R.id.rlAddRule);
        Intent rules = shadowOf(activity).getNextStartedActivityForResult().intent;
        RegulationListInfo chosen = new Gson().fromJson("{\"id\":\"g1\",\"level\":\"第十二条\","
                + "\"punishmentRegulationTreeVOList\":[{\"id\":\"g2\",\"level\":\"第一款\",\"content\":\"旷课\"}]}", RegulationListInfo.class);
        shadowOf(activity).receiveResult(rules, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("info", new ArrayList<>(List.of(chosen))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartedScreens.shows(activity, "第一款\u00a0旷课"));
    }

    @Test
    public void studentSearchIsLeftByItsCancel() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The search is built directly with a student type, without going through a form, and its
        // cancel is expected to finish it.
        Intent intent = new Intent(app, SearchPunishmentListActivity.class).putExtra("type", "INTENT_VALUE_STUDENT");
        SearchPunishmentListActivity search = Robolectric.buildActivity(SearchPunishmentListActivity.class, intent).setup().get();
        StartedScreens.enableBoundClicks();
        Tap.tap(search, R.id.tvCancel);
        assertTrue(search.isFinishing());
    }
}
