/*
 * Covers the meeting module against the server. The parts are RSA sign-in to the meeting server,
 * to-do lists of meetings, minutes and topics, a recent meeting and its materials, votes (listed,
 * opened, cast, created and refreshed), conferee sign-up, and a document picked for minutes. Most
 * tests write meeting_token into the "info" preferences and register JSON answers by path. They
 * then start a screen and check both the request it sent (X-Access-Token header, query parameters,
 * body) and the text it shows. Two tests hold their answers on a CountDownLatch until the screen
 * has been destroyed, so the answer reaches a screen that is already gone. The sign-in test starts
 * a server of its own, installs it through StandInNetwork, and evicts pooled connections of the
 * shared OkHttp client before and after.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachBean;
import com.brivavia.wisdom.testing.CountScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.meeting.MeetingActivity;
import com.brivavia.wisdom.ui.activity.meeting.MeetingApplyActivity;
import com.brivavia.wisdom.ui.activity.meeting.MeetingVoteActivity;
import com.brivavia.wisdom.ui.activity.meeting.NewVoteActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingMinutesActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingMinutesAddActivity;
import com.brivavia.wisdom.ui.activity.recent.FileListActivity;
import com.brivavia.wisdom.ui.activity.recent.RecentMeetingDetailActivity;
import com.brivavia.wisdom.ui.activity.solicitation.SolicitationActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ReceivedRequest;
import standin.server.StandInNetwork;
import standin.server.StandInServer;

/** The meeting system's RSA sign-in, meetings, votes, minutes, topic solicitation and a recent meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    /**
     * A new rule for each test method, since JUnit builds a new instance of the class per test.
     */
    @Rule
    public StandInRule server = new StandInRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * The login path carries the encrypted card id, which the test can't know beforehand: its own stand-in
     * server lists every request, and the login, which nobody answers, ends in the meeting-server toast.
     */
    @Test
    public void signInSendsTheCardIdEncryptedWithTheServersPublicKey() throws Exception {
        // The card id that must come back out of the decrypted login path.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100198001011234").commit();
        // A fresh 1024-bit key pair for each run. getEncoded gives the public key in X.509 form,
        // sent as Base64 text by the public-key answer.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        // A second server, shut down in the finally block however the test ends.
        StandInServer own = new StandInServer(null);
        own.start();
        try {
            StandInNetwork.install(own);
            // evictAll drops the idle pooled connections of the shared client, so the requests
            // that follow open new connections.
            OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
            own.answer("/cms/m/public-key", "{\"success\":true,\"result\":\"" + publicKey + "\"}");

            StartActUtils.startActivityUtil(app, "67");
            // login() scans this server's requests for a path under /cms/m/login/, so the wait
            // ends as soon as the login arrives.
            server.idleUntil(() -> login(own).isPresent());
            ReceivedRequest sent = login(own).get();
            assertEquals("meeting.campus.example", sent.host);
            assertEquals("POST", sent.method);
            // PKCS#1 v1.5 decryption with the private key must undo the app's encryption. The hex
            // tail of the path must decrypt to exactly the card id in UTF-8.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] plain = cipher.doFinal(hex(sent.path.substring("/cms/m/login/".length())));
            assertEquals("320100198001011234", new String(plain, StandardCharsets.UTF_8));
            // The public key the app received must also be stored under "key" in the same
            // preferences.
            assertEquals(publicKey, app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("key", ""));
            String failed = app.getString(R.string.base_meeting_server);
            server.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Evicting again keeps connections to this server from being reused once it has shut
            // down.
            OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
            own.shutdown();
        }
    }

    /**
     * Returns the first matching request, or an empty Optional while none has arrived.
     */
    private static Optional<ReceivedRequest> login(StandInServer own) {
        return own.received().stream().filter(r -> r.path.startsWith("/cms/m/login/")).findFirst();
    }

    /**
     * Two hex digits make one byte, so "0aff" gives {10, -1}, since 0xff cast to byte is -1. An
     * odd trailing digit is dropped by the division, and a non-hex character throws
     * NumberFormatException.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void meetingListShowsTheToDosWithTheMeetingToken() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        server.answer("/cms/dashboard/todo/list", "{\"success\":true,\"result\":[{\"id\":\"m1\",\"subject\":\"期末工作部署会\","
                + "\"beginTime\":\"2026-12-20 09:00:00\",\"status\":\"3\",\"type_dictText\":\"党政会\"}]}");
        Activity activity = WorkbenchScreens.start(new Intent(app, MeetingActivity.class));
        // The list request must carry the token as X-Access-Token and status=dolist.
        ReceivedRequest sent = server.awaitRequest("/cms/dashboard/todo/list");
        assertEquals("mt-5", sent.headers.get("X-Access-Token"));
        assertEquals("dolist", sent.param("status"));
        // The row must show the subject and then the type text.
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "期末工作部署会"));
        assertTrue(WorkbenchScreens.shows(activity, "党政会"));
    }

    @Test
    public void minutesToDoListShowsTheSummary() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        server.answer("/cms/meetingsummary/meetingSummary/todo-list", "{\"success\":true,\"result\":{\"total\":1,"
                + "\"records\":[{\"id\":\"s1\",\"title\":\"第十二次校长办公会纪要\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, MeetingMinutesActivity.class));
        // The first page is asked for, pageNo 1, with the same token header.
        ReceivedRequest sent = server.awaitRequest("/cms/meetingsummary/meetingSummary/todo-list");
        assertEquals("mt-5", sent.headers.get("X-Access-Token"));
        assertEquals("1", sent.param("pageNo"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "第十二次校长办公会纪要"));
    }

    /** Gives this answer only once the screen has been left (at most 10 s later). */

    @Test
    public void minutesLeftBeforeTheirListAnswers() throws Exception {
        String path = "/cms/meetingsummary/meetingSummary/todo-list";
        // Counted down only after the screen is destroyed, which releases the held answer.
        CountDownLatch left = new CountDownLatch(1);
        // heldUntil wraps the empty list answer so it is sent only after the latch opens.
        server.answer(null, path, StandInRule.heldUntil(left, StandInServer.json("{\"success\":true,\"result\":{\"total\":0,\"records\":[]}}")));
        // Built directly rather than through WorkbenchScreens, so the test keeps the controller
        // and can take the screen down.
        ActivityController<MeetingMinutesActivity> screen = Robolectric.buildActivity(MeetingMinutesActivity.class).setup();
        // Leaving waits until the request has arrived, so the answer is held while the screen goes
        // away.
        server.idleUntil(() -> !server.received(path).isEmpty());
        // pause, stop and destroy run in lifecycle order before the latch opens.
        screen.pause().stop().destroy();
        left.countDown();
        // No further assertion: the test checks that handing the late answer to the destroyed
        // screen goes through without error.
        server.awaitRequest(path);
    }

    @Test
    public void meetingsLeftBeforeTheirListFails() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // Both list requests of the meeting screen are held and then answered with HTTP 500, so
        // the failure path runs after the screen is gone.
        server.answer(null, "/cms/dashboard/todo/list", StandInRule.heldUntil(left, new MockResponse().setResponseCode(500)));
        server.answer(null, "/cms/meeting/meetingInfo/list", StandInRule.heldUntil(left, new MockResponse().setResponseCode(500)));
        ActivityController<MeetingActivity> screen = Robolectric.buildActivity(MeetingActivity.class).setup();
        server.idleUntil(() -> !server.received("/cms/dashboard/todo/list").isEmpty());
        screen.pause().stop().destroy();
        left.countDown();
        server.awaitRequest("/cms/dashboard/todo/list");
    }

    @Test
    public void solicitationToDoListShowsTheTopic() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        server.answer("/rz-cms/topic/colTopicMaininfo/todo-list", "{\"success\":true,\"result\":{\"records\":"
                + "[{\"id\":\"t1\",\"title\":\"关于修订学生手册的议题\",\"orgName\":\"学生处\",\"status\":\"1\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, SolicitationActivity.class));
        // Same token header and first page as the minutes list.
        ReceivedRequest sent = server.awaitRequest("/rz-cms/topic/colTopicMaininfo/todo-list");
        assertEquals("mt-5", sent.headers.get("X-Access-Token"));
        assertEquals("1", sent.param("pageNo"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "关于修订学生手册的议题"));
    }

    @Test
    public void recentMeetingShowsTheMeetingOfTheGivenId() throws Exception {
        server.answer("/index.php/mobile/Meeting/detail", "{\"error\":0,\"data\":{\"id\":\"h9\",\"title\":\"新学期教学工作会\","
                + "\"time\":\"2026-12-21 14:00\",\"place\":\"行政楼201\",\"chry\":\"全体中层干部\"}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, RecentMeetingDetailActivity.class).putExtra("position", 0).putExtra("hyid", "h9"));
        // The detail request's id must be the hyid extra, h9.
        assertEquals("h9", server.awaitRequest("/index.php/mobile/Meeting/detail").param("id"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "新学期教学工作会"));
        assertTrue(WorkbenchScreens.shows(activity, "行政楼201"));
    }

    @Test
    public void topicMaterialsAreNamedWithoutTheirExtension() throws Exception {
        server.answer("/index.php/mobile/Meeting/detail", "{\"error\":0,\"data\":{\"id\":\"h9\",\"title\":\"新学期教学工作会\"}}");
        // An attachment whose title has an extension.
        AttachBean plan = new AttachBean();
        plan.setTitle("教学计划.docx");
        ArrayList<AttachBean> attachs = new ArrayList<>();
        attachs.add(plan);
        Activity files = WorkbenchScreens.start(new Intent(app, FileListActivity.class).putExtra("title", "审议教学计划")
                .putExtra("hyid", "h9").putExtra("ytid", 0).putExtra("dataFile", attachs));
        server.awaitRequest("/index.php/mobile/Meeting/detail");
        // The list must show the bare name and must not show the name followed by a dot.
        assertTrue(WorkbenchScreens.shows(files, "教学计划"));
        assertFalse(WorkbenchScreens.shows(files, "教学计划."));
    }

    @Test
    public void votesOfTheMeetingAreListed() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        server.answer("/cms/vote/meetingVote/list", "{\"success\":true,\"result\":{\"total\":1,"
                + "\"records\":[{\"id\":\"v1\",\"topic\":\"是否同意新校区规划方案\",\"createTime\":\"2026-12-20 10:00\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, MeetingVoteActivity.class).putExtra("meeting_id", "m1"));
        ReceivedRequest sent = server.awaitRequest("/cms/vote/meetingVote/list");
        assertEquals("mt-5", sent.headers.get("X-Access-Token"));
        assertEquals("m1", sent.param("meetingId"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "是否同意新校区规划方案"));

        // Tapping the vote opens it; its options are bound as rows of item_vote_option_show.
        server.answer("/cms/vote/meetingVote/queryById", "{\"success\":true,\"result\":{\"id\":\"v1\",\"topic\":\"是否同意新校区规划方案\"}}");
        // The vote and its options are answered before the row is tapped, so the detail screen
        // gets them when it starts.
        server.answer("/cms/vote/meetingVote/queryMeetingVoteItemByMainId", "{\"success\":true,\"result\":[{\"id\":\"o1\",\"title\":\"赞成规划方案\",\"value\":3}]}");
        RecyclerView list = activity.findViewById(R.id.meet_vote_rv);
        list.getChildAt(0).performClick();
        // The Intent the tapped row started is started through WorkbenchScreens.
        Activity detail = WorkbenchScreens.start(shadowOf(activity).getNextStartedActivity());
        // The detail request must name the tapped vote, v1.
        assertEquals("v1", server.awaitRequest("/cms/vote/meetingVote/queryById").param("id"));
        server.idleUntil(() -> WorkbenchScreens.shows(detail, "赞成规划方案"));
        // The option's value of 3 must be shown as 3票.
        assertTrue(WorkbenchScreens.shows(detail, "3票"));

        // A finger taps the option's row, which ticks its checkbox, and submits the vote.
        StandInRule.resetTapGuards();
        // The guards are reset once, before this pair of taps on the detail screen.
        Tap.tap(detail, R.id.item_option_rl);
        assertTrue(((CheckBox) detail.findViewById(R.id.item_option_cb)).isChecked());
        Tap.tap(detail, R.id.base_approve_btn);
        // The saved record's body must name the ticked option, o1.
        assertTrue(server.awaitRequest("/cms/vote/meetingVote/record/save").body.contains("o1"));
    }

    @Test
    public void votesListEmptiesOnceTheLastVoteIsGone() throws Exception {
        server.answer("/cms/vote/meetingVote/list", "{\"success\":true,\"result\":{\"total\":1,"
                + "\"records\":[{\"id\":\"v1\",\"topic\":\"是否同意新校区规划方案\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, MeetingVoteActivity.class).putExtra("meeting_id", "m1"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "是否同意新校区规划方案"));

        // The vote was deleted meanwhile: a pull-down brings a total of 0, and its row goes.
        server.answer("/cms/vote/meetingVote/list", "{\"success\":true,\"result\":{\"total\":0,\"records\":[]}}");
        ((MeetingVoteActivity) activity).onRefresh();
        server.awaitRequest("/cms/vote/meetingVote/list");
        // The empty result must make no_data_tv visible and remove the old row.
        server.idleUntil(() -> activity.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        assertFalse(WorkbenchScreens.shows(activity, "是否同意新校区规划方案"));
    }

    @Test
    public void newVoteSendsTheOptionsLeftInTheListOnceEach() throws Exception {
        // Every add is refused with success false, so the first submission leaves the screen open
        // for a second one.
        server.answer("/cms/vote/meetingVote/add", "{\"success\":false,\"message\":\"投票截止时间已过\"}");
        Activity activity = WorkbenchScreens.start(new Intent(app, NewVoteActivity.class).putExtra("meeting_id", "m1"));
        View screen = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.purchase_goods_purpose_tv)).setText("是否同意新校区规划方案");
        // Item 0 is picked in both the type and the deadline choosers.
        Tap.pick(screen, R.id.vote_type_rl, 0);
        Tap.pick(screen, R.id.vote_deadline_rl, 0);

        // Three options are added and typed by finger, then the third is deleted again.
        for (int i = 0; i < 3; i++) {
            // freshTap runs before each of the three add taps.
            CountScreens.freshTap();
            Tap.tap(activity, R.id.purchase_goods_add_tv);
        }
        // Laying out binds the three new rows, so getChildAt can reach them.
        Tap.layout(activity);
        RecyclerView options = activity.findViewById(R.id.vote_option_rv);
        String[] typed = {"赞成", "反对", "弃权"};
        for (int i = 0; i < 3; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.vote_option_et)).setText(typed[i]);
        }
        // Deletes the third row, so two options are left.
        options.getChildAt(2).findViewById(R.id.vote_option_delete_iv).performClick();
        Tap.layout(activity);

        // The server refuses the first submission; the second one sends the two options once each.
        Thread.sleep(1100);
        // Each submit follows a sleep of more than one second and a freshTap.
        CountScreens.freshTap();
        Tap.tap(activity, R.id.base_approve_btn);
        server.awaitRequest("/cms/vote/meetingVote/add");
        Thread.sleep(1100);
        CountScreens.freshTap();
        Tap.tap(activity, R.id.base_approve_btn);
        // The second add request, at index 1, is the one whose body is checked.
        server.idleUntil(() -> server.received("/cms/vote/meetingVote/add").size() == 2);
        String sent = server.received("/cms/vote/meetingVote/add").get(1).body;
        // meetingVoteItemList must hold exactly the two options left, in order and once each.
        assertEquals(Arrays.asList("赞成", "反对"), JSON.parseObject(sent).getJSONArray("meetingVoteItemList")
                .stream().map(o -> ((JSONObject) o).getString("title")).collect(Collectors.toList()));
    }

    @Test
    public void signUpSendsTheConfereesTickedByFinger() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        // Two conferees, both with participateStatus "3".
        server.answer("/cms/meeting/meetingInfo/person-info/list/m1", "{\"success\":true,\"result\":["
                + "{\"personId\":\"p1\",\"personName\":\"李华\",\"participateStatus\":\"3\"},"
                + "{\"personId\":\"p2\",\"personName\":\"赵敏\",\"participateStatus\":\"3\"}]}");
        Activity activity = WorkbenchScreens.start(new Intent(app, MeetingApplyActivity.class).putExtra("meeting_id", "m1"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "赵敏"));

        // The first row's 参会 box is ticked, then 确认报名 is confirmed; only 李华 is sent.
        Tap.tap(activity, R.id.item_conferee_cb);
        // findViewById returns the first matching view in the tree, which is the first row's
        // checkbox.
        server.idleUntil(() -> ((CheckBox) activity.findViewById(R.id.item_conferee_cb)).isChecked());
        Thread.sleep(1100);
        // The positive action of the MaterialDialog that follows sends the batch save.
        Tap.tap(activity, R.id.document_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String sent = server.awaitRequest("/cms/meeting/meetingInfo/participant/batch-save").body;
        // The body must name p1 and must leave out p2.
        assertTrue(sent.contains("p1") && !sent.contains("p2"));
    }

    @Test
    public void aPickedDocumentWithoutAFilePathIsLeftOutOfTheMinutes() throws Exception {
        // The permissions ToolUtils lists for images are granted before the screen is built.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(ToolUtils.getImageTargetPermissions());
        Activity activity = Robolectric.buildActivity(MeetingMinutesAddActivity.class).setup().get();
        StartedScreens.enableBoundClicks();
        Tap.tap(activity, R.id.apply_select_file_ib);
        // Consumes the picker request, which must use ACTION_OPEN_DOCUMENT.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        // A document provider answers no file path for what it hands out.
        File doc = new File(app.getFilesDir(), "minutes.pdf");
        Files.write(doc.toPath(), "%PDF-minutes".getBytes(StandardCharsets.UTF_8));
        // The ".fileProvider" authority yields a content Uri for the file instead of a file path.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", doc);
        // Delivers RESULT_OK with the Uri as the picker's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        // The screen must stay open, and no upload request may have been sent.
        assertFalse(activity.isFinishing());
        assertTrue(server.received("/cms/sys/common/upload").isEmpty());
    }
}
