/*
 * Robolectric tests that open OA list screens through the workbench, answer their HTTP calls from
 * the rule's server with canned JSON chosen by a request parameter (mostly "act"), then idle until
 * the expected request has arrived and the expected text is on screen. The shared helpers check a
 * to-do request's method and its Base64 token, and find the RecyclerView row holding a given text
 * so it can be clicked. signIn seeds the "info" preferences before every test, and the token and
 * uid the tests assert on match what it stores. Tests that go from a list into a detail or
 * approval screen take the intent the shadow activity recorded and start it themselves.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.cgxt.CgxtApprove;
import com.brivavia.wisdom.ui.activity.cgxt.chayue.CgListFragment;
import com.brivavia.wisdom.ui.activity.cgxt.chayue.SearchCgBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.hfxsc.LegalityReviewActivity;
import com.brivavia.wisdom.ui.activity.site.SiteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The OA approval lists and my salary, opened from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class OaApprovalListsTest {
    /**
     * Each test registers its answers on this server before opening a screen, so the screen's
     * first request already gets the canned body.
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void signIn() {
        // commit() writes synchronously, so the cid, role 1 and id "u88" are stored before any
        // screen reads them; awaitToDo expects the token to start with this cid and role, and the
        // salary test expects this id as uid.
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100198001011234").putInt("role", 1).putString("id", "u88").commit();
    }

    /** Answers the to-do list ("dolist") of an OA module with one row, and the other tab with none. */
    private void answerToDo(String path, String row) {
        // Only act=dolist gets the row, with a count of 1; any other act, such as the list behind
        // the other tab, gets an empty value array, so the given row appears on the to-do tab
        // alone.
        server.answer(null, path, request -> StandInServer.json("dolist".equals(request.param("act"))
                ? "{\"number\":{\"number\":1},\"value\":[" + row + "]}" : "{\"value\":[]}"));
    }

    /**
     * Most OA to-do lists post their query, so POST is the default method to expect.
     */
    private ReceivedRequest awaitToDo(String path) {
        return awaitToDo(path, "POST");
    }

    private ReceivedRequest awaitToDo(String path, String method) {
        // Other requests on the same path, such as the other tab's list, are skipped; idling stops
        // only once a dolist request has been received.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "dolist".equals(r.param("act"))));
        // The first dolist request is the one checked, so calling this twice returns the same
        // request both times.
        ReceivedRequest sent = server.received(path).stream().filter(r -> "dolist".equals(r.param("act"))).findFirst().get();
        assertEquals(method, sent.method);
        // The token parameter is Base64 of UTF-8 text; once decoded it must begin with the cid
        // from signIn, a pipe, the role 1 and another pipe.
        String token = new String(Base64.getDecoder().decode(sent.param("token")), StandardCharsets.UTF_8);
        assertTrue(token, token.startsWith("320100198001011234|1|"));
        return sent;
    }

    /** The list row (a direct child of its RecyclerView) holding a shown text that contains this. */
    private static View rowReading(View view, String text) {
        // Depth-first search: the first shown TextView whose text contains the string wins, and
        // hidden views are passed over, so a text sitting on a tab that is not shown is never
        // matched.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            // Climbs parents until the view sits directly under a RecyclerView, which makes the
            // returned view the clickable row; the matching text must therefore lie inside a
            // RecyclerView.
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Children are searched in order and the first hit is returned; null means no shown text
        // in this subtree matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowReading(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void contractsToDoListShowsTheContract() throws Exception {
        answerToDo("/json_new/contracts.php", "{\"id\":\"c1\",\"adduser\":\"王老师\",\"time\":\"2026-12-01\","
                + "\"danwei\":\"后勤处\",\"title\":\"校园绿化养护合同\",\"banjie\":\"0\"}");
        Activity activity = WorkbenchScreens.open("30");
        // Both calls return the same first dolist request, so together they check that it asked
        // for page "1" and went to the expected host.
        assertEquals("1", awaitToDo("/json_new/contracts.php").param("page"));
        assertEquals("oa.school.example", awaitToDo("/json_new/contracts.php").host);
        // The row's title, not its applicant, is what this list is expected to show.
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "校园绿化养护合同"));
    }

    @Test
    public void sealToDoListShowsTheApplicant() throws Exception {
        answerToDo("/json_new/stamp.php", "{\"id\":\"s1\",\"adduser\":\"赵会计\",\"time\":\"2026-12-02\","
                + "\"danwei\":\"财务处\",\"title\":\"公章\",\"banjie\":\"0\"}");
        Activity activity = WorkbenchScreens.open("32");
        awaitToDo("/json_new/stamp.php");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "赵会计"));
    }

    @Test
    public void procurementToDoListShowsTheApplicant() throws Exception {
        // The row has no title field, so the applicant's name is the text the list is checked for.
        answerToDo("/json_new/caigou.php", "{\"id\":\"p1\",\"adduser\":\"钱主任\",\"type\":\"设备采购\",\"char1\":\"实验台\"}");
        Activity activity = WorkbenchScreens.open("48");
        awaitToDo("/json_new/caigou.php");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "钱主任"));

        // A to-do's detail has its approve bar: 审批 opens the approval of this application.
        View row = rowReading(activity.getWindow().getDecorView(), "钱主任");
        // Tap guards are reset right before each click or tap in these tests that should start a
        // screen.
        StandInRule.resetTapGuards();
        row.performClick();
        // Robolectric only records the intent the row started for result; starting it here opens
        // the detail screen for real.
        Activity detail = WorkbenchScreens.start(shadowOf(activity).getNextStartedActivityForResult().intent);
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.bt_qd);
        // The approve button bt_qd on the detail starts CgxtApprove for result, carrying the id
        // "p1" from the clicked row.
        Intent approve = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CgxtApprove.class.getName(), approve.getComponent().getClassName());
        assertEquals("p1", approve.getStringExtra("id"));
    }

    @Test
    public void procurementApprovalTheServerRefusesSaysWhyAndStaysOpen() throws Exception {
        // Requests with do=do, the submission, are refused with a message; any other request gets
        // the approval form's data, including the next approver's name.
        server.answer(null, "/json_new/caigou.php", request -> StandInServer.json("do".equals(request.param("do"))
                ? "{\"state\":\"no\",\"message\":\"该采购已被退回\"}" : "{\"tag\":\"2\",\"totag\":\"3\",\"userid\":[{\"id\":\"u3\",\"realname\":\"陈静\"}]}"));
        Activity approve = WorkbenchScreens.start(new Intent(ApplicationProvider.getApplicationContext(), CgxtApprove.class).putExtra("id", "p1"));
        // Waiting for the approver's name makes sure the form has loaded before the button is
        // tapped.
        server.idleUntil(() -> WorkbenchScreens.shows(approve, "陈静"));
        StandInRule.resetTapGuards();
        Tap.tap(approve, R.id.bt_qd);
        // The server's refusal message is shown as a toast, and the approval screen is expected to
        // stay open.
        server.idleUntil(() -> "该采购已被退回".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approve.isFinishing());
    }

    @Test
    public void salaryAsksForTheLatestMonthThenShowsItsItems() throws Exception {
        String path = "/legacy/rzapp.mh.php";
        // act=gongzi_nyxx returns the month codes newest first; any other act returns one item
        // under jbgz and one under qtgz.
        server.answer(null, path, request -> StandInServer.json("gongzi_nyxx".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[\"gz202611\",\"gz202610\"]}"
                : "{\"error\":0,\"data\":{\"jbgz\":[{\"name\":\"岗位工资\",\"val\":\"3210.00\"}],"
                + "\"qtgz\":[{\"QT_bz\":\"取暖费\",\"QT_je\":\"800\",\"QT_beizhu\":\"\"}]}}"));
        Activity activity = WorkbenchScreens.open("39");
        // The detail request, act=gongzi_xiangqing2, is awaited here, after the month list has
        // been asked for.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "gongzi_xiangqing2".equals(r.param("act"))));
        // Index 1 is the second request received on the path, after the month list; the screen is
        // expected to ask for the list first and only then for the detail.
        ReceivedRequest detail = server.received(path).get(1);
        // The first code in the month list, "gz202611", is the one asked for, and uid is the id
        // stored by signIn.
        assertEquals("gz202611", detail.param("gzny"));
        assertEquals("u88", detail.param("uid"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "3210.00"));
        // The header shows the chosen code without its leading "gz", in brackets: "gz202611"
        // becomes "[ 202611 ]".
        assertTrue(WorkbenchScreens.shows(activity, "[ 202611 ]的工资信息"));
        // A qtgz item is shown as its QT_bz, a full-width colon and its QT_je; the empty QT_beizhu
        // adds nothing to the line.
        assertTrue(WorkbenchScreens.shows(activity, "取暖费：800"));
    }
    @Test
    public void procurementLookupShowsTheProjectsUnderWay() throws Exception {
        String path = "/json_new/caigou.php";
        // The lookup reads its rows from data.value next to code 200; any request other than
        // act=doinglist gets an empty object.
        server.answer(null, path, request -> StandInServer.json("doinglist".equals(request.param("act"))
                ? "{\"code\":200,\"data\":{\"value\":[{\"id\":\"p2\",\"adduser\":\"孙科长\",\"type\":\"工程\"}]}}" : "{}"));
        Activity activity = WorkbenchScreens.open("6300");
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "doinglist".equals(r.param("act"))));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "孙科长"));

        // The filter sheet's 确定 searches again.
        long searches = server.received(path).stream().filter(r -> "doinglist".equals(r.param("act"))).count();
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.ivFilter);
        // Idling the main looper lets the bottom sheet's fragment transaction commit, so the
        // fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        SearchCgBottomSheetFragment sheet = null;
        // If several sheets were added, the last one in the manager's list is kept.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchCgBottomSheetFragment) {
                sheet = (SearchCgBottomSheetFragment) fragment;
            }
        }
        assertTrue(sheet != null && sheet.getDialog().isShowing());
        // The sheet's views live in the dialog's own window, not the activity's, so the tap is
        // aimed at the dialog's decor view.
        Tap.tap(sheet.getDialog().getWindow().getDecorView(), R.id.btnEnsure);
        server.idleUntil(() -> server.received(path).stream().filter(r -> "doinglist".equals(r.param("act"))).count() > searches);
    }

    @Test
    public void procurementLookupAddsTheNextPageBelowTheFirst() throws Exception {
        String path = "/json_new/caigou.php";
        // Page 1 returns 20 rows and any other page returns 1. Each name holds its page and index,
        // so the rows of the two pages are told apart.
        server.answer(null, path, request -> {
            if (!"doinglist".equals(request.param("act"))) {
                return StandInServer.json("{}");
            }
            StringBuilder rows = new StringBuilder();
            int count = "1".equals(request.param("pageNo")) ? 20 : 1;
            for (int i = 1; i <= count; i++) {
                rows.append(i > 1 ? "," : "").append("{\"id\":\"p").append(i).append("\",\"adduser\":\"第")
                        .append(request.param("pageNo")).append("页申请人").append(i).append("\"}");
            }
            return StandInServer.json("{\"code\":200,\"data\":{\"value\":[" + rows + "]}}");
        });
        Activity activity = WorkbenchScreens.open("6300");
        // Twenty rows fill the first page; after scrolling to the end the screen must ask for
        // pageNo 2.
        server.awaitRows(activity, 20);

        Tap.scrollToEnd(activity);
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "2".equals(r.param("pageNo"))));
        // 21 rows means page 2's single row was added below the first 20 instead of replacing
        // them.
        server.awaitRows(activity, 21);
    }

    @Test
    public void procurementRecordsAddTheNextPageBelowTheFirst() throws Exception {
        String path = "/json_new/caigou.php";
        // Only act=list is answered with rows: pageNo 1 gives one record and any other page gives
        // a different one.
        server.answer(null, path, request -> StandInServer.json(!"list".equals(request.param("act")) ? "{}"
                : "1".equals(request.param("pageNo")) ? "{\"value\":[{\"id\":\"p1\",\"adduser\":\"孙科长\"}]}"
                : "{\"value\":[{\"id\":\"p2\",\"adduser\":\"钱主任\"}]}"));
        Activity activity = WorkbenchScreens.open("6300");
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "孙科长"));

        // The first CgListFragment held by the activity's fragment manager is taken as the records
        // list.
        Fragment records = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CgListFragment).findFirst().get();
        // The recycler's loading listener is called directly to trigger the next page without
        // scrolling.
        Views.loadingListener(records.requireView().findViewById(R.id.recyclerView)).onLoadMore();
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "钱主任"));
        // Both names are shown at once, so the second page was appended to the first.
        assertTrue(WorkbenchScreens.shows(activity, "孙科长"));
    }

    @Test
    public void procurementLookupFiltersByTheChosenType() throws Exception {
        String path = "/json_new/caigou.php";
        // Every request gets an empty object; this test checks only the parameters of the search
        // that follows.
        server.answer(null, path, request -> StandInServer.json("{}"));
        Activity activity = WorkbenchScreens.open("6300");
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "doinglist".equals(r.param("act"))));
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.ivFilter);
        shadowOf(Looper.getMainLooper()).idle();
        SearchCgBottomSheetFragment filter = (SearchCgBottomSheetFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SearchCgBottomSheetFragment).findFirst().get();
        View sheet = filter.requireDialog().getWindow().getDecorView();
        // Picks the option at index 2 of llType; the search that follows must carry type=huowu.
        Tap.pick(sheet, R.id.llType, 2);
        StandInRule.resetTapGuards();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "huowu".equals(r.param("type"))));
    }

    @Test
    public void legalityReviewToDoListShowsTheMatter() throws Exception {
        String path = "/json_new/hefa.php";
        // This list answers with code as a string and data as a bare array; only act=dolist has a
        // row.
        server.answer(null, path, request -> StandInServer.json("dolist".equals(request.param("act"))
                ? "{\"code\":\"200\",\"data\":[{\"id\":\"h1\",\"title\":\"校企合作协议审核\",\"adduser\":\"周律师\"}]}"
                : "{\"code\":\"200\",\"data\":[]}"));
        Activity activity = WorkbenchScreens.open("952");
        // This list is fetched with GET, and must ask for 30 rows at a time.
        ReceivedRequest sent = awaitToDo(path, "GET");
        assertEquals("30", sent.param("pageSize"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "校企合作协议审核"));
    }

    /** The legality review is left while its list is asked; the answer that comes after closes nothing that is gone. */
    @Test
    public void legalityReviewLeftBeforeItsListAnswers() throws Exception {
        String path = "/json_new/hefa.php";
        CountDownLatch left = new CountDownLatch(1);
        // heldUntil keeps the answer back until the latch is counted down, so the reply only comes
        // after the screen has been destroyed.
        server.answer(null, path, StandInRule.heldUntil(left, StandInServer.json("{\"code\":\"200\",\"data\":[]}")));
        // setup() takes the activity through create, start and resume, which sends its list
        // request.
        ActivityController<LegalityReviewActivity> screen = Robolectric.buildActivity(LegalityReviewActivity.class).setup();
        server.idleUntil(() -> !server.received(path).isEmpty());
        // The screen goes through its full teardown while its request is still unanswered.
        screen.pause().stop().destroy();
        // Releasing the latch lets the held answer reach the destroyed screen; the test then waits
        // on that same request.
        left.countDown();
        server.awaitRequest(path);
    }

    @Test
    public void workMattersToDoListShowsTheReporter() throws Exception {
        // The work-matters list reads its rows from data.value; any other act gets only a code.
        server.answer(null, "/json_new/issues.php", request -> StandInServer.json("dolist".equals(request.param("act"))
                ? "{\"code\":200,\"data\":{\"value\":[{\"id\":\"w1\",\"adduser\":\"吴老师\",\"title\":\"实验楼漏水\"}]}}"
                : "{\"code\":200}"));
        Activity activity = WorkbenchScreens.open("776");
        awaitToDo("/json_new/issues.php", "POST");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "实验楼漏水"));
    }

    @Test
    public void websiteSubmissionsToDoListShowsTheArticle() throws Exception {
        // Here "number" is a plain 1, whereas the contracts list's is an object holding the count.
        server.answer(null, "/json_new/wztg.php", request -> StandInServer.json("dolist".equals(request.param("act"))
                ? "{\"number\":1,\"value\":[{\"id\":\"z1\",\"title_first\":\"运动会报道\",\"addtime\":\"2026-12-03\"}]}" : "{\"value\":[]}"));
        Activity activity = WorkbenchScreens.open("31");
        awaitToDo("/json_new/wztg.php", "POST");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "运动会报道"));
    }

    /** The older submissions list and its detail ask portal.example with the user's id over https. */
    @Test
    public void olderWebsiteSubmissionsAreAskedOverHttps() throws Exception {
        // The path begins with two slashes, and requests are matched on it exactly as written.
        String path = "//json/wztg.php";
        // The older list sends this "uid" preference, kept apart from the "id" stored by signIn.
        ApplicationProvider.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("uid", "x7").commit();
        // Answers only this host. dolist returns the list row, act=show returns the detail, and
        // any other act, such as shenhe, returns the review flow data.
        server.answer("portal.example", path, request -> StandInServer.json("dolist".equals(request.param("act"))
                ? "{\"number\":1,\"value\":[{\"id\":\"z1\",\"title_first\":\"运动会报道\",\"addtime\":\"2026-12-03\"}]}"
                : "show".equals(request.param("act")) ? "{\"info\":{\"title_first\":\"运动会报道\",\"atc_cnt\":\"正文\"}}"
                : "{\"ret_totag\":3,\"lctree\":[{\"code\":2,\"name\":\"初审\"}]}"));
        Activity list = WorkbenchScreens.start(new Intent(ApplicationProvider.getApplicationContext(), SiteActivity.class));
        // The first request on the path must carry the uid and go over https.
        ReceivedRequest asked = server.awaitRequest(path);
        assertEquals("x7", asked.param("uid"));
        assertTrue(asked.url.isHttps());
        server.idleUntil(() -> WorkbenchScreens.shows(list, "运动会报道"));

        ((ListView) list.findViewById(R.id.fragment_list)).performItemClick(null, 0, 0);
        // The detail is started with a plain startActivity, not for result, so
        // getNextStartedActivity holds its intent.
        Activity detail = WorkbenchScreens.start(shadowOf(list).getNextStartedActivity());
        // The detail also asks with act=shenhe, and that request must go over https too.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "shenhe".equals(r.param("act"))));
        assertTrue(server.received(path).stream().filter(r -> "shenhe".equals(r.param("act"))).findFirst().get().url.isHttps());
        server.idleUntil(() -> WorkbenchScreens.shows(detail, "运动会报道"));
    }

    @Test
    public void salaryOfAnotherMonthIsAskedWithItsCode() throws Exception {
        String path = "/legacy/rzapp.mh.php";
        server.answer(null, path, request -> StandInServer.json("gongzi_nyxx".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[\"gz202611\",\"gz202610\"]}" : "{\"error\":0,\"data\":{\"jbgz\":[],\"qtgz\":[]}}"));
        Activity activity = WorkbenchScreens.open("39");
        // Two requests are awaited, the month list and then the newest month's detail, before
        // another month is chosen.
        server.idleUntil(() -> server.received(path).size() == 2);
        // header_right opens a list dialog of months; item 1 is the second code, "gz202610".
        activity.findViewById(R.id.header_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        server.idleUntil(() -> server.received(path).size() == 3);
        // The third request is the one for the chosen month, and its code goes out unchanged as
        // gzny.
        assertEquals("gz202610", server.received(path).get(2).param("gzny"));
        assertTrue(WorkbenchScreens.shows(activity, "[ 202610 ]的工资信息"));
    }
}
