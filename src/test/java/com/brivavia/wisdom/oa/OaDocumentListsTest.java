/*
 * Robolectric tests for the OA document list and detail screens. Most screens are opened through
 * the intent StartedScreens builds for a function code. The tests check the first list request
 * (its act, page and token) and that rows render. They check that a next page that failed is asked
 * for again, and that a server refusal shows its message as a toast while the screen stays open.
 * They also check that a screen destroyed before its list answers does no harm. Answers given as
 * functions of the request pick a response by act, do or page. The open and sentWithAct helpers
 * keep each test short.
 */
package com.brivavia.wisdom.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.banwen.BanwenActivity;
import com.brivavia.wisdom.ui.activity.banwen.BanwenDetailAdjust;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenApprove;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenDetailAdjust;
import com.brivavia.wisdom.ui.activity.gwpb.GongWen_Activity;
import com.brivavia.wisdom.ui.activity.ldhd.LeaderActiveActivity;
import com.brivavia.wisdom.ui.activity.lettersAndVisits.LettersActivity;
import com.brivavia.wisdom.ui.activity.xxbs.InfoSendListActivity;
import com.brivavia.wisdom.ui.activity.xxwj.FileSendListActivity;
import com.brivavia.wisdom.ui.activity.xxzx.NoticeSendListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The OA document lists opened from their function codes. */
@RunWith(RobolectricTestRunner.class)
public class OaDocumentListsTest {
    /**
     * Every test gets a fresh server through this rule. Each test registers answers by path before
     * building its screen.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * A one-row page in the code/data.value shape several list screens read. %s fills the title,
     * which tests then wait to see on screen.
     */
    private static final String VALUE_PAGE = "{\"code\":200,\"data\":{\"value\":[{\"id\":\"d1\",\"title\":\"%s\"}]}}";

    /**
     * Builds the screen with the function-code intent and runs it through setup, so the first list
     * request has already left when this returns.
     */
    private <T extends AppCompatActivity> T open(Class<T> type, String code) throws Exception {
        return Robolectric.buildActivity(type, StartedScreens.forCode(code)).setup().get();
    }

    /** Waits for a request on this path with this act, and returns it. */
    private ReceivedRequest sentWithAct(String path, String act) {
        // Waits until a request with this act appears. findFirst then returns the earliest one,
        // even if later requests share the path.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> act.equals(r.param("act"))));
        return server.received(path).stream().filter(r -> act.equals(r.param("act"))).findFirst().get();
    }

    @Test
    public void departmentDocumentsListTheOaToDoPage() throws Exception {
        server.answer("/json_new/ejbw_new.php", String.format(VALUE_PAGE, "关于二级学院经费使用的请示"));

        // Function code "107" opens the department documents list.
        BanwenActivity activity = open(BanwenActivity.class, "107");

        ReceivedRequest sent = sentWithAct("/json_new/ejbw_new.php", "dolist");
        assertEquals("oa.school.example", sent.host);
        assertEquals("1", sent.param("page"));
        // Only the token's presence is checked, not its value.
        assertNotNull(sent.param("token"));
        server.idleUntil(() -> StartedScreens.shows(activity, "关于二级学院经费使用的请示"));
    }

    @Test
    public void departmentDocumentsAskAgainForAPageThatFailedToLoad() throws Exception {
        // Page 1 gets a one-row page, and every other page gets HTTP 500. Every next-page attempt
        // therefore fails.
        server.answer(null, "/json_new/ejbw_new.php", request -> "1".equals(request.param("page"))
                ? StandInServer.json(String.format(VALUE_PAGE, "关于二级学院经费使用的请示")) : new MockResponse().setResponseCode(500));
        BanwenActivity activity = open(BanwenActivity.class, "107");
        server.idleUntil(() -> StartedScreens.shows(activity, "关于二级学院经费使用的请示"));

        // Scrolling to the list's end asks for the next page; the first try fails, the second asks for it again.
        XRecyclerView.LoadingListener more = Views.loadingListener(activity.findViewById(R.id.recyclerView));
        // The first scroll-end asks for page 2 and fails. The second call must ask for page 2
        // again, so a failure must not advance the page counter. If it did, the last request would
        // read "3".
        more.onLoadMore();
        server.awaitRequest("/json_new/ejbw_new.php");
        more.onLoadMore();
        server.awaitRequest("/json_new/ejbw_new.php");
        List<ReceivedRequest> sent = server.received("/json_new/ejbw_new.php");
        assertEquals("2", sent.get(sent.size() - 1).param("page"));
    }

    @Test
    public void officialDocumentsAskForTheUsersToDoList() throws Exception {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .edit().putString("uid", "u8").commit();
        // One answer covers two acts: gongwen_liucheng gets the flow steps, and every other act
        // gets the to-do list with row g1.
        server.answer(null, "/rzapp.xtbg.php", request -> StandInServer.json("gongwen_liucheng".equals(request.param("act"))
                ? "{\"data\":[{\"title\":\"办公室拟办\",\"showorder\":\"1\",\"is_do\":\"1\"}]}" : "{\"error\":0,\"data\":[{\"id\":\"g1\",\"title\":\"市教育局转发文件\"}]}"));

        // Function code "54" opens the official documents list.
        GongWen_Activity activity = open(GongWen_Activity.class, "54");

        ReceivedRequest sent = sentWithAct("/rzapp.xtbg.php", "gongwen_daiban_list");
        assertEquals("u8", sent.param("uid"));
        assertEquals("1", sent.param("page"));
        server.idleUntil(() -> StartedScreens.shows(activity, "市教育局转发文件"));

        // The row's 流程 link shows the document's flow in a dialog, closed by its close icon.
        Tap.tap(activity, R.id.tv_progress);
        // The flow request must carry the tapped row's id.
        assertEquals("g1", sentWithAct("/rzapp.xtbg.php", "gongwen_liucheng").param("id"));
        // The dialog opens only after the flow answer arrives, so the test waits for it to be
        // showing.
        server.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog flow = ShadowDialog.getLatestDialog();
        // The close icon lives inside the dialog's own window, so it is looked up from the decor
        // view.
        Tap.tap(flow.getWindow().getDecorView(), R.id.ivClose);
        assertFalse(flow.isShowing());
    }

    @Test
    public void documentWithAnEmptyTagIsConfirmedAsRead() throws Exception {
        // The server gives no step to take, so the screen offers 阅知, and confirming it sends the read confirmation.
        server.answer("/json_new/gongwen.php", "{\"tag\":\"\",\"yue\":\"yue\"}");
        // Opened directly with the document id and an empty nbyj extra.
        GongWenApprove activity = Robolectric.buildActivity(GongWenApprove.class,
                new Intent(ApplicationProvider.getApplicationContext(), GongWenApprove.class).putExtra("id", "g1").putExtra("nbyj", "")).setup().get();
        // The button label comes from the answer. With an empty tag it must read 阅知.
        server.idleUntil(() -> "阅知".equals(((TextView) activity.findViewById(R.id.bt_qd)).getText().toString()));

        Tap.tap(activity, R.id.bt_qd);
        // The confirmation is told apart from the first load by its do parameter.
        server.idleUntil(() -> server.received("/json_new/gongwen.php").stream().anyMatch(r -> "do".equals(r.param("do"))));
        ReceivedRequest sent = server.received("/json_new/gongwen.php").stream().filter(r -> "do".equals(r.param("do"))).findFirst().get();
        assertEquals("g1", sent.param("id"));
        assertEquals("yue", sent.param("yue"));
        // The empty tag from the server is not sent back at all.
        assertNull(sent.param("tag"));
    }

    @Test
    public void documentDecisionTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        // Requests with do=do are refused with a message, while the first load gets tag "4", which
        // labels the button 办理.
        server.answer(null, "/json_new/gongwen.php", request -> StandInServer.json("do".equals(request.param("do"))
                ? "{\"state\":\"no\",\"message\":\"公文已被他人办理\"}" : "{\"tag\":\"4\",\"userid\":\"u3\"}"));
        GongWenApprove activity = Robolectric.buildActivity(GongWenApprove.class,
                new Intent(ApplicationProvider.getApplicationContext(), GongWenApprove.class).putExtra("id", "g1").putExtra("nbyj", "")).setup().get();
        server.idleUntil(() -> "办理".equals(((TextView) activity.findViewById(R.id.bt_qd)).getText().toString()));
        // The rule's tap guards are reset before the single tap this test relies on.
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.bt_qd);
        server.idleUntil(() -> "公文已被他人办理".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the toast carries the server's message and the screen is not
        // finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void documentsImplementationOpinionsShowTheirOwnEntries() throws Exception {
        // The answer has three sections. The test waits for the ywqz entry, so that section must
        // show its own content.
        server.answer(null, "/rzapp.xtbg.php", request -> StandInServer.json("{\"error\":0,\"data\":{\"gwxx\":[{\"title\":\"市教育局转发文件\","
                + "\"addtime\":\"1700000000\"}],\"ksbl\":[{\"content\":\"已转后勤处办理\"}],\"ywqz\":[{\"content\":\"已按期落实到位\"}]}}"));
        // The gongwen.php load returns tag "4" for this detail screen.
        server.answer("/json_new/gongwen.php", "{\"tag\":\"4\"}");
        AppCompatActivity activity = Robolectric.buildActivity(GongWenDetailAdjust.class, new Intent(ApplicationProvider.getApplicationContext(),
                GongWenDetailAdjust.class).putExtra("id", "g1").putExtra("mark", "1")).setup().get();
        server.idleUntil(() -> StartedScreens.shows(activity, "已按期落实到位"));
    }

    @Test
    public void departmentDocumentSubmitTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        // Three answers by act: shenhe gives the step whose tagName labels the button, shenpido is
        // refused with a message, and any other act gets code 200.
        server.answer(null, "/json_new/ejbw_new.php", request -> StandInServer.json("shenhe".equals(request.param("act"))
                ? "{\"ret_tag\":66,\"tagName\":\"办结\"}" : "shenpido".equals(request.param("act"))
                ? "{\"state\":\"no\",\"message\":\"办文已办结\"}" : "{\"code\":200}"));
        AppCompatActivity activity = Robolectric.buildActivity(BanwenDetailAdjust.class, new Intent(ApplicationProvider.getApplicationContext(),
                BanwenDetailAdjust.class).putExtra("id", "b1").putExtra("type", "dolist")).setup().get();
        server.idleUntil(() -> "办结".equals(((TextView) activity.findViewById(R.id.bt_qd)).getText().toString()));
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.bt_qd);
        // The confirm dialog's positive button sends the shenpido decision whose refusal the toast
        // must show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.idleUntil(() -> "办文已办结".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leaderActivitiesListTheToDos() throws Exception {
        server.answer("/rzapp.xtbg.php", "{\"error\":0,\"data\":[{\"id\":\"g2\",\"title\":\"校领导调研安排\"}]}");

        LeaderActiveActivity activity = open(LeaderActiveActivity.class, "123");

        // The header title must come from the leader activity string resource.
        assertEquals(activity.getString(R.string.leader_activity_title),
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // The leader screen asks for the same to-do act as official documents, starting at page 1.
        assertEquals("1", sentWithAct("/rzapp.xtbg.php", "gongwen_daiban_list").param("page"));
        server.idleUntil(() -> StartedScreens.shows(activity, "校领导调研安排"));
    }

    @Test
    public void lettersListTheVisitsToHandle() throws Exception {
        server.answer("/json_new/xinfang.php", "{\"code\":200,\"data\":{\"value\":[{\"id\":\"x1\",\"xfsy\":\"反映宿舍热水问题\"}]}}");

        // Function code "77" opens the letters and visits list.
        LettersActivity activity = open(LettersActivity.class, "77");

        ReceivedRequest sent = sentWithAct("/json_new/xinfang.php", "dolist");
        assertEquals("1", sent.param("page"));
        server.idleUntil(() -> StartedScreens.shows(activity, "反映宿舍热水问题"));
    }

    @Test
    public void lettersAskAgainForAPageThatFailedToLoad() throws Exception {
        String path = "/json_new/xinfang.php";
        // As with department documents, only page 1 succeeds and every later page gets HTTP 500.
        server.answer(null, path, request -> "1".equals(request.param("page"))
                ? StandInServer.json("{\"code\":200,\"data\":{\"value\":[{\"id\":\"x1\",\"xfsy\":\"反映宿舍热水问题\"}]}}")
                : new MockResponse().setResponseCode(500));
        LettersActivity activity = open(LettersActivity.class, "77");
        server.idleUntil(() -> StartedScreens.shows(activity, "反映宿舍热水问题"));

        XRecyclerView.LoadingListener more = Views.loadingListener(activity.findViewById(R.id.recyclerview));
        // Each try records the request count, triggers a load, and waits until a new request has
        // arrived.
        for (int tries = 1; tries <= 2; tries++) {
            int asked = server.received(path).size();
            more.onLoadMore();
            server.idleUntil(() -> server.received(path).size() > asked);
            server.awaitRequest(path);
        }
        // Every request except page 1 must be for page 2. Two failures give ["2", "2"], not ["2",
        // "3"].
        assertEquals(List.of("2", "2"), server.received(path).stream().map(r -> r.param("page"))
                .filter(page -> !"1".equals(page)).collect(Collectors.toList()));
    }

    @Test
    public void infoReportingListsTheOpenReports() throws Exception {
        server.answer("/json_new/infosb.php", "{\"value\":[{\"id\":\"i1\",\"title\":\"校运会快讯\"}]}");

        InfoSendListActivity activity = open(InfoSendListActivity.class, "807");

        // The open reports are asked for with isdo "0", and the first request on the path must use
        // act dolist.
        server.idleUntil(() -> server.received("/json_new/infosb.php").stream().anyMatch(r -> "0".equals(r.param("isdo"))));
        assertEquals("dolist", server.received("/json_new/infosb.php").get(0).param("act"));
        server.idleUntil(() -> StartedScreens.shows(activity, "校运会快讯"));
    }

    @Test
    public void infoReportingLeftBeforeItsListAnswers() throws Exception {
        String path = "/json_new/infosb.php";
        // The latch holds the list answer back until the screen has been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        // heldUntil sends this response only once the latch is released.
        server.answer(null, path, StandInRule.heldUntil(left, StandInServer.json("{\"value\":[]}")));
        ActivityController<InfoSendListActivity> screen = Robolectric.buildActivity(InfoSendListActivity.class, StartedScreens.forCode("807")).setup();
        // Waiting for the request first ensures the screen is destroyed while its request is still
        // open.
        server.idleUntil(() -> !server.received(path).isEmpty());
        // The screen goes through pause, stop and destroy, the order Android uses when leaving it.
        screen.pause().stop().destroy();
        // Releasing the latch lets the held answer reach a screen that is already gone.
        left.countDown();
        server.awaitRequest(path);
    }

    @Test
    public void noticeReportingListsTheOpenNotices() throws Exception {
        server.answer("/json_new/infosp.php", String.format(VALUE_PAGE, "关于元旦放假的通知"));

        NoticeSendListActivity activity = open(NoticeSendListActivity.class, "817");

        ReceivedRequest sent = sentWithAct("/json_new/infosp.php", "dolist");
        assertEquals("0", sent.param("isdo"));
        server.idleUntil(() -> StartedScreens.shows(activity, "关于元旦放假的通知"));
    }

    @Test
    public void noticeReportingDoneRowShowsItsOwnStatusWhenItsViewIsReused() throws Exception {
        AtomicInteger doneLists = new AtomicInteger();
        // Acts other than chayue get the to-do page. chayue is counted: the first call returns d2
        // with is_tui and banjie both "1", and later calls return d3 with neither flag.
        server.answer(null, "/json_new/infosp.php", request -> StandInServer.json(!"chayue".equals(request.param("act"))
                ? String.format(VALUE_PAGE, "关于元旦放假的通知")
                : doneLists.getAndIncrement() == 0
                        ? "{\"code\":200,\"data\":{\"value\":[{\"id\":\"d2\",\"title\":\"关于调整作息时间的通知\",\"is_tui\":\"1\",\"banjie\":\"1\"}]}}"
                        : "{\"code\":200,\"data\":{\"value\":[{\"id\":\"d3\",\"title\":\"关于寒假安排的通知\"}]}}"));
        NoticeSendListActivity activity = open(NoticeSendListActivity.class, "817");
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        // The pager's second page is the done list, which loads with act chayue.
        server.idleUntil(() -> StartedScreens.shows(activity, "关于调整作息时间的通知"));
        // Fragment index 1 holds the done list's recycler view.
        XRecyclerView done = activity.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter rows = done.getAdapter();
        // A holder is made by hand so the same view can be bound twice, as happens when a row view
        // is reused.
        RecyclerView.ViewHolder row = rows.createViewHolder(done, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        // A row with both flags set shows 未通过.
        assertEquals("未通过", ((TextView) row.itemView.findViewById(R.id.item_list_base_flow)).getText().toString());

        // After a refresh the same row view shows a notice with no return or conclusion flag.
        done.refresh();
        server.idleUntil(() -> StartedScreens.shows(activity, "关于寒假安排的通知"));
        // The reused holder must recompute the status, not keep 未通过 from its last bind. With no
        // flags it reads 办理中.
        rows.bindViewHolder(row, 0);
        assertEquals("关于寒假安排的通知", ((TextView) row.itemView.findViewById(R.id.item_list_base_title)).getText().toString());
        assertEquals("办理中", ((TextView) row.itemView.findViewById(R.id.item_list_base_flow)).getText().toString());
    }

    @Test
    public void fileReportingListsTheOpenFiles() throws Exception {
        server.answer("/json_new/filesp.php", String.format(VALUE_PAGE, "年度预算报告"));

        // Function code "818" opens the file reporting list.
        FileSendListActivity activity = open(FileSendListActivity.class, "818");

        ReceivedRequest sent = sentWithAct("/json_new/filesp.php", "dolist");
        assertEquals("0", sent.param("isdo"));
        // This list names its page parameter pageNo rather than page.
        assertEquals("1", sent.param("pageNo"));
        server.idleUntil(() -> StartedScreens.shows(activity, "年度预算报告"));
    }

    @Test
    public void fileReportingLeftBeforeItsListAnswers() throws Exception {
        String path = "/json_new/filesp.php";
        CountDownLatch left = new CountDownLatch(1);
        // Same as the info reporting case: the empty page is held until the screen is destroyed.
        server.answer(null, path, StandInRule.heldUntil(left, StandInServer.json("{\"code\":200,\"data\":{\"value\":[]}}")));
        ActivityController<FileSendListActivity> screen = Robolectric.buildActivity(FileSendListActivity.class, StartedScreens.forCode("818")).setup();
        server.idleUntil(() -> !server.received(path).isEmpty());
        screen.pause().stop().destroy();
        left.countDown();
        server.awaitRequest(path);
    }
}
