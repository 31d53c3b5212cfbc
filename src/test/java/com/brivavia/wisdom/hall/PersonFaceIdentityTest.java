/*
 * Opens the face-capture screen from stored preferences alone, with no server replies. It checks
 * the profile fields, the no-upload face-score text and the hidden check card. It also checks that
 * the ID number is masked through the view's TransformationMethod until the ID row is clicked.
 * Then it lays out the screen, taps the capture button, finds the requirements sheet among the
 * fragments and confirms it, expecting a permission request.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.h5.face.PersonFaceIdentityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The face capture screen, opened from the mine screen, shows the session's profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonFaceIdentityTest {
    @Test
    public void showsProfileAndNoPhotoYetWithoutAStoredPortrait() throws Exception {
        // No StandInRule is attached here, so the shared tap guards are reset through the static
        // call.
        StandInRule.resetTapGuards();
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-1")
                .putString("name", "李同学").putString("depart_name", "计算机学院").putString("cid", "320100200001011234")
                .putString("mobile", "13800000000").commit();

        PersonFaceIdentityListActivity screen = Robolectric.buildActivity(PersonFaceIdentityListActivity.class,
                new Intent(app, PersonFaceIdentityListActivity.class).putExtra("title", "人脸采集")).setup().get();

        assertEquals("李同学", text(screen, R.id.tvName));
        assertEquals("计算机学院", text(screen, R.id.tvDepart));
        assertEquals("13800000000", text(screen, R.id.tvPhoneNumber));
        assertEquals(app.getString(R.string.upload_no_info), text(screen, R.id.tvFaceScore));
        assertEquals(View.GONE, screen.findViewById(R.id.cvCheck).getVisibility());
        TextView idCard = screen.findViewById(R.id.tvIdCard);
        // The stored text stays whole and only its transformation masks it: the first six
        // characters of the 18-character ID stay and the other twelve become *, so
        // 320100200001011234 reads 320100************.
        assertEquals("320100************", idCard.getTransformationMethod()
                .getTransformation(idCard.getText(), idCard).toString()); // the ID number starts masked
        // After a click on the ID row, the same transformation must yield the full number.
        screen.findViewById(R.id.llIdCard).performClick();
        assertEquals("320100200001011234", idCard.getTransformationMethod()
                .getTransformation(idCard.getText(), idCard).toString());
        Tap.layout(screen);
        TextView upload = screen.findViewById(R.id.btnAction1); // the capture button shows its word and can be tapped
        assertEquals(app.getString(R.string.upload_face_image), upload.getText().toString());
        // The button must have height and end within 1280 pixels of the top, so it lies where a
        // tap can reach it.
        assertTrue(upload.getHeight() > 0 && upload.getBottom() <= 1280);

        // With no photo yet the capture button opens the requirements sheet; its 确定 asks for the picture permissions.
        ShadowLooper.idleMainLooper();
        // Drains the looper, then waits out the one-second tap guard before tapping.
        Thread.sleep(1100);
        Tap.tap(screen, R.id.btnAction1);
        ShadowLooper.idleMainLooper();
        // The sheet is the first DialogFragment among the activity's fragments; get() throws if
        // none was shown.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The confirm button lives in the dialog's own window, so it is looked up from the
        // dialog's decor view rather than from the activity.
        Tap.tap(sheet.getDialog().getWindow().getDecorView(), R.id.btnEnsure);
        ShadowLooper.idleMainLooper();
        // Only checks that some permission was requested, not which one.
        assertNotNull(shadowOf(screen).getLastRequestedPermission());
    }

    private static String text(PersonFaceIdentityListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
