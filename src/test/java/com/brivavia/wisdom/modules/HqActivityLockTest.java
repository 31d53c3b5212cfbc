/*
 * Opens HqActivity on a small PDF written to the files dir, with the extras a meeting document
 * carries. It checks that the screen neither creates the wellsign data folder nor finishes.
 */
package com.brivavia.wisdom.modules;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.view.haoqian.HqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The hand-signing screen stays behind the module's licence lock. */
@RunWith(RobolectricTestRunner.class)
public class HqActivityLockTest {

    @Test
    public void lockedModuleDoesNotOpenTheDocument() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A header and an end marker give a file that exists at the path passed in the intent.
        File pdf = new File(app.getFilesDir(), "minutes.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Intent intent = new Intent(app, HqActivity.class)
                .putExtra("path", pdf.getAbsolutePath())
                .putExtra("url_path", "https://meeting.example/files/minutes.pdf")
                .putExtra("type", "1")
                .putExtra("meeting_id", "m9");
        HqActivity activity = Robolectric.buildActivity(HqActivity.class, intent).setup().get();

        // An opened document would have set up the module's data folder (…/wellsign/cache etc.).
        File external = app.getExternalFilesDir(null);
        // Falls back to the internal files dir when getExternalFilesDir returns null, which it
        // does when no external storage is available.
        assertFalse(new File(external != null ? external : app.getFilesDir(), "wellsign").exists());
        // The locked screen stays open instead of closing itself.
        assertFalse(activity.isFinishing());
    }
}
