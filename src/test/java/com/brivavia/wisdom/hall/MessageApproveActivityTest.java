/*
 * Tests the class-notice screens against canned server replies. The pending list must POST page 1
 * with a token that carries the stored cid, and a row click opens StudentMessageDetailActivity
 * with approval extras. There, the 同意 button, once its dialog is confirmed, posts the audit for
 * that notice. The teacher's own notice list must append page 2 beneath page 1 on load-more. Each
 * test first writes cid 3202 and role 1 into the info preferences, because the screens read the
 * session from there.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.activity.studentMessage.MessageApproveActivity;
import com.brivavia.wisdom.ui.activity.studentMessage.MessageInfoListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Approve class notices — the pending list from the hall, a row opening the notice, its 同意 button approving it. */
@RunWith(RobolectricTestRunner.class)
public class MessageApproveActivityTest {
    /**
     * Paths of the pending-notice list and of the teacher's class-notice list.
     */
    private static final String PEND = "/index.php/mobile/notice/pend";
    private static final String LIST = "/index.php/mobile/notice/listForClass";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsPendingNoticesAndOpensOneForApproval() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3202").putInt("role", 1).commit();
        server.answer(PEND, "{\"code\":\"200\",\"data\":[{\"id\":\"q1\",\"title\":\"班级通知\"}]}");
        MessageApproveActivity activity = Robolectric.buildActivity(MessageApproveActivity.class,
                new Intent(app, MessageApproveActivity.class)).setup().get();

        ReceivedRequest sent = server.awaitRequest(PEND);
        assertEquals("POST", sent.method);
        assertEquals("1", sent.param("page"));
        // The token query parameter is Base64; once decoded and split on "|", its first field must
        // be the cid 3202, and the remaining fields are not checked.
        assertEquals("3202", new String(Base64.getDecoder().decode(sent.url.queryParameter("token"))).split("\\|")[0]);
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // Only one notice is answered, yet the wait is for more than one adapter item, so the
        // adapter's count includes at least one row besides the notice.
        server.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // An exact 1080 by 1920 measure and layout creates the row views, so child 0 is the first
        // bound row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Waits out the one-second tap guard before clicking the row.
        Thread.sleep(1100);
        rows.getChildAt(0).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q1", detail.getStringExtra("id"));
        assertEquals("dolist", detail.getStringExtra("comeType"));
        // These are the same three extras the second test passes in by hand, so the two tests
        // together cover one flow from list to approval.
        assertEquals("1", detail.getStringExtra("shenpido"));
    }

    @Test
    public void theOpenedNoticeIsApprovedByTappingAgree() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3202").putInt("role", 1).commit();
        // Unlike the list endpoints, these replies signal success with error 0 rather than code
        // 200.
        server.answer("/index.php/mobile/notice/detail", "{\"error\":0,\"data\":{\"notice\":{\"title\":\"班级通知\",\"content\":\"明天开班会\"}}}");
        server.answer("/index.php/mobile/notice/audit", "{\"error\":0,\"message\":\"审核成功\"}");
        StudentMessageDetailActivity activity = Robolectric.buildActivity(StudentMessageDetailActivity.class,
                new Intent(app, StudentMessageDetailActivity.class).putExtra("id", "q1").putExtra("comeType", "dolist")
                        .putExtra("shenpido", "1")).setup().get();
        server.awaitRequest("/index.php/mobile/notice/detail");
        // The title showing up means the detail reply has been parsed and bound to the screen.
        server.idleUntil(() -> "班级通知".contentEquals(((TextView) activity.findViewById(R.id.tvTitle)).getText()));

        // Lays out the activity so that the bottom buttons get real sizes for the width and height
        // check.
        Tap.layout(activity);
        Button agree = activity.findViewById(R.id.bottom_approve_agree);
        assertEquals("同意", agree.getText().toString());
        assertTrue(agree.getWidth() > 0 && agree.getHeight() > 0);
        assertEquals("驳回", ((Button) activity.findViewById(R.id.bottom_approve_repulse)).getText().toString());
        Thread.sleep(1100);
        // The click opens a MaterialDialog, and confirming its POSITIVE action is what leads to
        // the audit request awaited next.
        agree.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        ReceivedRequest sent = server.awaitRequest("/index.php/mobile/notice/audit");
        assertEquals("q1", sent.param("id"));
        // An agree is sent as result 1 for the notice id passed in the intent.
        assertEquals("1", sent.param("result"));
    }

    /** The class-notice list (published by this teacher) adds the next page below the first when scrolled to its end. */
    @Test
    public void classNoticeListLoadsTheNextPageBelowTheFirst() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "3202").putInt("role", 1).commit();
        // The reply depends on the page parameter: page 2 gets n2 and any other page n1, so the
        // first load shows 班会通知 and a load-more for page 2 shows 期末考试安排.
        server.answer(null, LIST, request -> StandInServer.json("2".equals(request.param("page"))
                ? "{\"code\":\"200\",\"data\":[{\"id\":\"n2\",\"title\":\"期末考试安排\"}]}"
                : "{\"code\":\"200\",\"data\":[{\"id\":\"n1\",\"title\":\"班会通知\"}]}"));
        MessageInfoListActivity activity = Robolectric.buildActivity(MessageInfoListActivity.class,
                new Intent(app, MessageInfoListActivity.class)).setup().get();
        server.idleUntil(() -> Views.find(activity, "班会通知") != null);

        XRecyclerView list = activity.findViewById(R.id.recyclerView);
        // Calls the list's loading listener directly instead of scrolling to the end.
        Views.loadingListener(list).onLoadMore();

        server.idleUntil(() -> Views.find(activity, "期末考试安排") != null);
        // The first page's row must still be present, proving page 2 was added below it rather
        // than replacing it.
        assertNotNull(Views.find(activity, "班会通知"));
    }
}
