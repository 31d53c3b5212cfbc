package com.brivavia.wisdom.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.sthd.club.ClubListActivity;
import com.brivavia.wisdom.ui.activity.sthd.clubEvent.ClubEventAddActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** My clubs, listed from the student org endpoint; the club event form. */
@RunWith(RobolectricTestRunner.class)
public class ClubsTest {
    private static final String PATH = "/student/xueji/json/xs/org.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsMyClubsFromTheOrgEndpoint() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "s42").commit();
        server.answer(PATH, "{\"code\":0,\"data\":[{\"id\":\"7\",\"title\":\"摄影协会\",\"leixing\":\"兴趣类\","
                + "\"fzr\":\"张三\",\"phone\":\"13900000000\",\"pstate\":\"1\"}]}");

        ClubListActivity screen = (ClubListActivity) WorkbenchScreens.start(new Intent(app, ClubListActivity.class));

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("POST", sent.method);
        assertEquals("portal.campus.example", sent.host);
        assertEquals("getMyList", sent.param("act"));
        assertEquals("s42", sent.param("s_id"));
        assertEquals("1", sent.param("page"));
        assertEquals("", sent.param("keyword"));
        assertTrue(sent.body, sent.param("token").length() > 8);
        server.idleUntil(() -> WorkbenchScreens.shows(screen, "摄影协会"));
    }

    @Test
    public void myClubsAskAgainForAPageThatFailedToLoad() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "s42").commit();
        server.answer(null, PATH, request -> "1".equals(request.param("page"))
                ? StandInServer.json("{\"code\":0,\"data\":[{\"id\":\"7\",\"title\":\"摄影协会\",\"pstate\":\"1\"}]}")
                : new MockResponse().setResponseCode(500));
        ClubListActivity screen = (ClubListActivity) WorkbenchScreens.start(new Intent(app, ClubListActivity.class));
        server.idleUntil(() -> WorkbenchScreens.shows(screen, "摄影协会"));

        // Scrolling to the list's end asks for the next page; the first try fails, the second asks for it again.
        XRecyclerView.LoadingListener more = Views.loadingListener(screen.findViewById(R.id.recyclerView));
        more.onLoadMore();
        server.awaitRequest(PATH);
        more.onLoadMore();
        server.awaitRequest(PATH);
        List<ReceivedRequest> sent = server.received(PATH);
        assertEquals("2", sent.get(sent.size() - 1).param("page"));
    }

    @Test
    public void theEventFormsLevelRowOpensTheLevelsFromTheServer() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "s42").commit();
        server.answer("/student/xueji/json/xs/org-activity.php", "{\"code\":0,\"data\":[{\"id\":\"1\",\"name\":\"校级\"}]}");

        Activity screen = WorkbenchScreens.start(new Intent(app, ClubEventAddActivity.class));

        // The level list arrives with the form's other lists; a tap on the row before it does nothing.
        long[] lastTap = {0};
        server.idleUntil(() -> {
            if (System.currentTimeMillis() - lastTap[0] > 1100) {
                lastTap[0] = System.currentTimeMillis();
                Tap.tap(screen, R.id.clLevel);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        MaterialDialog levels = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择活动级别", levels.getTitleView().getText().toString());
        assertEquals("校级", levels.getItems().get(0).toString());
    }

    @Test
    public void theEventFormsTeacherPickerSearchesByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("id", "s42").commit();
        Activity screen = WorkbenchScreens.start(new Intent(app, ClubEventAddActivity.class));

        StandInRule.resetTapGuards();
        Tap.tap(screen, R.id.clTeacher);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etSearchEdit)).setText("李");
        Tap.tap(root, R.id.bt_search);
        server.idleUntil(() -> server.received("/student/xueji/json/xs/org-activity.php").stream()
                .anyMatch(r -> "getGuider".equals(r.param("act")) && "李".equals(r.param("keyword"))));
        Tap.tap(root, R.id.bt1);
        assertTrue(!picker.isShowing());
    }
}
