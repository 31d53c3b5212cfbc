package com.brivavia.wisdom.p13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.p12.Screens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.sthd.club.ClubListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** P13 job 12: my clubs, listed from the student org endpoint. */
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

        ClubListActivity screen = (ClubListActivity) Screens.start(new Intent(app, ClubListActivity.class));

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("POST", sent.method);
        assertEquals("portal.campus.example", sent.host);
        assertEquals("getMyList", sent.param("act"));
        assertEquals("s42", sent.param("s_id"));
        assertEquals("1", sent.param("page"));
        assertEquals("", sent.param("keyword"));
        assertTrue(sent.body, sent.param("token").length() > 8);
        server.idleUntil(() -> screen.findViewById(R.id.rlNoData).getVisibility() == View.GONE);
        assertTrue(Screens.shows(screen, "摄影协会"));
    }
}
