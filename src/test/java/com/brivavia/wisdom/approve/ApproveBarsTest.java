/*
 * Exercises the approve bars of several OA detail screens (info reports, legality review, letters
 * and visits, meeting minutes, solicitation, site submissions, contracts, work matters) and the
 * approve steps they lead to. Each test scripts the server through the StandInRule field, often
 * with one lambda that answers differently by the act or do request parameter. It then starts a
 * screen through WorkbenchScreens, waits for the state answer where one is needed, and taps.
 * Assertions check either the Intent a bar started (its class and extras such as type, tag, toTag
 * or flowCode) or the parameters and body of the request an approve step sent. Taps through the
 * local tap() helper always reset the tap guards first.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.hfxsc.LegalityReviewApproveActivity;
import com.brivavia.wisdom.ui.activity.htsq.HtsqApprove;
import com.brivavia.wisdom.ui.activity.htsq.HtsqDetail;
import com.brivavia.wisdom.ui.activity.hfxsc.LegalityReviewDetailActivity;
import com.brivavia.wisdom.ui.activity.lettersAndVisits.LettersApproveActivity;
import com.brivavia.wisdom.ui.activity.lettersAndVisits.LettersDetailActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingMinutesDetailActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingMinutesRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.site.SiteDetailNewActivity;
import com.brivavia.wisdom.ui.activity.site.SiteProcessActivity;
import com.brivavia.wisdom.ui.activity.solicitation.SolicitationApproveActivity;
import com.brivavia.wisdom.ui.activity.solicitation.SolicitationDetailActivity;
import com.brivavia.wisdom.ui.activity.workApprove.WorkAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.xxbs.InfoSendAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.xxbs.InfoSendDetailActivity;
import com.brivavia.wisdom.ui.activity.xxbs.InfoSendRepulseApproveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The approve bars of the OA detail screens and their approve steps, tapped by finger once the to-do's state has loaded. */
@RunWith(RobolectricTestRunner.class)
public class ApproveBarsTest {
    /**
     * JUnit builds a new instance of this class, and so a new rule, for each test method, so
     * answers set in one test belong to that test's rule.
     */
    @Rule
    public StandInRule server = new StandInRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Because the guards are reset before every tap, the tests can tap two buttons of one bar in a
     * row with no pause between them.
     */
    private static void tap(Activity activity, int id) throws Exception {
        StandInRule.resetTapGuards();
        Tap.tap(activity, id);
    }

    /**
     * Consumes the next started Intent and compares its target class by name. If nothing was
     * started it throws NullPointerException rather than an assertion error.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void infoReportAndLegalityReviewBarsOpenTheirApproveScreens() throws Exception {
        Activity info = WorkbenchScreens.start(new Intent(app, InfoSendDetailActivity.class).putExtra("id", "i1")
                .putExtra("EP_ID", "b1").putExtra("comeType", "dolist"));
        // No answer is scripted for this screen, and both buttons still start their approve
        // screens: repulse with type "2", agree with type "1".
        tap(info, R.id.bottom_approve_repulse);
        assertEquals("2", next(info, InfoSendRepulseApproveActivity.class).getStringExtra("type"));
        tap(info, R.id.bottom_approve_agree);
        assertEquals("1", next(info, InfoSendAgreeApproveActivity.class).getStringExtra("type"));

        // The legality review detail gets act "hfxsc", and only its agree button is checked, for
        // type "1".
        Activity legality = WorkbenchScreens.start(new Intent(app, LegalityReviewDetailActivity.class).putExtra("id", "h1")
                .putExtra("comeType", "dolist").putExtra("act", "hfxsc"));
        tap(legality, R.id.bottom_approve_agree);
        assertEquals("1", next(legality, LegalityReviewApproveActivity.class).getStringExtra("type"));
    }

    @Test
    public void lettersBarShowsOnceTheStateAsksForAgreeOrReject() throws Exception {
        // One answer serves every xinfang.php request. The state request (act=shenpido) gets tag
        // 22 and one auditor group holding a single user, u7. Every other request gets an empty
        // data object.
        server.answer(null, "/json_new/xinfang.php", request -> StandInServer.json("shenpido".equals(request.param("act"))
                ? "{\"code\":200,\"data\":{\"tag\":\"22\",\"uInfo\":[{\"name\":\"审核人\",\"uinfo\":[{\"id\":\"u7\",\"realname\":\"王明\"}]}]}}"
                : "{\"code\":200,\"data\":{}}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, LettersDetailActivity.class).putExtra("id", "x1").putExtra("comeType", "xf_dolist"));
        // Both conditions must hold: the bar is shown and at least two xinfang.php requests have
        // arrived, so the tap does not come before the state answer.
        server.idleUntil(() -> activity.findViewById(R.id.detail_bottom_ll).isShown()
                && server.received("/json_new/xinfang.php").size() >= 2);
        // A second wait, until the conclude row is not shown, so the tests below tap the
        // agree/reject bar only once the conclude row is gone.
        server.idleUntil(() -> !activity.findViewById(R.id.detail_conclude_ll).isShown());
        tap(activity, R.id.bottom_approve_agree);
        // This Intent is kept because the approve step is started from it further down.
        Intent agree = next(activity, LettersApproveActivity.class);
        assertEquals("1", agree.getStringExtra("type"));
        tap(activity, R.id.bottom_approve_repulse);
        assertEquals("2", next(activity, LettersApproveActivity.class).getStringExtra("type"));

        // The approve step: its one auditor is fixed (the row says so when tapped), and 同意 sends him with the opinion.
        Activity approve = WorkbenchScreens.start(agree);
        // With a single auditor in the state answer, tapping the row yields this toast instead of
        // a choice.
        tap(approve, R.id.auditor_ll);
        assertEquals("只有一人不可更改", ShadowToast.getTextOfLatestToast());
        ((EditText) approve.findViewById(R.id.document_process_idea)).setText("请按时答复");
        tap(approve, R.id.base_agree_approve_btn);
        // The submission is picked out of the other xinfang.php requests by do=do. Its body must
        // hold both the auditor id u7 and the typed opinion.
        server.idleUntil(() -> server.received("/json_new/xinfang.php").stream().anyMatch(r -> "do".equals(r.param("do"))));
        ReceivedRequest sent = server.received("/json_new/xinfang.php").stream().filter(r -> "do".equals(r.param("do"))).findFirst().get();
        assertTrue(sent.body.contains("u7") && sent.body.contains("请按时答复"));
        server.idleUntil(approve::isFinishing); // the answer comes back on the screen's own OkHttp thread
    }

    @Test
    public void lettersToDoSaysPendingAndOffersNoStepWhenTheStateNamesNone() throws Exception {
        // The state answer is a bare code 200 with no data, so no step is named; only the detail
        // answer carries fields to show.
        server.answer(null, "/json_new/xinfang.php", request -> StandInServer.json("shenpido".equals(request.param("act"))
                ? "{\"code\":200}"
                : "{\"code\":200,\"data\":{\"info\":{\"adduser\":\"李华\",\"addtime\":\"1700000000000\",\"xfsy\":\"反映宿舍热水问题\"}}}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, LettersDetailActivity.class).putExtra("id", "x1").putExtra("comeType", "xf_dolist"));
        server.idleUntil(() -> server.received("/json_new/xinfang.php").size() >= 3); // state, detail, then its flow
        server.awaitRequest("/json_new/xinfang.php");
        // The status must read 待办理 while neither the approve bar nor the conclude row is shown.
        assertEquals("待办理", ((TextView) activity.findViewById(R.id.detail_status_tv)).getText().toString());
        assertFalse(activity.findViewById(R.id.detail_bottom_ll).isShown());
        assertFalse(activity.findViewById(R.id.detail_conclude_ll).isShown());
    }

    @Test
    public void minutesAndSolicitationBarsCarryTheFlowStep() throws Exception {
        // The meeting token is written with commit before the screen starts, so the write has
        // finished by then.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("meeting_token", "mt-5").commit();
        // The flowCode "bgszrsh" of this answer is what the pass Intent must carry as its tag
        // extra.
        server.answer("/rz-cms/meetingsummary/meetingSummary/queryById", "{\"success\":true,\"result\":{\"id\":\"s1\","
                + "\"title\":\"第十二次校长办公会纪要\",\"flowId\":\"f1\",\"flowCode\":\"bgszrsh\"}}");
        Activity minutes = WorkbenchScreens.start(new Intent(app, MeetingMinutesDetailActivity.class).putExtra("id", "s1")
                .putExtra("comeType", "dolist").putExtra("do", "0"));
        // Waiting for the agree button to read 通过 ties the tap to the loaded summary rather than
        // to a request count.
        server.idleUntil(() -> "通过".contentEquals(((TextView) minutes.findViewById(R.id.bottom_approve_agree)).getText()));
        tap(minutes, R.id.bottom_approve_agree);
        Intent pass = next(minutes, MeetingMinutesRepulseApproveActivity.class);
        assertEquals("pass", pass.getStringExtra("type"));
        assertEquals("bgszrsh", pass.getStringExtra("tag"));

        // A second answer for the topic path, with flowCode "bmhq" and status "1", is registered
        // after the minutes part has finished.
        server.answer("/rz-cms/topic/colTopicMaininfo/queryById", "{\"success\":true,\"result\":{\"id\":\"t1\","
                + "\"title\":\"关于修订学生手册的议题\",\"flowId\":\"f2\",\"flowCode\":\"bmhq\",\"status\":\"1\"}}");
        Activity topic = WorkbenchScreens.start(new Intent(app, SolicitationDetailActivity.class).putExtra("id", "t1")
                .putExtra("comeType", "dolist").putExtra("url_act", "topic"));
        // The button must first be shown, then read 会签; its tap must start the solicitation
        // approve screen with flowCode bmhq.
        server.idleUntil(() -> topic.findViewById(R.id.base_approve_btn).isShown());
        assertEquals("会签", ((TextView) topic.findViewById(R.id.base_approve_btn)).getText().toString());
        tap(topic, R.id.base_approve_btn);
        assertEquals("bmhq", next(topic, SolicitationApproveActivity.class).getStringExtra("flowCode"));
    }

    @Test
    public void siteSubmissionReviewSendsTheOpinionToTheChosenReceiver() throws Exception {
        // act=shenhe gets the step: ret_totag 3, one lctree node named 初审, and two reviewers, u1
        // and u2. Every other wztg.php request gets an empty info object.
        server.answer(null, "/json_new/wztg.php", request -> StandInServer.json("shenhe".equals(request.param("act"))
                ? "{\"ret_totag\":3,\"lctree\":[{\"code\":2,\"name\":\"初审\"}],"
                + "\"shenhe\":[{\"id\":\"u1\",\"realname\":\"王编辑\"},{\"id\":\"u2\",\"realname\":\"李主任\"}]}"
                : "{\"info\":{}}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, SiteDetailNewActivity.class).putExtra("id", "w1").putExtra("mark", "1"));
        // The Intent that follows must carry the node name 初审 as tagName and the ret_totag of 3 as
        // the String "3" in toTag.
        server.idleUntil(() -> "初审".contentEquals(((TextView) activity.findViewById(R.id.base_approve_btn)).getText()));
        tap(activity, R.id.base_approve_btn);
        Intent step = next(activity, SiteProcessActivity.class);
        assertEquals("初审", step.getStringExtra("tagName"));
        assertEquals("3", step.getStringExtra("toTag"));

        // The review step: the opinion box and the receiver row are full width, the row a 48dp line.
        Activity review = WorkbenchScreens.start(step);
        server.awaitRequest("/json_new/wztg.php");
        TextView receiver = review.findViewById(R.id.tv_jsr);
        TextView opinion = review.findViewById(R.id.et_sh);
        tap(review, R.id.et_sh);
        opinion.setText("同意发布");
        assertEquals("请选择接收人", receiver.getHint().toString());
        // Both views must be exactly 720 px wide. The receiver row must be at least 48 dp in
        // pixels, e.g. 96 px at density 2.
        assertEquals(720, receiver.getWidth());
        assertEquals(720, opinion.getWidth());
        assertTrue(receiver.getHeight() >= 48 * review.getResources().getDisplayMetrics().density);
        tap(review, R.id.tv_jsr);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem(1) picks the second reviewer, whose id u2 must come back as userid. The
        // positive button confirms the choice.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper runs so the chosen name is set on the receiver view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李主任", receiver.getText().toString());
        tap(review, R.id.base_approve_btn);
        // The submission is found by act=shenpido. It must carry userid u2, the typed opinion as
        // content, and status "1".
        server.idleUntil(() -> server.received("/json_new/wztg.php").stream().anyMatch(r -> "shenpido".equals(r.param("act"))));
        ReceivedRequest sent = server.received("/json_new/wztg.php").stream().filter(r -> "shenpido".equals(r.param("act"))).findFirst().get();
        assertEquals("u2", sent.param("userid"));
        assertEquals("同意发布", sent.param("content"));
        assertEquals("1", sent.param("status"));
    }

    @Test
    public void distributionStepWithNoColumnsAsksForTheListsAgainInsteadOfAnEmptyDialog() throws Exception {
        // Every wztg.php request gets only the reviewer list, with no column data for the
        // distribution step.
        server.answer(null, "/json_new/wztg.php", request -> StandInServer.json(
                "{\"shenhe\":[{\"id\":\"u1\",\"realname\":\"王编辑\"},{\"id\":\"u2\",\"realname\":\"李主任\"}]}"));
        // tag is passed as an int (4), unlike toTag, which is the String "5".
        Activity review = WorkbenchScreens.start(new Intent(app, SiteProcessActivity.class).putExtra("id", "w1")
                .putExtra("tag", 4).putExtra("tagName", "分发").putExtra("toTag", "5"));
        server.awaitRequest("/json_new/wztg.php");
        tap(review, R.id.tv_jsr);
        // Tapping the receiver row must send a second wztg.php request instead of opening
        // anything.
        server.idleUntil(() -> server.received("/json_new/wztg.php").size() == 2);
        // assertNull requires that no dialog appeared at all, not merely that none is showing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contractStepTakesTheDepartmentsTickedInThePeopleDialog() throws Exception {
        // act=group1 gets one department, d1, holding one user, u3. Every other contracts.php
        // request gets tag 4.
        server.answer(null, "/json_new/contracts.php", request -> StandInServer.json("group1".equals(request.param("act"))
                ? "{\"depart\":[{\"id\":\"d1\",\"name\":\"财务处\"}],\"user\":[{\"id\":\"u3\",\"realname\":\"陈静\",\"depart\":\"d1\"}]}"
                : "{\"tag\":\"4\"}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, HtsqApprove.class).putExtra("id", "h1").putExtra("tag", "4").putExtra("status", "1"));
        tap(activity, R.id.tv_znbm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView people = dialog.findViewById(R.id.lv_tree);
        // The list fills from the group1 answer, so the click waits until it holds its one row.
        server.idleUntil(() -> people.getCount() == 1);
        // A fresh row view for position 0 is clicked as a finger would. The dialog's own submit
        // button is then tapped through its decor view, and the field must show the user's name.
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        Tap.tap(dialog.getWindow().getDecorView(), R.id.bt_task_finish_submit);
        assertEquals("陈静", ((TextView) activity.findViewById(R.id.tv_znbm)).getText().toString());
    }

    @Test
    public void contractStepTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        // Only the submission (do=do) is refused, with state "no" and a message. The other
        // requests get a step from tag 2 to 3 for user u3.
        server.answer(null, "/json_new/contracts.php", request -> StandInServer.json("do".equals(request.param("do"))
                ? "{\"state\":\"no\",\"message\":\"合同已被撤回\"}" : "{\"tag\":\"2\",\"totag\":\"3\",\"userid\":\"u3\"}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, HtsqApprove.class).putExtra("id", "h1").putExtra("tag", "2").putExtra("status", "1"));
        // The step request has to arrive before the approve button is tapped.
        server.awaitRequest("/json_new/contracts.php");
        tap(activity, R.id.base_approve_btn);
        server.idleUntil(() -> "合同已被撤回".equals(ShadowToast.getTextOfLatestToast()));
        // The server's message must reach the toast, and the screen must stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void workMatterApprovalTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        // Every issues.php request is refused with code 500 and a message.
        server.answer(null, "/json_new/issues.php", request -> StandInServer.json("{\"code\":500,\"msg\":\"该事项已办结\"}"));
        // The step goes in as the status extra; putExtra takes it as a Serializable or Parcelable.
        StatusInfo step = new StatusInfo();
        step.setTag("2");
        step.setOptdx("0");
        Activity approve = WorkbenchScreens.start(new Intent(app, WorkAgreeApproveActivity.class).putExtra("id", "w1")
                .putExtra("type", "1").putExtra("act", "issues").putExtra("show", "1").putExtra("status", step));
        tap(approve, R.id.base_agree_approve_btn);
        server.idleUntil(() -> "该事项已办结".equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast appears, the latest dialog must stop showing, while the screen itself
        // must not finish.
        server.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(approve.isFinishing());
    }

    @Test
    public void contractStepButtonWaitsForTheStepToLoad() throws Exception {
        // The step request (act=shenpido) gets an empty body, so no step loads. The detail request
        // gets one title.
        server.answer(null, "/json_new/contracts.php", request -> StandInServer.json("shenpido".equals(request.param("act"))
                ? "" : "{\"value\":[{\"title\":\"校园绿化合同\"}]}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, HtsqDetail.class).putExtra("id", "h1").putExtra("type", "sp"));
        server.idleUntil(() -> server.received("/json_new/contracts.php").size() >= 2);
        server.awaitRequest("/json_new/contracts.php");
        Views.click(activity.findViewById(R.id.bt_qd)); // its word comes with the step
        // Clicking bt_qd before a step has loaded must start no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
