/*
 * Starts the youth function screen from the intent StartedScreens builds for code 928, then checks
 * its header title and two tiles against string resources rather than fixed text.
 */
package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.ui.activity.student.youth.YouthBaseFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The youth league entry [928] shows its three fixed tiles without a request. */
@RunWith(RobolectricTestRunner.class)
public class YouthBaseFunctionActivityTest {

    @Test
    public void showsTheYouthTiles() throws Exception {
        YouthBaseFunctionActivity activity = Robolectric.buildActivity(YouthBaseFunctionActivity.class, StartedScreens.forCode("928")).setup().get();
        // Drains the tasks posted to the main looper during setup, so views filled in after
        // creation are present before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.youth_base_function),
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // Checks the first and third of the three tiles by their resource texts.
        assertTrue(StartedScreens.shows(activity, activity.getString(R.string.youth_daomengkongjian_function1)));
        assertTrue(StartedScreens.shows(activity, activity.getString(R.string.youth_zhiyuanhui_function3)));
    }
}
