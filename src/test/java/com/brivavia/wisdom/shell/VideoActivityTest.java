/*
 * Starts VideoActivity with the same URL as both FILE_PATH and FILE_NAME. It checks that the
 * header shows only the last segment of the name, that the VideoView is given the full URL as its
 * path, and that a tap on the resume control starts playback and hides the thumbnail.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.other.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video player streams a URL and starts on a tap. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * JUnit runs this before the test, so the setup is in place before the activity is built.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    @Test
    public void streamsTheUrlUnderItsFileNameAndPlaysOnTap() {
        String url = "https://media.school.example/v/intro.mp4";
        Context app = ApplicationProvider.getApplicationContext();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("FILE_PATH", url).putExtra("FILE_NAME", url)).setup().get();

        // Only the part after the last slash, intro.mp4, is shown as the title, even though the
        // whole URL was passed as the name.
        assertEquals("intro.mp4", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        VideoView video = activity.findViewById(R.id.vvMedia);
        assertEquals(url, shadowOf(video).getVideoPath());
        activity.findViewById(R.id.ivResume).performClick();
        // Runs whatever the click posted before playback and the thumbnail's visibility are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.ivMediaThumb).getVisibility());
    }
}
