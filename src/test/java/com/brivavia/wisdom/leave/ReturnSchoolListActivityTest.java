/*
 * Robolectric test for the student's filed vacation returns, the second tab of
 * ReturnSchoolListActivity. It commits a student identity and uid to the preferences. The answer
 * returns one filing only for act "return_mine" and empty data otherwise, so the expected row can
 * only come from the tab that asks for "return_mine". Switching the ViewPager to page 1 makes that
 * tab load. The test checks that its request carries a token and that the row text appears.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Vacation return filing, the student's filed returns (second tab of ReturnSchoolListActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReturnSchoolListActivityTest {
    private static final String PATH = "/dock/vacation-return/vacation-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void historyTabListsMyReturnFilings() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("uid", "u8").commit();
        // Any act other than "return_mine" gets an empty list, so the first tab cannot show the
        // filing by mistake.
        server.answer(null, PATH, request -> standin.server.StandInServer.json("return_mine".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"v1\",\"xm\":\"陈同学\",\"return_date\":\"2027-02-20\"}]}"
                : "{\"error\":0,\"data\":[]}"));
        Activity activity = Robolectric.buildActivity(ReturnSchoolListActivity.class).setup().get();

        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);

        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "return_mine".equals(r.param("act"))));
        assertNotNull(server.received(PATH).stream().filter(r -> "return_mine".equals(r.param("act"))).findFirst().get().param("token"));
        // The expected text is the filing's xm followed by 的返校登记.
        server.idleUntil(() -> Views.find(activity, "陈同学的返校登记") != null);
    }
}
