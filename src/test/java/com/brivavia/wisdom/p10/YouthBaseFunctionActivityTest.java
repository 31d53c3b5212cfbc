package com.brivavia.wisdom.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.youth.YouthBaseFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P10 job 3: the youth league entry [928] shows its three fixed tiles without a request. */
@RunWith(RobolectricTestRunner.class)
public class YouthBaseFunctionActivityTest {

    @Test
    public void showsTheYouthTiles() throws Exception {
        YouthBaseFunctionActivity activity = Robolectric.buildActivity(YouthBaseFunctionActivity.class, Screens.forCode("928")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.youth_base_function),
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertTrue(Screens.shows(activity, activity.getString(R.string.youth_daomengkongjian_function1)));
        assertTrue(Screens.shows(activity, activity.getString(R.string.youth_zhiyuanhui_function3)));
    }
}
