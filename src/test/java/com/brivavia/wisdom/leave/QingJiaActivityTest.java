/*
 * Robolectric tests for the student leave form, its list and its detail screen. Each test commits
 * the user fields the screens read to the "info" preferences, registers answers, then builds the
 * screen. The tests check each request's act, its parameters and that its URL is https. The form
 * and the list share "/rzapp.mh.php" and tell requests apart by act; the detail screen asks
 * "/app.mh.php".
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.qingjia.QingJiaActivity;
import com.brivavia.wisdom.ui.activity.qingjia.QingJiaDetail;
import com.brivavia.wisdom.ui.activity.qingjia.QingjiaListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The legacy student leave form (QingJiaActivity) posting qingjia_add_stu, and its list and detail. */
@RunWith(RobolectricTestRunner.class)
public class QingJiaActivityTest {
    /**
     * Shared by the add, list and progress requests, which differ only in their "act" parameter.
     */
    private static final String PATH = "/rzapp.mh.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void submitsTheLeaveWithTheStudentsName() {
        Context app = ApplicationProvider.getApplicationContext();
        // The request's user and uid are expected to equal these stored values, not anything typed
        // on the form.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("name", "冯同学").putString("uid", "u8").commit();
        // error is the string "0" here.
        server.answer(PATH, "{\"error\":\"0\",\"message\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(QingJiaActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_nr)).setText("回家");
        ((TextView) activity.findViewById(R.id.et_kssj)).setText("2026-12-20 08:00");
        ((TextView) activity.findViewById(R.id.et_jssj)).setText("2026-12-21 18:00");

        // bt_qd submits the three filled fields.
        Views.click(activity.findViewById(R.id.bt_qd));

        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("qingjia_add_stu", sent.param("act"));
        // isHttps on the received URL checks the scheme the client used.
        assertTrue(sent.url.isHttps());
        assertEquals("冯同学", sent.param("user"));
        assertEquals("u8", sent.param("uid"));
        assertEquals("回家", sent.param("title"));
        assertEquals("2026-12-20 08:00", sent.param("start"));
        // Once the answer comes back with no error, the form closes itself.
        server.idleUntil(activity::isFinishing);
    }

    @Test
    public void listsTheLeavesAndOpensOneOverHttps() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("uid", "u8").commit();
        // The list answer has one leave, id "q3"; that id is what the detail request must carry
        // later.
        server.answer(PATH, "{\"error\":0,\"data\":[{\"id\":\"q3\",\"title\":\"回家\",\"adduser\":\"冯同学\",\"start\":\"1797724800\",\"end\":\"1797811200\",\"addtime\":\"1797638400\"}]}");
        server.answer("/app.mh.php", "{\"error\":0,\"data\":{\"cont\":{\"user\":\"冯同学\",\"title\":\"回家\",\"start\":\"1797724800\",\"end\":\"1797811200\"}}}");
        Activity list = Robolectric.buildActivity(QingjiaListActivity.class).setup().get();

        ReceivedRequest listed = server.awaitRequest(PATH);
        assertEquals("qingjia_list_stu", listed.param("act"));
        assertTrue(listed.url.isHttps());
        ListView rows = list.findViewById(R.id.fragment_list);
        // The adapter builds row 0 directly, so its views and click listeners can be used without
        // laying out the ListView.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("回家", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        row.findViewById(R.id.tv_progress).performClick();
        // received(PATH) holds every request to the path, so a size of 2 means the progress
        // request has followed the list request; index 1 is that request.
        server.idleUntil(() -> server.received(PATH).size() == 2);
        assertEquals("leave_liucheng", server.received(PATH).get(1).param("act"));
        assertTrue(server.received(PATH).get(1).url.isHttps());

        // A null view is enough for the item click, which starts QingJiaDetail; its intent is
        // taken from the shadow to build that screen.
        rows.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(QingJiaDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ReceivedRequest shown = server.awaitRequest("/app.mh.php");
        // The detail request must carry the id of the clicked row, "q3".
        assertEquals("q3", shown.param("id"));
        assertTrue(shown.url.isHttps());
        assertEquals("回家", ((TextView) detail.findViewById(R.id.tv_qjnr)).getText().toString());
    }
}
