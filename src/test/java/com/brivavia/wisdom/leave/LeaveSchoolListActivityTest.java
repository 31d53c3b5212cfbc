/*
 * Exercises the vacation filing screens against one PHP path that answers by its act parameter. It
 * covers the history tab of LeaveSchoolListActivity, that tab's second page, and saving an edit in
 * LeaveSchoolEditActivity. The list tests switch the ViewPager to item 1, where the history
 * fragment asks with act=return_mine. Paging is driven by calling the list's own load-more
 * listener. The edit test waits until the notice returned by act=vacation_promise is saved to the
 * files directory, then taps save and expects act=stat_edit with the filing's id.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolEditActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolHistoryFragment;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Vacation leave-school filing, the student's filed records (second tab of LeaveSchoolListActivity). */
@RunWith(RobolectricTestRunner.class)
public class LeaveSchoolListActivityTest {
    /**
     * Every request in this file goes to this path, told apart by its act parameter.
     */
    private static final String PATH = "/dock/vacation-stat/vacation-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void historyTabListsMyFilings() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("uid", "u8").commit();
        // act=return_mine gets one filing; every other act gets an empty data array, so other tabs
        // load nothing.
        server.answer(null, PATH, request -> standin.server.StandInServer.json("return_mine".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"v1\",\"xm\":\"陈同学\",\"startTime\":\"2027-01-15 08:00\"}]}"
                : "{\"error\":0,\"data\":[]}"));
        Activity activity = Robolectric.buildActivity(LeaveSchoolListActivity.class).setup().get();

        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);

        // The history request must carry a token parameter; its value is not checked.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "return_mine".equals(r.param("act"))));
        assertNotNull(server.received(PATH).stream().filter(r -> "return_mine".equals(r.param("act"))).findFirst().get().param("token"));
        // The row title is built from the xm field, so its presence means the filing was bound.
        server.idleUntil(() -> Views.find(activity, "陈同学的离校登记") != null);
    }

    /** Scrolling to the end of my filings asks for page 2 and shows it below page 1. */
    @Test
    public void historyTabLoadsTheNextPageBelowTheFirst() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("uid", "u8").commit();
        // return_mine with page 2 gets a second filing; any other page value, or none, gets the
        // first.
        server.answer(null, PATH, request -> standin.server.StandInServer.json(!"return_mine".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[]}"
                : "2".equals(request.param("page"))
                ? "{\"error\":0,\"data\":[{\"id\":\"v2\",\"xm\":\"李同学\",\"startTime\":\"2027-01-16 08:00\"}]}"
                : "{\"error\":0,\"data\":[{\"id\":\"v1\",\"xm\":\"陈同学\",\"startTime\":\"2027-01-15 08:00\"}]}"));
        FragmentActivity activity = Robolectric.buildActivity(LeaveSchoolListActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        server.idleUntil(() -> Views.find(activity, "陈同学的离校登记") != null);
        // Makes sure the first-page request has reached the server before paging on.
        server.awaitRequest(PATH);

        // The XRecyclerView is reached through the LeaveSchoolHistoryFragment's view, since the
        // ViewPager holds more than one page.
        XRecyclerView list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaveSchoolHistoryFragment).findFirst().get().requireView().findViewById(R.id.recyclerview);
        // The list's own load-more call, as its scroll to the end makes it.
        Views.loadingListener(list).onLoadMore();

        // Page 2's row appearing while page 1's row is still present shows the new rows are added
        // below, not swapped in.
        server.idleUntil(() -> Views.find(activity, "李同学的离校登记") != null);
        assertNotNull(Views.find(activity, "陈同学的离校登记"));
    }

    /** A filing whose signed notice can't be fetched again is still saved once edited; the notice needs a signature. */
    @Test
    public void editingAFilingWithoutItsSignedNoticeStillSaves() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).putString("uid", "u8").commit();
        // need_sign "1" marks the notice as needing a signature, and attach names the notice file
        // the form downloads.
        server.answer(null, PATH, request -> standin.server.StandInServer.json("vacation_promise".equals(request.param("act"))
                ? "{\"error\":0,\"data\":{\"need_sign\":\"1\",\"attach\":\"https://hall.campus.example/upload/safety.pdf\"}}"
                : "{\"error\":0,\"data\":[]}"));
        // The notice answers with a few bytes of PDF header, enough to be written out as
        // safety.pdf.
        server.answer("/upload/safety.pdf", "%PDF-1.4");
        // Keys are the snake_case field names the list model parses; the parsed model is passed as
        // the content extra.
        LeaveSchoolListModel filing = GsonUtils.fromJson("{\"id\":\"v1\",\"start_time\":\"2027-01-15\",\"estimate_time\":\"2027-01-15 18:00\","
                + "\"transport\":\"2\",\"transport_name\":\"火车\",\"schedule\":\"1\",\"schedule_name\":\"回家\",\"mobile\":\"13800138000\","
                + "\"agent_xm\":\"陈父\",\"agent_phone\":\"13900139000\",\"train_route\":\"日照-济南\",\"train_num\":\"G1234\","
                + "\"arrive_place\":\"山东省济南市历下区\",\"return_date\":\"2027-02-20\",\"promise\":\"https://hall.campus.example/upload/v1.pdf\"}",
                LeaveSchoolListModel.class);
        // Opening the edit form starts the vacation_promise request and the notice download.
        Activity activity = Robolectric.buildActivity(LeaveSchoolEditActivity.class,
                new Intent(app, LeaveSchoolEditActivity.class).putExtra("content", filing)).setup().get();
        // The file is named after the last segment of the attach URL and lands in getFilesDir;
        // saving waits until it exists.
        server.idleUntil(() -> new File(app.getFilesDir(), "safety.pdf").exists());
        server.awaitRequest("/upload/safety.pdf");

        // Clears the tap guards in place of the timed waits used elsewhere.
        StandInRule.resetTapGuards();
        Views.click(activity.findViewById(R.id.base_approve_btn));

        // Saving sends act=stat_edit to the same path.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "stat_edit".equals(r.param("act"))));
        // The saved id must be the filing's own id, v1.
        assertEquals("v1", server.received(PATH).stream().filter(r -> "stat_edit".equals(r.param("act"))).findFirst().get().param("id"));
    }
}
