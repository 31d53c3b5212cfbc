/*
 * Exercises the mental-health pages against canned answers under /xsxxgl-server/, reaching most
 * pages as the workbench does. open() starts a code from a bare Activity and returns the Intent,
 * and start() builds MentalBaseFunctionActivity from it. Helpers build answers (page for paged
 * records, list for bare arrays, semester for the current term t9) and find sheets and dialogs by
 * class or tag. Each finger tap is preceded by freshTap. login() stores a role and writes an RSA
 * key pair into the keys field, which the first test reads back. settle() runs after each test so
 * late answers land before the next one.
 */
package com.brivavia.wisdom.mental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.WeekLedgerActivity;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.CheckResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCheckResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchHelpTaskBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchReadyCheckBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchTestResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchWeekBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SelectStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.UploadInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.WeekUploadExtBottomSheetFragment;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

import static com.brivavia.wisdom.testing.CountScreens.freshTap;

/** Mental-health pages, started through StartActUtils' codes as the workbench does. */
@RunWith(RobolectricTestRunner.class)
public class MentalHealthTest {
    private static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Application context, used for the "info" preferences, string resources and Intents built
     * directly.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    /** Lets the answers still on their way reach this test's looper, not the next test's. */
    @After
    public void settle() {
        // Keeps idleUntil running for 700 ms of wall time by giving it a condition that only turns
        // true after that deadline. idle() and one test also call it mid-way.
        long end = System.currentTimeMillis() + 700;
        server.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the workbench item with this code and returns the Intent it starts. */
    private Intent open(String code) throws InterruptedException {
        // A bare Activity is enough as the starting screen, because StartActUtils only needs a
        // context to start from.
        Activity bench = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits just over a second after setup before the code is started.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(bench, code);
        // peek waits for the start without taking it; get below then takes that same Intent.
        server.idleUntil(() -> shadowOf(bench).peekNextStartedActivity() != null);
        return shadowOf(bench).getNextStartedActivity();
    }

    private void semester() {
        // Answers the current term as t9, the semesterId most list tests then expect on the list
        // request.
        server.answer(XS + "m/now_semester", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"t9\",\"title\":\"2026秋\"}}");
    }

    private static String page(String records) {
        // Wraps records in result.records with total fixed at 1, whatever their count. page(THREE)
        // holds three records and still says total 1, and page("") gives an empty list.
        return "{\"success\":true,\"code\":200,\"message\":\"ok\",\"result\":{\"records\":[" + records + "],\"total\":1}}";
    }

    private MentalBaseFunctionActivity start(Intent intent) {
        // setup() runs creation through resume, so the page's first requests go out here.
        return Robolectric.buildActivity(MentalBaseFunctionActivity.class, intent).setup().get();
    }

    /**
     * Set anew by each login() call and read by the first test to decrypt what was sent; in the
     * role loop only the last pair remains.
     */
    private KeyPair keys;

    /** Answers the key and login calls of code 901 for a user of this role; returns the page it opens. */
    private Intent login(String roleValue, boolean success) throws Exception {
        // A fresh 1024-bit RSA pair per call. Its public half is answered Base64-encoded, without
        // line breaks, as the publickey result.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // Stores the cid and role 1 with the given role_value; the tests expect that value to
        // choose the home page type.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 1).putString("role_value", roleValue).commit();
        server.answer(XS + "idcard/publickey", "{\"success\":true,\"code\":200,\"result\":\""
                + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}");
        // The success flag is written into the login answer; the token xs-1 is expected to be
        // stored only when it is true.
        server.answer(XS + "idcard/login", "{\"success\":" + success + ",\"code\":200,\"message\":\"no\",\"result\":{\"token\":\"xs-1\"}}");
        // A refused login returns null without opening 901; the refusal test opens 901 itself to
        // watch that nothing starts.
        return success ? open("901") : null;
    }

    @Test
    public void loginSendsTheIdCardEncryptedWithTheServersKeyAndRoutesALeader() throws Exception {
        Intent next = login("167", true);

        // The short class name may carry a package prefix. The regex drops everything up to the
        // last dot, so "a.b.MentalBaseFunctionActivity" becomes "MentalBaseFunctionActivity".
        assertEquals("MentalBaseFunctionActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION", next.getStringExtra("type"));
        ReceivedRequest login = server.awaitRequest(XS + "idcard/login");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The idCard field holds Base64 of RSA/ECB/PKCS1Padding ciphertext. Decrypting it with the
        // private half of the pair answered as publickey must give back the stored cid.
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String idCard = JsonParser.parseString(login.body).getAsJsonObject().get("idCard").getAsString();
        assertEquals("320100200001011234", new String(rsa.doFinal(Base64.decode(idCard, Base64.DEFAULT)), "UTF-8"));
        // The login answer's token is kept under MENTAL_HEALTH_TOKEN in the same preferences.
        assertEquals("xs-1", app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", ""));
    }

    /** The screening to-dos of the current semester; 批量 then 批量摸排 opens the batch form for the chosen student. */
    @Test
    public void screeningListAsksForTheCurrentSemestersToDosAndScreensABatchByFinger() throws Exception {
        semester();
        server.answer(XS + "m/todo_assessment_classteacher_list", page(THREE));

        // Code 5500 opens the screening to-dos.
        MentalBaseFunctionActivity activity = start(open("5500"));

        ReceivedRequest sent = server.awaitRequest(XS + "m/todo_assessment_classteacher_list");
        // The term comes from the now_semester answer.
        assertEquals("t9", sent.param("semesterId"));
        // The first load asks for page 1.
        assertEquals("1", sent.param("pageNo"));
        // The host the request reached and a non-empty token header are checked as well.
        assertEquals("xsgl.campus.example", sent.host);
        assertEquals(false, sent.headers.get("X-Access-Token").isEmpty());
        // On this list the row reads the plain name and student number, 王三 and 2303.
        batchByFinger(activity, "王三(2303)");
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("CheckMultiAddActivity", form.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // personId carries the chosen row's studentNumber, 2303, not its id s3.
        assertEquals("2303", form.getStringExtra("personId"));
    }

    /** Three students, as a list of 3 rows. */
    private static final String THREE = "{\"id\":\"s1\",\"realname\":\"王一\",\"studentNumber\":\"2301\",\"taskId\":\"k1\"},"
            + "{\"id\":\"s2\",\"realname\":\"王二\",\"studentNumber\":\"2302\",\"taskId\":\"k2\"},"
            + "{\"id\":\"s3\",\"realname\":\"王三\",\"studentNumber\":\"2303\",\"taskId\":\"k3\"}";

    /**
     * Once a row reading this text is on the list: 批量 by finger, a tap on the first row that reads it
     * (the masked names of the rows read alike) to choose it, and a tap of the bar's second button,
     * which stays on screen.
     */
    private void batchByFinger(MentalBaseFunctionActivity activity, String row) throws Exception {
        // Waits for the row before tapping. idle() after the mode switch lets the list redraw in
        // batch mode, and idle() after the button lets the dialog come up.
        server.idleUntil(() -> Views.find(activity, row) != null);
        freshTap();
        Tap.tap(activity, R.id.header_right);
        idle();
        freshTap();
        // The click goes to the first row whose text matches.
        Views.click(Views.row(Views.find(activity, row)));
        freshTap();
        Tap.tap(activity, R.id.btnAction2);
        idle();
    }

    /** Opens the page of this code and checks that its list asks for the current semester and shows the row. */
    private ReceivedRequest listShowsTheServersRows(String code, String path) throws Exception {
        semester();
        // The one record has both realname and name, so the row has a value whichever field the
        // page reads.
        server.answer(XS + path, page("{\"id\":\"r1\",\"realname\":\"王小明\",\"name\":\"王小明\"}"));
        MentalBaseFunctionActivity activity = start(open(code));
        ReceivedRequest sent = server.awaitRequest(XS + path);
        // Waits for one row on the page's list.
        server.awaitRows(activity, 1);
        // Returns the list request so callers can check its parameters.
        return sent;
    }

    @Test
    public void weeklyScreeningListsTheClassTeachersWeekReports() throws Exception {
        semester();
        // The weeks of t9 are answered too, though this test only checks the list request.
        server.answer(XS + "m/query_by_semester_id/t9", "{\"success\":true,\"result\":[{\"id\":\"w3\",\"title\":\"第3周\"}]}");
        server.answer(XS + "m/week_classteacher_list", page("{\"id\":\"r1\",\"realname\":\"王小明\"}"));
        // Built directly by type, not through a workbench code.
        Intent intent = new Intent(app, MentalBaseFunctionActivity.class).putExtra("title", "一周摸排")
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_WEEK_LIST);
        MentalBaseFunctionActivity activity = start(intent);
        ReceivedRequest sent = server.awaitRequest(XS + "m/week_classteacher_list");
        assertEquals("t9", sent.param("semesterId"));
        server.awaitRows(activity, 1);
    }

    @Test
    public void weekReportSendsTheRemarkTypedInTheSheet() throws Exception {
        semester();
        // The week answer carries fullTitle as well as title; the picker is expected to show 第3周.
        server.answer(XS + "m/query_by_semester_id/t9", "{\"success\":true,\"result\":[{\"id\":\"w3\",\"title\":\"第3周\",\"fullTitle\":\"第3周\"}]}");
        server.answer(XS + "m/week_classteacher_list", page(""));
        server.answer(XS + "m/semester_list", "{\"success\":true,\"result\":[{\"id\":\"t9\",\"title\":\"2026秋\"}]}");
        server.answer(XS + "m/auth_class_list", "{\"success\":true,\"result\":[{\"id\":\"c1\",\"fullName\":\"计科1班\"}]}");
        server.answer(XS + "psychologyassessment/week", "{\"success\":true,\"message\":\"ok\",\"result\":{\"id\":\"a1\"}}");
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_WEEK_LIST));
        server.awaitRequest(XS + "m/week_classteacher_list");
        // header_right opens the weekly report sheet, which is then found among the activity's
        // fragments.
        activity.findViewById(R.id.header_right).performClick();
        server.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WeekUploadExtBottomSheetFragment));
        View sheet = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeekUploadExtBottomSheetFragment).findFirst().get().requireView();
        // Waits until the weeks of t9 have been asked for more than once and the sheet's class
        // name is filled, so both pickers have data.
        server.idleUntil(() -> server.received(XS + "m/query_by_semester_id/t9").size() > 1
                && ((TextView) sheet.findViewById(R.id.tvClassName)).length() > 0);
        // Lets remaining answers land and drains the looper before the week row is tapped.
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.clWeek).performClick();
        // Clicking clWeek shows a MaterialDialog, taken as the latest dialog shown.
        MaterialDialog weeks = (MaterialDialog) ShadowDialog.getLatestDialog();
        View root = weeks.getWindow().getDecorView();
        // Measures the dialog window at 1080 wide and at most 1920 tall, then lays it out, so its
        // RecyclerView has a child to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        weeks.getRecyclerView().getChildAt(0).performClick();
        assertEquals("第3周", ((TextView) sheet.findViewById(R.id.tvWeek)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etRemark)).setText("本周无异常");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.btnEnsure).performClick();

        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "psychologyassessment/week").body).getAsJsonObject();
        assertEquals("本周无异常", sent.get("reportRemark").getAsString());
        // The body sends the ids behind the picks: w3 for 第3周 and c1 for the class, along with the
        // typed remark.
        assertEquals("w3", sent.get("weekId").getAsString());
        assertEquals("c1", sent.get("classesId").getAsString());
    }

    /** The focus screenings to approve; 批量 then 审核 opens the batch approval of the chosen one, whose 通过 sends it. */
    @Test
    public void centralizedDisposalListsFocusScreeningsAndApprovesABatchByFinger() throws Exception {
        semester();
        server.answer(XS + "m/todo_examine_focus_list", page(THREE));
        // Code 5551 opens the focus screenings to approve.
        MentalBaseFunctionActivity activity = start(open("5551"));
        assertEquals("t9", server.awaitRequest(XS + "m/todo_examine_focus_list").param("semesterId"));
        // Here the row reads the masked name and number, built with the same JUtils calls.
        batchByFinger(activity, JUtils.hideStudentName("王三") + "(" + JUtils.hideStudentNo("2303") + ")");
        // The approval dialog must fill the screen; its window is returned for the taps below.
        View approve = fillsTheScreen(activity, "ApproveStatusDialog");
        ((EditText) approve.findViewById(R.id.etRemark)).setText("情况属实");
        freshTap();
        Tap.tap(approve, R.id.btnAction2);
        // The batch is sent to one_click_complete/batch_handle; conclusion 1 is the approval.
        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "act/task/one_click_complete/batch_handle").body).getAsJsonObject();
        assertEquals("1", sent.get("conclusion").getAsString());
        assertEquals("k1", sent.get("taskIds").getAsString()); // every row reads 王*(****): the first is the one tapped
    }

    /** A screening chosen in 批量 and then searched again is no longer chosen: 审核 asks for a choice, and opens no approval. */
    @Test
    public void aNewSearchLeavesNoScreeningChosenForBatchApproval() throws Exception {
        String path = XS + "m/todo_examine_focus_list";
        String row = JUtils.hideStudentName("王三") + "(" + JUtils.hideStudentNo("2303") + ")";
        semester();
        server.answer(path, page(THREE));
        MentalBaseFunctionActivity activity = start(open("5551"));
        server.idleUntil(() -> Views.find(activity, row) != null);
        freshTap();
        Tap.tap(activity, R.id.header_right);
        idle();
        freshTap();
        Views.click(Views.row(Views.find(activity, row)));
        // Counts list requests before the search, so the wait below can tell the new one.
        int asked = server.received(path).size();
        freshTap();
        Tap.tap(activity, R.id.btnSearch);
        // Waits for the search's request and for the batch bar's button to be hidden.
        server.idleUntil(() -> server.received(path).size() > asked && !activity.findViewById(R.id.btnAction2).isShown());
        idle();
        freshTap();
        // Batch mode is turned on again, and 审核 is tapped with nothing chosen since the search.
        Tap.tap(activity, R.id.header_right);
        idle();
        freshTap();
        Tap.tap(activity, R.id.btnAction2);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ApproveStatusDialog"));
        // Instead of opening ApproveStatusDialog, the page shows this toast asking for a choice.
        assertEquals("请选择需要审核的条目", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The window of the dialog shown under this tag, as laid out over the screen: it fills the screen, which its
     * backdrop and card are drawn for.
     */
    private static View fillsTheScreen(FragmentActivity activity, String tag) {
        View window = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Compares "widthxheight" strings so a failure shows both sizes: a 720x1280 screen needs a
        // 720x1280 window.
        assertEquals(screen.widthPixels + "x" + screen.heightPixels, window.getWidth() + "x" + window.getHeight());
        return window;
    }

    @Test
    public void focusStudentsListTheFacultysStudentsToHelp() throws Exception {
        // Code 5562 lists the faculty's focus students; the request carries term t9.
        assertEquals("t9", listShowsTheServersRows("5562", "m/faculty_help_student").param("semesterId"));
    }

    /** A load-more of the focus students that fails is asked for again with the same page, whose rows then show. */
    @Test
    public void aFailedLoadMoreOfFocusStudentsAsksForTheSamePageAgain() throws Exception {
        String path = XS + "m/faculty_help_student";
        AtomicInteger secondPageAsked = new AtomicInteger();
        semester();
        // Trace: pageNo 1 gets 20 rows, p1-1 to p1-20. The first request for any other page finds
        // the counter at 0 and gets a 500. The next finds 1 and gets one row, p2-1.
        server.answer(null, path, request -> {
            boolean first = "1".equals(request.param("pageNo"));
            if (!first && secondPageAsked.getAndIncrement() == 0) {
                return new MockResponse().setResponseCode(500);
            }
            StringBuilder rows = new StringBuilder();
            // 20 rows for page 1 and one for every other page.
            for (int i = 1; i <= (first ? 20 : 1); i++) {
                rows.append(i > 1 ? "," : "").append("{\"id\":\"p").append(request.param("pageNo")).append('-').append(i)
                        .append("\",\"realname\":\"王小明\"}");
            }
            return StandInServer.json(page(rows.toString()));
        });
        MentalBaseFunctionActivity activity = start(open("5562"));
        server.awaitRows(activity, 20);

        // Scrolling to the end of the 20 rows asks for page 2, which fails.
        Tap.scrollToEnd(activity);
        // The counter reaching 1 shows that the failing answer went out.
        server.idleUntil(() -> secondPageAsked.get() == 1);
        server.awaitRequest(path);
        // The second scroll asks again; the counter reaching 2 shows that this answer carried the
        // row.
        Tap.scrollToEnd(activity);
        server.idleUntil(() -> secondPageAsked.get() == 2);

        // The retry asks for page 2 again rather than page 3.
        assertEquals("2", server.awaitRequest(path).param("pageNo"));
        // 20 rows from page 1 plus p2-1 give 21.
        server.awaitRows(activity, 21);
    }

    @Test
    public void helpRecordsOfAFocusStudentAreFetchedByItsMainId() throws Exception {
        // The main id f7 is part of the path and comes from the id extra.
        server.answer(XS + "helprecord/psychology_help_record/search_by_main_id/f7", page("{\"id\":\"h1\",\"helpTime\":\"2026-12-01\"}"));
        start(new Intent(app, MentalBaseFunctionActivity.class).putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_ADD_HELP_RECORD_LIST)
                .putExtra("id", "f7").putExtra("personId", "p1").putExtra("TERM_ID", "t9"));
        // Only the request is checked; the row is not awaited.
        server.awaitRequest(XS + "helprecord/psychology_help_record/search_by_main_id/f7");
    }

    @Test
    public void changeFocusFlagListsMyRequests() throws Exception {
        ReceivedRequest sent = listShowsTheServersRows("5579", "change_focusflag/m/v1/page");
        // This list's request carries addFlag 1.
        assertEquals("1", sent.param("addFlag"));
    }

    @Test
    public void gradeLevelListsMyDowngradeRequests() throws Exception {
        // Only the list request and its row are checked here.
        listShowsTheServersRows("5580", "change_gradelevel/m/v1/page");
    }

    @Test
    public void testResultsListTheSemestersEvaluations() throws Exception {
        // The evaluations list of code 5560 asks for term t9.
        assertEquals("t9", listShowsTheServersRows("5560", "m/psychology_evaluation_result_list").param("semesterId"));
    }

    @Test
    public void leaderDashboardCountsTheCurrentSemester() throws Exception {
        semester();
        // The dashboard's path ends with the current term's id, t9.
        server.answer(XS + "data_analysis/student_analysis_by_semester_id/t9", page(""));
        start(open("5563"));
        server.awaitRequest(XS + "data_analysis/student_analysis_by_semester_id/t9");
    }

    /** The semester's help tasks; with 3 rows on the list, 搜索 stays on screen and asks for the typed name. */
    @Test
    public void helpTasksListTheSemestersTasksAndSearchByName() throws Exception {
        String path = XS + "helptask/psychology_help_task/v1/ayasis/page";
        semester();
        server.answer(path, page(THREE));
        MentalBaseFunctionActivity activity = start(open("5565"));
        // the page's own first load may leave before the current term is known; the term's answer asks again
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "t9".equals(r.param("semesterId"))));
        server.idleUntil(() -> Views.find(activity, "王三") != null);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("王二");
        freshTap();
        Tap.tap(activity, R.id.btnSearch);
        // The search sends the typed name as realname.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "王二".equals(r.param("realname"))));
    }

    /** The help filter picked in the help tasks' sheet is still sent after the sheet is opened again and confirmed untouched. */
    @Test
    public void helpTasksKeepTheirHelpFilterWhenTheSheetIsConfirmedAgain() throws Exception {
        String path = XS + "helptask/psychology_help_task/v1/ayasis/page";
        semester();
        // The filter sheet loads the term list, answered with t9 only.
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"}"));
        server.answer(path, page(THREE));
        MentalBaseFunctionActivity activity = start(open("5565"));
        server.awaitRows(activity, 3);
        freshTap();
        Tap.tap(activity, R.id.ivFilter);
        View sheet = sheet(activity, SearchHelpTaskBottomSheetFragment.class);
        idle();
        // Index 1 picks the second help option, which is expected to send doneStatus 1.
        Tap.pick(sheet, R.id.llHelp, 1);
        int first = server.received(path).size();
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        server.idleUntil(() -> server.received(path).size() > first);
        // get(first) is the first request after 确定, the one that carries the pick.
        String picked = server.received(path).get(first).param("doneStatus");
        assertEquals("1", picked);
        idle();

        // Counts requests again, so the request after the untouched 确定 can be read by index.
        int asked = server.received(path).size();
        freshTap();
        Tap.tap(activity, R.id.ivFilter);
        View again = sheet(activity, SearchHelpTaskBottomSheetFragment.class);
        idle();
        freshTap();
        Tap.tap(again, R.id.btnEnsure);
        server.idleUntil(() -> server.received(path).size() > asked);
        // Confirming the sheet untouched must send the same doneStatus.
        assertEquals(picked, server.received(path).get(asked).param("doneStatus"));
    }

    /**
     * The ledger counts the followed classes of the first week; a class's row opens its entry, which fills the screen
     * with each value beside the word that names it, closed by 关闭.
     */
    @Test
    public void weekLedgerCountsFollowedClassesForTheFirstWeek() throws Exception {
        semester();
        server.answer(XS + "m/query_by_semester_id/t9", "{\"success\":true,\"result\":[{\"id\":\"w3\",\"title\":\"第3周\"}]}");
        // Answers the ledger's follow counts; only their request is checked.
        server.answer(XS + "classes/basic_class/follow_anay", "{\"success\":true,\"result\":{\"followClassTotal\":\"12\",\"unfollowClassTotal\":\"3\"}}");
        server.answer(XS + "classes/basic_class/follow", page("{\"id\":\"l1\",\"facultyId_dictText\":\"信息工程系\",\"fullName\":\"软件2301\","
                + "\"status\":\"1\",\"manager_dictText\":\"李老师\",\"managerPhone\":\"13800000000\"}"));
        Intent intent = open("5576");
        // Code 5576 opens WeekLedgerActivity with type allType.
        assertEquals("allType", intent.getStringExtra("type"));
        WeekLedgerActivity ledger = Robolectric.buildActivity(WeekLedgerActivity.class, intent).setup().get();
        ReceivedRequest sent = server.awaitRequest(XS + "classes/basic_class/follow_anay");
        // The count is asked for the current term and for w3, the first week of its list.
        assertEquals("t9", sent.param("semesterId"));
        assertEquals("w3", sent.param("weekId"));

        server.idleUntil(() -> Views.find(ledger, "信息工程系") != null);
        freshTap();
        // A tap on the row that holds the faculty text opens the class entry.
        Views.click(Views.row(Views.find(ledger, "信息工程系")));
        idle();
        View entry = fillsTheScreen(ledger, "ClassManagerInfoDialog");
        // Each pair is a label and the value expected beside it; status 1 from the answer is
        // expected to read 已摸排.
        String[][] shown = {{"系部", "信息工程系"}, {"班级", "软件2301"}, {"摸排状态", "已摸排"}, {"班主任", "李老师"}, {"班主任电话", "13800000000"}};
        for (String[] labelled : shown) {
            // The value is the second child of the label's parent; the label serves as the
            // assertion message.
            ViewGroup row = (ViewGroup) Views.find(entry, labelled[0]).getParent();
            assertEquals(labelled[0], labelled[1], ((TextView) row.getChildAt(1)).getText().toString());
        }
        freshTap();
        // btnAction2 is the entry's 关闭.
        Tap.tap(entry, R.id.btnAction2);
        idle();
        // Once the entry is closed, its tag is no longer found.
        assertNull(ledger.getSupportFragmentManager().findFragmentByTag("ClassManagerInfoDialog"));
    }

    /** The ledger's filter sheet shows a grade row: a grade picked there by finger is sent with the ledger's list. */
    @Test
    public void weekLedgerFiltersByTheGradePickedInItsSheet() throws Exception {
        semester();
        server.answer(XS + "m/query_by_semester_id/t9", list("{\"id\":\"w3\",\"title\":\"第3周\"}"));
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"}"));
        // The sheet's grade list shows the title 2023级 and sends the value 2023.
        server.answer(XS + "sys/dict/getDictItems/grade", list("{\"title\":\"2023级\",\"value\":\"2023\"}"));
        server.answer(XS + "classes/basic_class/follow", page("{\"id\":\"l1\",\"fullName\":\"软件2301\"}"));
        WeekLedgerActivity ledger = Robolectric.buildActivity(WeekLedgerActivity.class, open("5576")).setup().get();
        server.awaitRequest(XS + "classes/basic_class/follow");
        // The ledger shows its list in a fragment, and the resumed one holds the filter icon.
        Fragment shown = ledger.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        freshTap();
        Tap.tap(shown.requireView(), R.id.ivInnerFilter);
        View sheet = sheet(ledger, SearchWeekBottomSheetFragment.class);
        server.awaitRequest(XS + "sys/dict/getDictItems/grade");
        idle();

        // Index 0 picks 2023级, the only grade.
        Tap.pick(sheet, R.id.llGrade, 0);
        assertEquals("2023级", text(sheet, R.id.tvGrade));
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);
        // The list request must carry the grade's value, 2023, not its title.
        server.idleUntil(() -> server.received(XS + "classes/basic_class/follow").stream().anyMatch(r -> "2023".equals(r.param("grade"))));
    }

    @Test
    public void loginOpensEachRolesHomeWhoseFunctionsOpenTheirPages() throws Exception {
        // Each role_value paired with the page type its login must open.
        String[][] roles = {{"167", "INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION"},
                {"203", "INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION"}, {"100", "INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION"}};
        for (String[] role : roles) {
            // Each round logs in again, with new keys and a newly stored role, and then opens 901.
            Intent next = login(role[0], true);
            assertEquals(role[1], next.getStringExtra("type"));
            MentalBaseFunctionActivity home = start(next);
            server.awaitRows(home, 1);
            Tap.layout(home);
            // The functions sit in a nested RecyclerView inside the first item of the home's list.
            RecyclerView functions = ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
            // Waits just over a second before the click.
            Thread.sleep(1100);
            functions.getChildAt(0).performClick(); // 测试结果
            assertEquals("INTENT_VALUE_TEST_RESULT_LIST", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        }
    }

    /** The counsellor's home counts the current term's to-dos, though a count asked before the term was known came back first. */
    @Test
    public void counsellorHomeCountsTheCurrentTermsToDos() throws Exception {
        // The latch holds back the now_semester answer until the count asked without a term has
        // shown.
        CountDownLatch counted = new CountDownLatch(1);
        server.answer(null, XS + "m/now_semester", StandInRule.heldUntil(counted,
                StandInServer.json("{\"success\":true,\"code\":200,\"result\":{\"id\":\"t9\",\"title\":\"2026秋\"}}")));
        // The home count answers 2 for term t9 and 7 for any other term or none.
        server.answer(null, XS + "m/assessment_classteacher_home", request -> StandInServer.json("{\"success\":true,\"code\":200,"
                + "\"result\":{\"todoAssessmentTotal\":" + ("t9".equals(request.param("semesterId")) ? 2 : 7) + "}}"));
        MentalBaseFunctionActivity activity = start(open("5571"));
        // 7人 can only come from the count asked before the term was known.
        server.idleUntil(() -> Views.find(activity, "7人") != null);
        // Releasing the term answer lets the count for t9 replace it with 2人.
        counted.countDown();
        server.idleUntil(() -> Views.find(activity, "2人") != null);
    }

    @Test
    public void aRefusedLoginStoresNoTokenAndOpensNothing() throws Exception {
        // Answers login with success false; nothing is opened here.
        login("167", false);
        Activity bench = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(bench, "901");
        server.awaitRequest(XS + "idcard/login");
        // Waits 500 ms of wall time for any late start.
        long end = System.currentTimeMillis() + 500;
        server.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(bench).getNextStartedActivity());
        // No token is stored.
        assertEquals("", app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", ""));
    }

    @Test
    public void aGivenTermIsUsedWithoutAskingForTheCurrentOne() throws Exception {
        // Only the list is answered; now_semester is not.
        server.answer(XS + "m/todo_assessment_classteacher_list", page("{\"id\":\"s1\"}"));
        start(new Intent(app, MentalBaseFunctionActivity.class).putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_READY_CHECK_LIST)
                .putExtra("TERM_ID", "t4").putExtra("TERM_NAME", "2025春"));
        assertEquals("t4", server.awaitRequest(XS + "m/todo_assessment_classteacher_list").param("semesterId"));
        // No request for the current term went out, since TERM_ID supplied one.
        assertTrue(server.received(XS + "m/now_semester").isEmpty());
    }

    private static String list(String items) {
        // Answers with a bare array, unlike page(), which wraps records in an object.
        return "{\"success\":true,\"code\":200,\"result\":[" + items + "]}";
    }

    private void idle() {
        // Lets answers land for 700 ms, then drains what they queued on the main looper.
        settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The view must be a TextView; its text is returned as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window of the sheet of this class that the activity shows. */
    private View sheet(FragmentActivity activity, Class<?> type) {
        // A one-element array lets the lambda hand back the fragment it found.
        Fragment[] found = new Fragment[1];
        server.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a fragment that already has its view counts, so its dialog exists once it
                // is found.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        // The fragment is cast to DialogFragment, and its window's decor view is returned for
        // taps.
        return ((DialogFragment) found[0]).getDialog().getWindow().getDecorView();
    }

    /** A screening sent back: 上报 on its row opens the report sheet, whose 确定 stands on screen and sends the picked level. */
    @Test
    public void aScreeningSentBackIsReportedAgainThroughTheReportSheet() throws Exception {
        semester();
        // The record carries assessmentId a1 and is still 待上报, so its row offers 上报.
        server.answer(XS + "m/done_report_classteacher_list", page("{\"assessmentId\":\"a1\",\"realname\":\"王小明\","
                + "\"result\":\"2\",\"bpmStatus_dictText\":\"待上报\"}"));
        server.answer(XS + "m/dict/grade_level", list("{\"value\":\"3\",\"text\":\"三级\"}"));
        server.answer(XS + "m/batch_update", "{\"success\":true,\"code\":200,\"result\":\"\"}");
        // Code 5504 opens the list of screenings that were sent back.
        MentalBaseFunctionActivity activity = start(open("5504"));
        server.idleUntil(() -> Views.find(activity, "上报") != null);
        Views.click(Views.find(activity, "上报"));
        View report = sheet(activity, UploadInfoBottomSheetFragment.class);
        server.awaitRequest(XS + "m/dict/grade_level");
        idle();
        // Index 0 picks 三级, whose value 3 is sent.
        Tap.pick(report, R.id.clLevel, 0);
        freshTap();
        // The sheet's action-bar right button is its 确定.
        Tap.tap(report, R.id.tvActionBarRight);
        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "m/batch_update").body).getAsJsonObject();
        // ids carries the record's assessmentId, and gradeLevel carries the picked value.
        assertEquals("a1", sent.get("ids").getAsString());
        assertEquals("3", sent.get("gradeLevel").getAsString());
    }

    /** The weekly check form is filled by finger: term, week, student (class then name) and result; 保存并上报 asks for the facts. */
    @Test
    public void weekCheckFormIsFilledByFinger() throws Exception {
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"}"));
        server.answer(XS + "m/query_by_semester_id/t9", list("{\"id\":\"w3\",\"title\":\"第3周\"}"));
        server.answer(XS + "m/auth_class_list", list("{\"id\":\"c1\",\"fullName\":\"计科1班\"}"));
        server.answer(XS + "m/student_list_by_class_id/c1", list("{\"id\":\"p1\",\"name\":\"王小明\"}"));
        server.answer(XS + "m/dict/assessment_result_week", list("{\"value\":\"2\",\"text\":\"异常\"}"));
        // Opened by type with TERM_ID t9, which is why the term's weeks are awaited.
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_WEEK_ADD_DETAIL).putExtra("TERM_ID", "t9"));
        server.awaitRequest(XS + "m/query_by_semester_id/t9");
        idle();
        View form = activity.getWindow().getDecorView();

        // The term row picks index 0, 2026秋.
        Tap.pick(form, R.id.rlTerm, 0);
        assertEquals("2026秋", text(form, R.id.tvTerm));
        // The week row picks index 0, 第3周.
        Tap.pick(form, R.id.rlWeek, 0);
        assertEquals("第3周", text(form, R.id.tvWeek));

        freshTap();
        Tap.tap(form, R.id.rlStudentName);
        View students = sheet(activity, SelectStudentInfoBottomSheetFragment.class);
        server.awaitRequest(XS + "m/auth_class_list");
        idle();
        // Picking the class asks for its students, with the class id c1 in the path.
        Tap.pick(students, R.id.rlClassContent, 0);
        server.awaitRequest(XS + "m/student_list_by_class_id/c1");
        RecyclerView found = students.findViewById(R.id.recyclerView);
        // Waits until the one student is in the list.
        server.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        freshTap();
        // The search action runs first; then the list is laid out and its first student clicked.
        Tap.tap(students, R.id.tvSearchAction);
        idle();
        Tap.layout(students);
        found.getChildAt(0).performClick();
        freshTap();
        // The sheet's 确定 writes the chosen name back into the form.
        Tap.tap(students, R.id.tvActionBarRight);
        idle();
        assertEquals("王小明", text(form, R.id.tvStudentName));

        // The result sheet opens with 确定 on screen, and 确定 closes it; opened again, a result is picked.
        freshTap();
        Tap.tap(form, R.id.rlCheckResult);
        // The first opening only checks that 确定 can be tapped and closes the sheet.
        Tap.tap(sheet(activity, CheckResultBottomSheetFragment.class), R.id.btnEnsure);
        idle();
        freshTap();
        Tap.tap(form, R.id.rlCheckResult);
        View results = sheet(activity, CheckResultBottomSheetFragment.class);
        RecyclerView items = results.findViewById(R.id.recyclerView);
        // The adapter is set only once the results load, so the wait checks both that it exists
        // and its count.
        server.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        Tap.layout(results);
        items.getChildAt(0).performClick(); // picking a result closes the sheet
        idle();
        assertEquals("异常", text(form, R.id.tvCheckResult));

        View submit = form.findViewById(R.id.btnAction2);
        freshTap();
        // Tapped with no facts typed, so the toast checked below carries the issue-fact hint.
        Tap.tap(form, R.id.btnAction2);
        assertEquals("保存并上报", ((TextView) submit).getText().toString());
        // The button is 48dp tall, within half a pixel.
        assertEquals(48 * app.getResources().getDisplayMetrics().density, submit.getHeight(), 0.5);
        // The facts field sits two levels inside a ScrollView.
        assertTrue(form.findViewById(R.id.etIssueFact).getParent().getParent() instanceof ScrollView);
        assertEquals(app.getString(R.string.mental_health_issue_fact_hint), ShadowToast.getTextOfLatestToast());
    }

    /** A weekly check filled by finger and sent by 保存并上报 starts the weekly check's approval flow. */
    @Test
    public void weekCheckSavedAndReportedStartsTheWeeklyFlow() throws Exception {
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"}"));
        server.answer(XS + "m/query_by_semester_id/t9", list("{\"id\":\"w3\",\"title\":\"第3周\"}"));
        server.answer(XS + "m/auth_class_list", list("{\"id\":\"c1\",\"fullName\":\"计科1班\"}"));
        server.answer(XS + "m/student_list_by_class_id/c1", list("{\"id\":\"p1\",\"name\":\"王小明\"}"));
        server.answer(XS + "m/dict/assessment_result_week", list("{\"value\":\"2\",\"text\":\"异常\"}"));
        server.answer(XS + "m/dict/grade_level", list("{\"value\":\"3\",\"text\":\"三级\"}"));
        // Saving returns a7, which the flow start must send as ids.
        server.answer(XS + "m/add_week_assessment", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"a7\"}}");
        server.answer(XS + "extbpm/process/batch_start_mutil_process", "{\"success\":true,\"code\":200,\"message\":\"ok\"}");
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_WEEK_ADD_DETAIL).putExtra("TERM_ID", "t9"));
        server.awaitRequest(XS + "m/query_by_semester_id/t9");
        // The level list loads with the form.
        server.awaitRequest(XS + "m/dict/grade_level");
        idle();
        View form = activity.getWindow().getDecorView();
        // Only the week is picked; the term comes from TERM_ID t9.
        Tap.pick(form, R.id.rlWeek, 0);

        freshTap();
        Tap.tap(form, R.id.rlStudentName);
        View students = sheet(activity, SelectStudentInfoBottomSheetFragment.class);
        server.awaitRequest(XS + "m/auth_class_list");
        idle();
        Tap.pick(students, R.id.rlClassContent, 0);
        server.awaitRequest(XS + "m/student_list_by_class_id/c1");
        RecyclerView found = students.findViewById(R.id.recyclerView);
        server.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        Tap.layout(students);
        found.getChildAt(0).performClick();
        freshTap();
        Tap.tap(students, R.id.tvActionBarRight);
        idle();

        freshTap();
        Tap.tap(form, R.id.rlCheckResult);
        View results = sheet(activity, CheckResultBottomSheetFragment.class);
        RecyclerView items = results.findViewById(R.id.recyclerView);
        server.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        Tap.layout(results);
        items.getChildAt(0).performClick();
        idle();
        ((EditText) form.findViewById(R.id.etIssueFact)).setText("本周情绪低落，两次缺课，与室友少有交流，夜里难以入睡，需要继续关注。");
        ((EditText) form.findViewById(R.id.etIntervention)).setText("辅导员每周谈心一次，联系家长共同关注，安排心理中心老师约谈并跟进记录。");
        // The level row picks index 0, 三级.
        Tap.pick(form, R.id.rlLevel, 0);
        freshTap();
        Tap.tap(form, R.id.btnAction2);

        // The save is awaited first, then the flow start, which sends the saved id.
        server.awaitRequest(XS + "m/add_week_assessment");
        JsonObject flow = JsonParser.parseString(server.awaitRequest(XS + "extbpm/process/batch_start_mutil_process").body).getAsJsonObject();
        assertEquals("a7", flow.get("ids").getAsString());
        // The weekly flow code is sent along with it.
        assertEquals("dev_psychology_assessment_002", flow.get("flowCode").getAsString());
    }

    /** With no class to list students from, 确定 of the student sheet asks for a student and keeps the sheet open. */
    @Test
    public void studentSheetWithNoClassAsksForAStudent() throws Exception {
        // An empty class list leaves the student sheet with no class and no students to pick.
        server.answer(XS + "m/auth_class_list", list(""));
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_WEEK_ADD_DETAIL).putExtra("TERM_ID", "t9"));
        idle();
        freshTap();
        Tap.tap(activity, R.id.rlStudentName);
        View students = sheet(activity, SelectStudentInfoBottomSheetFragment.class);
        server.awaitRequest(XS + "m/auth_class_list");
        idle();
        freshTap();
        Tap.tap(students, R.id.tvActionBarRight);
        idle();
        // The toast asks for a student.
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());
        // The sheet stays shown.
        assertTrue(students.isShown());
    }

    /** The grade-level change form is filled by finger (term, student, new level) and 提交 sends it. */
    @Test
    public void gradeLevelChangeFormIsFilledByFingerAndSent() throws Exception {
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"}"));
        // The focus_list entry carries the student's class text, name and current level.
        server.answer(XS + "change_gradelevel/m/v1/focus_list", list("{\"id\":\"m1\",\"realname\":\"王小明\","
                + "\"classesId_dictText\":\"计科1班\",\"gradeLevel\":\"2\",\"gradeLevel_dictText\":\"二级\"}"));
        server.answer(XS + "m/dict/grade_level", list("{\"value\":\"3\",\"text\":\"三级\"}"));
        server.answer(XS + "change_gradelevel/m/v1", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"g1\"}}");
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD));
        server.awaitRequest(XS + "change_gradelevel/m/v1/focus_list");
        server.awaitRequest(XS + "m/dict/grade_level");
        idle();
        View form = activity.getWindow().getDecorView();

        // Each picker takes index 0: the term, the student and level 三级.
        Tap.pick(form, R.id.rlTerm, 0);
        Tap.pick(form, R.id.rlStudent, 0);
        Tap.pick(form, R.id.rlNewGradeLevel, 0);
        assertEquals("2026秋", text(form, R.id.tvTerm));
        // The student row joins the class text and the name with no separator: 计科1班 and 王小明 give
        // 计科1班王小明.
        assertEquals("计科1班王小明", text(form, R.id.tvStudent));
        assertEquals("三级", text(form, R.id.tvNewGradeLevel));
        ((EditText) form.findViewById(R.id.etReason)).setText("情况好转");
        freshTap();
        Tap.tap(form, R.id.btnAction2);

        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "change_gradelevel/m/v1").body).getAsJsonObject();
        // mainId carries the focus record's id, m1, alongside the new level's value and the term.
        assertEquals("m1", sent.get("mainId").getAsString());
        assertEquals("3", sent.get("newGradeLevel").getAsString());
        assertEquals("t9", sent.get("semesterId").getAsString());
    }

    /** On the grade-level change form, another term drops the student picked from the old term's list and asks for the new term's. */
    @Test
    public void gradeLevelChangeFormDropsTheOldTermsStudentWhenAnotherTermIsPicked() throws Exception {
        server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"},{\"id\":\"t8\",\"title\":\"2026春\"}"));
        server.answer(XS + "change_gradelevel/m/v1/focus_list", list("{\"id\":\"m1\",\"realname\":\"王小明\","
                + "\"classesId_dictText\":\"计科1班\",\"gradeLevel\":\"2\",\"gradeLevel_dictText\":\"二级\"}"));
        server.answer(XS + "m/dict/grade_level", list("{\"value\":\"3\",\"text\":\"三级\"}"));
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD));
        server.awaitRequest(XS + "change_gradelevel/m/v1/focus_list");
        server.awaitRequest(XS + "m/dict/grade_level");
        idle();
        View form = activity.getWindow().getDecorView();
        // A student is picked first, from the list loaded with the form.
        Tap.pick(form, R.id.rlStudent, 0);
        assertEquals("计科1班王小明", text(form, R.id.tvStudent));

        // Index 1 is the second term, t8.
        Tap.pick(form, R.id.rlTerm, 1);
        // A second focus_list request must go out, and it asks for t8.
        server.idleUntil(() -> server.received(XS + "change_gradelevel/m/v1/focus_list").size() == 2);
        assertEquals("t8", server.awaitRequest(XS + "change_gradelevel/m/v1/focus_list").param("semesterId"));
        // Both the student and the old level are emptied.
        assertEquals("", text(form, R.id.tvStudent));
        assertEquals("", text(form, R.id.tvOldGradeLevel));
    }

    /** The help record form: its name row shows the name, the problem type and referral rows open their pickers, 提交 checks. */
    @Test
    public void helpRecordFormRowsWorkByFinger() throws Exception {
        server.answer(XS + "sys/dict/dict_items/referral_unit", list("{\"value\":\"u1\",\"text\":\"心理中心\"}"));
        server.answer(XS + "sys/dict/dict_items/help_record_problem_type", list("{\"value\":\"p1\",\"text\":\"学业\"}"));
        MentalBaseFunctionActivity activity = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_ALONE_ADD_HELP));
        server.awaitRequest(XS + "sys/dict/dict_items/help_record_problem_type");
        server.awaitRequest(XS + "sys/dict/dict_items/referral_unit");
        idle();
        View form = activity.getWindow().getDecorView();

        freshTap();
        Tap.tap(form, R.id.llStudentNameContent);
        assertEquals(144, ((TextView) form.findViewById(R.id.tvName)).getInputType());
        // Each picker opens a list dialog; confirmByFinger taps that dialog's 确定.
        Tap.pick(form, R.id.rlProblemType, 0);
        confirmByFinger();
        assertEquals("学业", text(form, R.id.tvProblem));
        Tap.pick(form, R.id.llUnitContent, 0);
        confirmByFinger();
        assertEquals("心理中心", text(form, R.id.tvUnit));
        freshTap();
        Tap.tap(form, R.id.rlHelpTime);
        // The time row opens a dialog, which is dismissed so later taps reach the form.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        freshTap();
        // 提交 is tapped with the form unfilled; only its height, 48dp within half a pixel, is
        // asserted.
        Tap.tap(form, R.id.btnAction2);
        assertEquals(48 * app.getResources().getDisplayMetrics().density, form.findViewById(R.id.btnAction2).getHeight(), 0.5);
    }

    /** Taps 确定 of the list dialog on top by finger, once the dialog has drawn its first frame. */
    private static void confirmByFinger() {
        // Advances the looper by 16 ms, about one frame at 60 fps, before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // md_buttonDefaultPositive is the MaterialDialog's positive button.
        Tap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.md_buttonDefaultPositive);
    }

    /** The filter sheets of the mental-health lists work by finger: each row opens its picker, and 确定 asks for the list of the picked term. */
    @Test
    public void filterSheetsOfTheListsWorkByFinger() throws Exception {
        // Each entry holds a workbench code or an INTENT_ type, the list path, the sheet class,
        // and the sheet's rows to tap.
        Object[][] lists = {
                {"5560", "m/psychology_evaluation_result_list", SearchTestResultBottomSheetFragment.class,
                        new int[]{R.id.llAcademic, R.id.llClass, R.id.llResult, R.id.llFocus}},
                {"5565", "helptask/psychology_help_task/v1/ayasis/page", SearchHelpTaskBottomSheetFragment.class,
                        new int[]{R.id.llAcademic, R.id.llClass, R.id.llHelp, R.id.llStart, R.id.llEnd}},
                {"5551", "m/todo_examine_focus_list", SearchLevelBottomSheetFragment.class,
                        new int[]{R.id.llAcademic, R.id.llClass, R.id.llLeave}},
                {"5500", "m/todo_assessment_classteacher_list", SearchReadyCheckBottomSheetFragment.class,
                        new int[]{R.id.llAcademic, R.id.llClass, R.id.llResult}},
                {MentalBaseFunctionActivity.INTENT_VALUE_CHECK_ALREADY_LIST, "m/done_assessment_classteacher_list",
                        SearchCheckResultBottomSheetFragment.class, new int[]{R.id.llAcademic, R.id.llClass, R.id.llResult}},
                {MentalBaseFunctionActivity.INTENT_VALUE_WEEK_LIST, "m/week_classteacher_list", SearchWeekBottomSheetFragment.class,
                        new int[]{R.id.llWeekContent, R.id.llAcademic, R.id.llClass}},
                {MentalBaseFunctionActivity.INTENT_VALUE_WEEK_ADD_LIST, "m/week_classteacher_list", SearchWeekBottomSheetFragment.class,
                        new int[]{R.id.llWeekContent, R.id.llAcademic, R.id.llClass}},
        };
        // Weeks for both terms, t9 and t8, are answered once before the loop.
        server.answer(XS + "m/query_by_semester_id/t9", list("{\"id\":\"w3\",\"title\":\"第3周\"}"));
        server.answer(XS + "m/query_by_semester_id/t8", list("{\"id\":\"w1\",\"title\":\"第1周\"}"));
        for (Object[] list : lists) {
            String path = XS + list[1];
            semester();
            server.answer(XS + "m/semester_list", list("{\"id\":\"t9\",\"title\":\"2026秋\"},{\"id\":\"t8\",\"title\":\"2026春\"}"));
            server.answer(path, page("{\"id\":\"r1\",\"realname\":\"王小明\",\"name\":\"王小明\"}"));
            String code = (String) list[0];
            // Entries starting with INTENT_ are started directly by type; the others go through
            // open().
            MentalBaseFunctionActivity activity = start(code.startsWith("INTENT_") ? new Intent(app, MentalBaseFunctionActivity.class)
                    .putExtra("type", code) : open(code));
            server.awaitRows(activity, 1);
            // Counts list and term requests before the sheet opens, so the waits below see only
            // later ones.
            int asked = server.received(path).size();
            int terms = server.received(XS + "m/semester_list").size();
            freshTap();
            // the week lists hide the search row and filter through the icon beside the chips
            Tap.tap(activity, activity.findViewById(R.id.ivFilter).isShown() ? R.id.ivFilter : R.id.ivInnerFilter);
            View sheet = sheet(activity, (Class<?>) list[2]);
            // Waits for the term list to be asked for again after the sheet opens.
            server.idleUntil(() -> server.received(XS + "m/semester_list").size() > terms);
            idle();
            for (int row : (int[]) list[3]) {
                // Compares the latest dialog before and after the tap, so only a dialog this row
                // opened and still shows is dismissed.
                Dialog before = ShadowDialog.getLatestDialog();
                freshTap();
                Tap.tap(sheet, row);
                Dialog opened = ShadowDialog.getLatestDialog();
                if (opened != before && opened.isShowing()) {
                    opened.dismiss();
                }
            }
            // Index 1 picks 2026春, which is t8.
            Tap.pick(sheet, R.id.llTerm, 1);
            assertEquals("2026春", text(sheet, R.id.tvTerm));
            freshTap();
            Tap.tap(sheet, R.id.btnEnsure);
            // the list may still be loading for the first term: wait for the request that carries the picked one
            server.idleUntil(() -> server.received(path).stream().skip(asked).anyMatch(r -> "t8".equals(r.param("semesterId"))));
            // Each round ends by finishing its page.
            activity.finish();
        }
    }

    /** A screening opened from 编辑 and saved untouched keeps the focus and meeting levels it was loaded with. */
    @Test
    public void editingAScreeningKeepsItsFocusAndMeetingLevels() throws Exception {
        // The same long text serves as both problem and measures.
        String fact = "该生近期情绪低落，多次缺课，与同学交流明显减少，需持续关注其心理状态。";
        server.answer(XS + "m/focus_assessment_by_id/a1", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"a1\","
                + "\"realname\":\"王小明\",\"result\":\"2\",\"result_dictText\":\"异常\",\"problem\":\"" + fact + "\","
                + "\"measures\":\"" + fact + "\",\"gradeLevel\":\"3\",\"gradeLevel_dictText\":\"三级关注\",\"helper\":\"u1\","
                + "\"helper_dictText\":\"李老师\",\"meetingFlag\":\"1\",\"meetingLevel\":\"2\",\"meetingLevel_dictText\":\"院级\"}}");
        server.answer(XS + "m/update_focus_assessment", "{\"success\":true,\"code\":200,\"message\":\"编辑成功\"}");
        // The edit page is opened by type, with the term, the person and record id a1.
        MentalBaseFunctionActivity edit = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_ACADEMIC_CHECK_EDIT)
                .putExtra("TERM_ID", "t9").putExtra("personId", "2301").putExtra("id", "a1"));
        server.awaitRequest(XS + "m/focus_assessment_by_id/a1");
        // Waits for the loaded focus level's text, then saves with nothing changed.
        server.idleUntil(() -> "三级关注".contentEquals(((TextView) edit.findViewById(R.id.tvFocusLevel)).getText()));
        freshTap();
        Tap.tap(edit, R.id.btnAction2);

        JsonObject sent = JsonParser.parseString(server.awaitRequest(XS + "m/update_focus_assessment").body).getAsJsonObject();
        // The untouched save sends the loaded codes, 3 and 2, not their texts.
        assertEquals("3", sent.get("gradeLevel").getAsString());
        assertEquals("2", sent.get("meetingLevel").getAsString());
    }

    /** The label in the row that holds this value. */
    private static String label(View root, int value) {
        // Child 0 of the value view's parent is read as the label.
        return ((TextView) ((ViewGroup) root.findViewById(value).getParent()).getChildAt(0)).getText().toString();
    }

    /**
     * A screening opened from the 已摸排 list, with a 正常 result and no meeting: each value stands with its label, and
     * the focus level (三级关注) and meeting level (院级) the server still sends are not left on screen.
     */
    @Test
    public void aNormalScreeningWithoutMeetingShowsNoFocusOrMeetingLevel() throws Exception {
        semester();
        // The done list's row carries assessmentId a1, which the detail then fetches.
        server.answer(XS + "m/done_assessment_classteacher_list", page("{\"id\":\"r1\",\"studentId\":\"p1\","
                + "\"assessmentId\":\"a1\",\"realname\":\"王小明\"}"));
        // result 1 and meetingFlag 0, yet the level texts are still in the answer.
        server.answer(XS + "m/focus_assessment_by_id/a1", "{\"success\":true,\"code\":200,\"result\":{\"realname\":\"王小明\","
                + "\"classesId_dictText\":\"计科1班\",\"result\":\"1\",\"result_dictText\":\"正常\",\"gradeLevel_dictText\":\"三级关注\","
                + "\"meetingFlag\":\"0\",\"meetingFlag_dictText\":\"否\",\"meetingLevel_dictText\":\"院级\",\"bpmStatus\":\"3\"}}");
        MentalBaseFunctionActivity list = start(new Intent(app, MentalBaseFunctionActivity.class)
                .putExtra("type", MentalBaseFunctionActivity.INTENT_VALUE_CHECK_ALREADY_LIST));
        server.awaitRows(list, 1);
        Tap.layout(list);
        freshTap();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The detail is built from the Intent that the click on the first row started.
        MentalBaseFunctionActivity detail = start(shadowOf(list).getNextStartedActivity());
        server.awaitRequest(XS + "m/focus_assessment_by_id/a1");
        // Waits for the result text before reading the screen.
        server.idleUntil(() -> "正常".contentEquals(((TextView) detail.findViewById(R.id.tvCheckResult)).getText()));
        View root = detail.getWindow().getDecorView();

        assertTrue(StartedScreens.shows(root, "计科1班"));
        // Neither level text may be on screen.
        assertFalse(StartedScreens.shows(root, "三级关注"));
        assertFalse(StartedScreens.shows(root, "院级"));
        assertEquals("摸排结果", label(root, R.id.tvCheckResult));
        assertEquals("班级", label(root, R.id.tvClassName));
        assertEquals("是否召开学管会", label(root, R.id.tvMeeting));
        // The focus level's label is still expected beside its value's view.
        assertEquals("关注等级", label(root, R.id.tvFocusLevel));
    }
}
