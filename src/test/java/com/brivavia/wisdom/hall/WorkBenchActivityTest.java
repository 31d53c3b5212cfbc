package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.work.WorkBenchActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import standin.server.ReceivedRequest;

/** The old hall workbench settings [9999] — all hall modules listed by section, the choice saved. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchActivityTest {
    private static final String HALL = "/index.php/mobile/admin/hall";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheHallModulesAndSavesTheChoice() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3203").putInt("role", 1).commit();
        server.answer(HALL, "{\"error\":0,\"data\":[{\"id\":\"s1\",\"title\":\"教务服务\",\"affairData\":[{\"id\":\"a1\",\"title\":\"成绩查询\"}]}]}");
        StartActUtils.startActivityUtil(home, "9999");
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ReceivedRequest sent = server.awaitRequest(HALL);
        assertEquals("3203", new String(Base64.getDecoder().decode(sent.param("token"))).split("\\|")[0]);
        RecyclerView all = activity.findViewById(R.id.workbench_apps_mrv);
        server.idleUntil(() -> all.getAdapter().getItemCount() > 2);
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 1920);
        assertTrue(shows(all, "教务服务"));
        assertTrue(shows(all, "成绩查询"));

        Thread.sleep(1100);
        activity.findViewById(R.id.header_right).performClick();
        assertTrue(activity.isFinishing());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
