/*
 * Robolectric tests for the teacher's outing reports: code "40" opening the list, the list's
 * paging, the detail screen's approve bar, the agree and reject screens, and the new-report form.
 * Every request goes to "/json_new/wcbb.php", and its "act" parameter tells the actions apart
 * (dolist, shenhe, shenpido, add_shry, add). That is why answers either serve one body for the
 * whole path or pick a body by act. Most tests commit a teacher cid with role 1 to the "info"
 * preferences before building a screen. They call StandInRule.resetTapGuards() before each
 * Tap.tap.
 */
package com.brivavia.wisdom.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.approve.BaseAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.approve.BaseRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.leave.OutReportActivity;
import com.brivavia.wisdom.ui.activity.leave.OutReportAddActivity;
import com.brivavia.wisdom.ui.activity.leave.OutReportDetailActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The teacher's outing reports [code 40], first tab "dolist" on the OA wcbb endpoint. */
@RunWith(RobolectricTestRunner.class)
public class OutReportActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Follows code "40" from the launcher helper to the list screen and checks the first page
     * request and the rendered row.
     */
    @Test
    public void code40ListsPendingOutingReports() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // One report in "value"; the row text expected below, "王老师的外出报备", is its _adduser followed
        // by 的外出报备.
        server.answer("/json_new/wcbb.php", "{\"number\":1,\"value\":[{\"id\":\"9\",\"_adduser\":\"王老师\",\"addr\":\"市教育局\","
                + "\"start\":\"1764547200000\",\"end\":\"1764633600000\",\"reason\":\"开会\"}]}");
        // A bare Activity only serves as the context that StartActUtils starts from; Robolectric
        // records the started intent instead of launching it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(home, "40");
        // Takes the intent StartActUtils recorded, so its component and extras can be checked and
        // reused.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();

        assertEquals(OutReportActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded intent passes on whatever extras StartActUtils put in it, as
        // a real launch would.
        Activity activity = Robolectric.buildActivity(OutReportActivity.class, started).setup().get();

        // The first list request must ask for the "dolist" tab, page 1, and carry a token.
        ReceivedRequest sent = server.awaitRequest("/json_new/wcbb.php");
        assertEquals("dolist", sent.param("act"));
        assertEquals("1", sent.param("page"));
        assertNotNull(sent.param("token"));
        // Waits for the response to be bound into a row showing that text.
        server.idleUntil(() -> Views.find(activity, "王老师的外出报备") != null);
    }

    /** Back on the list (from a report) after loading a second page, the list asks for page 1 again. */
    @Test
    public void backOnTheListAfterLoadingMoreItAsksForPage1() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer("/json_new/wcbb.php", "{\"number\":1,\"value\":[{\"id\":\"9\",\"_adduser\":\"王老师\",\"addr\":\"市教育局\","
                + "\"start\":\"1764547200000\",\"end\":\"1764633600000\",\"reason\":\"开会\"}]}");
        // setup() sends page 1 of the list; the next line consumes that request.
        ActivityController<OutReportActivity> screen = Robolectric.buildActivity(OutReportActivity.class).setup();
        server.awaitRequest("/json_new/wcbb.php");
        // The XRecyclerView belongs to the first fragment the activity holds, not to the activity
        // layout itself.
        XRecyclerView list = screen.get().getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        // The list's own load-more call, as its scroll to the end makes it.
        Views.loadingListener(list).onLoadMore();
        // received() holds every request to the path so far, so a size of 2 means the page-2
        // request has gone out.
        server.idleUntil(() -> server.received("/json_new/wcbb.php").size() == 2);
        server.awaitRequest("/json_new/wcbb.php");

        // Pausing and resuming stands for coming back from a report; the resume reload must
        // restart at page 1.
        screen.pause().resume();
        server.idleUntil(() -> server.received("/json_new/wcbb.php").size() == 3);
        // Expected pages are 1, 2, 1; a reload that kept the advanced counter would show "1", "2",
        // "3".
        assertEquals(List.of("1", "2", "1"), server.received("/json_new/wcbb.php").stream().map(r -> r.param("page")).collect(Collectors.toList()));
    }

    /** A pending report's approve bar shows once its state has loaded; 同意 and 驳回 open their screens. */
    @Test
    public void thePendingReportsApproveBarTakesAFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // This one answer serves every request to the path, including the "shenhe" state load that
        // decides whether the approve bar appears.
        server.answer("/json_new/wcbb.php", "{\"code\":1,\"data\":{\"status\":1,\"ret_tag\":\"2\",\"ret_toTag\":\"3\"}}");
        // The detail screen takes comeType "dolist", url_act "wcbb" and id "9" from its intent.
        Activity detail = Robolectric.buildActivity(OutReportDetailActivity.class, new Intent(app, OutReportDetailActivity.class)
                .putExtra("comeType", "dolist").putExtra("url_act", "wcbb").putExtra("id", "9")).setup().get();
        // Waits for the request with act "shenhe"; the following idle runs the main-thread work
        // queued by its response, which is when the bar becomes visible.
        server.idleUntil(() -> server.received("/json_new/wcbb.php").stream().anyMatch(r -> "shenhe".equals(r.param("act"))));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        StandInRule.resetTapGuards();
        // Agree must start BaseAgreeApproveActivity; getNextStartedActivity removes that intent,
        // so the next assertion sees only what the reject tap starts.
        Tap.tap(detail, R.id.bottom_approve_agree);
        assertEquals(BaseAgreeApproveActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // More than a second of wall-clock time, plus a fresh reset of the tap guards, separates
        // the second tap on this screen from the first.
        Thread.sleep(1100);
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.bottom_approve_repulse);
        assertEquals(BaseRepulseApproveActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The agree screen's 同意: an answer that is no JSON tells the user the server failed. */
    @Test
    public void anAgreeAnsweredWithNoJsonSaysTheServerFailed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // An HTML error page where the screen expects JSON.
        server.answer("/json_new/wcbb.php", "<html>502 Bad Gateway</html>");
        // An empty StatusNewInfo with id "9", type "1" and act "wcbb" is enough for the agree
        // screen to build and post.
        Activity agree = Robolectric.buildActivity(BaseAgreeApproveActivity.class, new Intent(app, BaseAgreeApproveActivity.class)
                .putExtra("status", new StatusNewInfo()).putExtra("id", "9").putExtra("type", "1").putExtra("act", "wcbb")).setup().get();
        StandInRule.resetTapGuards();
        Tap.tap(agree, R.id.base_agree_approve_btn);
        // The agree button posts act "shenpido"; the unparsable answer must then produce the toast
        // built from R.string.base_server.
        assertEquals("shenpido", server.awaitRequest("/json_new/wcbb.php").param("act"));
        assertEquals(app.getString(R.string.base_server), ShadowToast.getTextOfLatestToast());
    }

    /** The reject screen's 驳回: a state other than ok shows the server's message, closes the posting dialog and keeps the screen. */
    @Test
    public void aRejectTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A state other than "ok" comes with a message; the toast must show that message word for
        // word.
        server.answer("/json_new/wcbb.php", "{\"state\":\"no\",\"message\":\"该报备已被他人处理\"}");
        Activity reject = Robolectric.buildActivity(BaseRepulseApproveActivity.class, new Intent(app, BaseRepulseApproveActivity.class)
                .putExtra("status", new StatusNewInfo()).putExtra("id", "9").putExtra("type", "2").putExtra("act", "wcbb")).setup().get();
        StandInRule.resetTapGuards();
        Tap.tap(reject, R.id.base_repulse_approve_btn);
        server.idleUntil(() -> "该报备已被他人处理".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, and the most recent dialog (the posting dialog) is no longer
        // showing.
        assertFalse(reject.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The new report's date rows open the date dialog; its 确定 (measured 0 while the dialog hid a clock picker) fills the date. */
    @Test
    public void theNewReportsDateDialogConfirmsByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Built with no extras; opening the date dialog needs none.
        Activity add = Robolectric.buildActivity(OutReportAddActivity.class).setup().get();
        StandInRule.resetTapGuards();
        Tap.tap(add, R.id.out_report_apply_start_rl);
        // android.R.id.button1 is the dialog's positive button, 确定; the tap goes through the
        // dialog's own decor view.
        Tap.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), android.R.id.button1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Ten characters matches a date with no time part, such as 2026-02-20, written into the
        // start field.
        assertEquals(10, ((TextView) add.findViewById(R.id.out_report_apply_start_tv)).length());
    }

    /** 同行人员: one companion added as 男 and one as 女 show so in the list and are sent as sex 1 and 2. */
    @Test
    public void theNewReportSendsEachCompanionsSex() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Requests with act "add_shry" get a list of one person; every other act, including the
        // final "add", gets state "ok".
        server.answer(null, "/json_new/wcbb.php", request -> "add_shry".equals(request.param("act"))
                ? StandInServer.json("{\"code\":1,\"data\":[{\"id\":\"u5\",\"realname\":\"李主任\"}]}")
                : StandInServer.json("{\"state\":\"ok\",\"message\":\"提交成功\"}"));
        Activity add = Robolectric.buildActivity(OutReportAddActivity.class,
                new Intent(app, OutReportAddActivity.class).putExtra("url_act", "wcbb")).setup().get();
        // Waits for the request the form sends as it opens, before any companion is added.
        server.awaitRequest("/json_new/wcbb.php");
        // Sex is the spinner position: 0 picks 男 and 1 picks 女, as the list assertions below
        // confirm.
        addCompanion(add, "张三", 0);
        addCompanion(add, "李四", 1);
        // A ListView creates its child rows only during layout; without this, getChildAt(0) would
        // return null.
        Tap.layout(add);
        ListView companions = add.findViewById(R.id.purchase_goods_lv);
        assertEquals("男", ((TextView) companions.getChildAt(0).findViewById(R.id.good_number_tv)).getText().toString());
        assertEquals("女", ((TextView) companions.getChildAt(1).findViewById(R.id.good_number_tv)).getText().toString());

        ((TextView) add.findViewById(R.id.out_report_site_et)).setText("市教育局");
        ((TextView) add.findViewById(R.id.out_report_vehicle_et)).setText("公交");
        ((TextView) add.findViewById(R.id.out_report_expenditure_et)).setText("无");
        // Both the start and the end date are filled through the same dialog and its positive
        // button.
        for (int row : new int[] {R.id.out_report_apply_start_rl, R.id.out_report_apply_end_rl}) {
            Tap.tap(add, row);
            Tap.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), android.R.id.button1);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) add.findViewById(R.id.out_report_apply_duration_et)).setText("1");
        ((TextView) add.findViewById(R.id.out_report_apply_reason_et)).setText("开会");
        ((TextView) add.findViewById(R.id.out_report_apply_content_et)).setText("参加教育工作会议");
        StandInRule.resetTapGuards();
        Tap.tap(add, R.id.base_approve_btn);
        // The screen's own OkHttp thread finishes it, then closes the posting dialog on the main thread.
        server.idleUntil(() -> add.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        // Picks the one request with act "add" out of every request received on the path.
        ReceivedRequest sent = server.received("/json_new/wcbb.php").stream().filter(r -> "add".equals(r.param("act"))).findFirst().get();
        // Each regex looks for a multipart part named "name[0]" whose value follows its headers
        // and blank line; sex[0] must be 1 for 男 and sex[1] 2 for 女. The body is the failure
        // message, so a mismatch prints it.
        assertTrue(sent.body, sent.body.matches("(?s).*name=\"name\\[0]\"(\r\n[^\r\n]*)*\r\n\r\n张三\r\n.*"));
        assertTrue(sent.body, sent.body.matches("(?s).*name=\"sex\\[0]\"(\r\n[^\r\n]*)*\r\n\r\n1\r\n.*"));
        assertTrue(sent.body, sent.body.matches("(?s).*name=\"sex\\[1]\"(\r\n[^\r\n]*)*\r\n\r\n2\r\n.*"));
    }

    /** Opens the companion dialog by 添加, types the name and picks the sex from the spinner's list by finger. */
    private static void addCompanion(Activity add, String name, int sex) throws Exception {
        // Each tap in this helper starts from reset guards, since the caller runs it twice in a
        // row.
        StandInRule.resetTapGuards();
        Tap.tap(add, R.id.purchase_goods_add_tv);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened by 添加 is the latest dialog at this point.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.suite_name_et)).setText(name);
        // Tapping the spinner opens its drop-down as a popup window, read on the next line.
        Tap.tap(dialog.getWindow().getDecorView(), R.id.spinnerGender);
        ListView choices = (ListView) Shadows.shadowOf(add.getApplication()).getLatestPopupWindow().getContentView();
        // The drop-down's rows exist only after layout, so getChildAt(sex) would be null without
        // it.
        Tap.layout(choices);
        // View, position and id are all the sex index: performItemClick(choices.getChildAt(1), 1,
        // 1) selects 女.
        choices.performItemClick(choices.getChildAt(sex), sex, sex);
        // The positive button adds the companion to the list; the idle lets the list update before
        // the caller checks it.
        Tap.tap(dialog.getWindow().getDecorView(), android.R.id.button1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
