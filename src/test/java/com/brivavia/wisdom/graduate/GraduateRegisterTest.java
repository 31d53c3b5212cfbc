/*
 * Robolectric tests for the graduation handover, diploma and semester registration screens. A
 * screen is reached in one of two ways. open(code) builds a blank Activity as the workbench, calls
 * StartActUtils.startActivityUtil with the code and starts the intent that comes out.
 * start(intent) builds the activity named in an intent directly. Replies are scripted on the
 * rule's server under the XS prefix, and the tests check the outgoing requests with awaitRequest
 * and received, and the shown rows with awaitRows. Roles go into the "info" shared preferences
 * before a screen opens. StandInRule.resetTapGuards() precedes taps that must register, and tapRow
 * and find locate list rows by their text.
 */
package com.brivavia.wisdom.graduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.GraduateTodoDetailActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.StudentFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.StudentDiplomaDetailActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.student.StudentTodoDetailActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Graduation handover and semester registration, started through StartActUtils' codes. */
@RunWith(RobolectricTestRunner.class)
public class GraduateRegisterTest {
    /**
     * Every endpoint here starts with this prefix except the registration history's /dock path.
     */
    private static final String XS = "/xsxxgl-server/";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * The application context serves the shared preferences, string resources and explicit
     * intents.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    /** Taps the workbench item with this code, starts the page it opens and returns that page. */
    private Activity open(String code) throws InterruptedException {
        // A plain Activity stands as the workbench that StartActUtils starts pages from. Its
        // started intents are read through its shadow.
        Activity bench = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests wait just over a second of real time before each StartActUtils call and before
        // the second function tap in the counsellor test.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(bench, code);
        // If the code starts nothing, getNextStartedActivity() returns null and start() fails on
        // the missing component.
        return start(shadowOf(bench).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws InterruptedException {
        try {
            Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(page, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an AssertionError, so the test fails without every
            // caller having to catch a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Wraps the given record objects in the paged reply the list endpoints read. total is always
     * 1, whatever the records hold; page(ROW) gives a single record.
     */
    private static String page(String records) {
        return "{\"success\":true,\"code\":200,\"message\":\"ok\",\"result\":{\"records\":[" + records + "],\"total\":1}}";
    }

    /**
     * One record serves several lists: id r1, the names for student lists and the title 档案转递 for
     * to-do lists.
     */
    private static final String ROW = "{\"id\":\"r1\",\"name\":\"王小明\",\"realname\":\"王小明\",\"title\":\"档案转递\"}";

    /**
     * Lays the page out at 720x1280, checks that the list row reading this text is drawn on screen
     * (shown, with a height) and taps that row.
     */
    private void tapRow(Activity activity, String text) throws ReflectiveOperationException {
        // The list's header counts as a row, so the records may still be on their way.
        server.idleUntil(() -> {
            // The layout is redone on every poll, so rows that arrive late get a position and a
            // height before they are checked.
            Tap.layout(activity);
            return find(activity.getWindow().getDecorView(), text) != null;
        });
        View row = find(activity.getWindow().getDecorView(), text);
        // A row must be shown and have a height greater than zero. A row that is bound but not
        // drawn fails here with the text in the message.
        assertTrue(text + " is not drawn", row != null && row.isShown() && row.getHeight() > 0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The row's top must lie above 1280, the bottom of the laid-out screen, so a row pushed
        // below the header does not pass.
        assertTrue(text + " is off screen", at[1] < 1280);
        // The test climbs from the label to the item view whose parent is the RecyclerView, since
        // the item view is what handles the click. A RecyclerView must be above the text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The tap guards are reset just before the click, so an earlier tap does not swallow this
        // one.
        StandInRule.resetTapGuards();
        row.performClick();
    }

    private static View find(View view, String text) {
        // The match is exact, using contentEquals on the whole text, not a substring. "王小明-2201"
        // does not match "王小明".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first in child order and returns the first match, or null if no
        // TextView holds the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void role(int role, String value) {
        // commit() writes synchronously, so the page opened next already reads the new role.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", role).putString("role_value", value).commit();
    }

    @Test
    public void studentHandoverListsOwnItemsAndShowsAnItemsDetail() throws Exception {
        server.answer(XS + "api/handover/student-own-list", page(ROW));
        server.answer(XS + "api/handover/student-msg-detail",
                "{\"success\":true,\"result\":{\"id\":\"r1\",\"msgAbstract\":\"请办理档案转递\",\"createTime\":\"2026-06-01\",\"handlerForm\":\"general\"}}");
        // The workbench code 5100 leads to the student's own handover list.
        Activity list = open("5100");
        server.awaitRows(list, 1);
        // "list" opens the pending tab.
        assertTrue(server.received(XS + "api/handover/student-own-list").stream().anyMatch(r -> "1,2,6".equals(r.param("state"))));

        // The detail page is started directly with the id that a row would pass.
        Activity detail = start(new Intent(app, StudentTodoDetailActivity.class).putExtra("id", "r1"));
        // The detail request must carry that id.
        assertEquals("r1", server.awaitRequest(XS + "api/handover/student-msg-detail").param("id"));
        TextView title = detail.findViewById(R.id.tvTitle);
        // The title is taken from msgAbstract, so the detail page has bound its reply once the
        // title shows it.
        server.idleUntil(() -> "请办理档案转递".contentEquals(title.getText()));
    }

    /** A row of the student's to-do list opens that item, also when the server sends it without a state. */
    @Test
    public void aStudentsToDoRowOpensItsDetail() throws Exception {
        // ROW has no state field, which is the case the javadoc covers.
        server.answer(XS + "api/handover/student-own-list", page(ROW));
        Activity list = open("5100");
        tapRow(list, "档案转递");
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The row opens the graduate StudentTodoDetailActivity, the one imported here, not the
        // registration page of the same name.
        assertEquals(StudentTodoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id passed on is the record's id, r1.
        assertEquals("r1", detail.getStringExtra("id"));
    }

    @Test
    public void destinationItemsFormOpensFromItsHandleButton() throws Exception {
        // handlerForm "byqx" with state "1" is the detail that offers the destination form.
        server.answer(XS + "api/handover/student-msg-detail", "{\"success\":true,\"result\":{\"id\":\"r2\","
                + "\"msgAbstract\":\"请填写毕业去向\",\"handlerForm\":\"byqx\",\"state\":\"1\"}}");
        FragmentActivity detail = (FragmentActivity) start(new Intent(app, StudentTodoDetailActivity.class).putExtra("id", "r2"));
        TextView title = detail.findViewById(R.id.tvTitle);
        server.idleUntil(() -> "请填写毕业去向".contentEquals(title.getText()));

        // 办理 opens the destination form; its 取消 closes it.
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.uploadBtn);
        // The looper is idled so the form dialog is showing before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The destination form is added under the tag "CardRefundDialog", and the test looks it up
        // by that tag.
        DialogFragment form = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CardRefundDialog");
        assertTrue(form != null && form.getDialog().isShowing());
        StandInRule.resetTapGuards();
        Tap.tap(form.getDialog().getWindow().getDecorView(), R.id.btnAction1);
        shadowOf(Looper.getMainLooper()).idle();
        // The form counts as closed whether its dialog was dropped or only hidden.
        assertTrue(form.getDialog() == null || !form.getDialog().isShowing());
    }

    /** When the destination list failed to load, 确定 asks for the destination and loads the list again. */
    @Test
    public void destinationFormWithoutItsListAsksForTheDestination() throws Exception {
        // No reply is scripted for the destination dictionary, so the form's list does not load.
        server.answer(XS + "api/handover/student-msg-detail", "{\"success\":true,\"result\":{\"id\":\"r2\","
                + "\"msgAbstract\":\"请填写毕业去向\",\"handlerForm\":\"byqx\",\"state\":\"1\"}}");
        FragmentActivity detail = (FragmentActivity) start(new Intent(app, StudentTodoDetailActivity.class).putExtra("id", "r2"));
        TextView title = detail.findViewById(R.id.tvTitle);
        server.idleUntil(() -> "请填写毕业去向".contentEquals(title.getText()));
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.uploadBtn);
        String destinations = XS + "sys/dict/getDictItems/hfbyqx_destination_type";
        // The test waits for that first dictionary request before pressing 确定.
        server.awaitRequest(destinations);
        DialogFragment form = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CardRefundDialog");

        StandInRule.resetTapGuards();
        // btnAction2 is the form's 确定.
        Tap.tap(form.getDialog().getWindow().getDecorView(), R.id.btnAction2);
        // The toast must be the app's own hint string resource, not a literal.
        assertEquals(app.getString(R.string.graduate_destination_hint), ShadowToast.getTextOfLatestToast());
        // A second dictionary request shows that 确定 loaded the list again.
        server.idleUntil(() -> server.received(destinations).size() == 2);
    }

    @Test
    public void handlerToDosListGraduationHandoverItems() throws Exception {
        server.answer(XS + "api/handover/v1/todo", page(ROW));
        Activity activity = open("5000");
        ReceivedRequest sent = server.awaitRequest(XS + "api/handover/v1/todo");
        // The to-do request is scoped by busType graduate_handover.
        assertEquals("graduate_handover", sent.param("busType"));
        server.awaitRows(activity, 1);
    }

    @Test
    public void abnormalListAsksForTheManagersOnlyHandoverItem() throws Exception {
        // The manager's handover item hi5 is looked up first, and its id scopes the abnormal list.
        server.answer(XS + "api/handover/manager-handover-item", page("{\"id\":\"hi5\"}"));
        server.answer(XS + "api/handover/abnormal-list", page(ROW));
        Activity activity = open("5004");
        assertEquals("hi5", server.awaitRequest(XS + "api/handover/abnormal-list").param("handoverItemId"));
        server.awaitRows(activity, 1);

        // 手动添加 opens the student picker; its search and 确定 work by finger.
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.btnAction2);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last StudentFilterDialog among the fragments, and null if none was
        // added.
        StudentFilterDialog picker = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudentFilterDialog) {
                picker = (StudentFilterDialog) fragment;
            }
        }
        assertTrue(picker != null && picker.getDialog().isShowing());
        View dialog = picker.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etSearchEdit)).setText("王");
        Tap.tap(dialog, R.id.bt_search);
        server.idleUntil(() -> server.received(XS + "api/graduation-certificate/student").stream().anyMatch(r -> "王".equals(r.param("keyWord"))));
        StandInRule.resetTapGuards();
        // bt2 is the picker's 确定.
        Tap.tap(dialog, R.id.bt2);
        // Any of three outcomes counts as closed: the picker removed, its dialog dropped, or its
        // dialog hidden.
        assertTrue(!picker.isAdded() || picker.getDialog() == null || !picker.getDialog().isShowing());

        // The head search bar opens the search sheet; a student number typed and 确定 asks for that student.
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.tvSearchValue);
        shadowOf(Looper.getMainLooper()).idle();
        // The search sheet is found by its tag, and its views live in the dialog's window.
        View sheet = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("SearchStudentBottomSheetFragment")).getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.etStudentNo)).setText("2201");
        Tap.tap(sheet, R.id.btnEnsure);
        // The typed student number must travel as studentNum.
        server.idleUntil(() -> server.received(XS + "api/handover/abnormal-list").stream().anyMatch(r -> "2201".equals(r.param("studentNum"))));

        // A pull to refresh clears that search: the list is asked for again without the number.
        int asked = server.received(XS + "api/handover/abnormal-list").size();
        // onRefresh() is called on the list's own listener, the same call a pull gesture makes.
        Views.loadingListener(activity.findViewById(R.id.recyclerView)).onRefresh();
        server.idleUntil(() -> server.received(XS + "api/handover/abnormal-list").size() > asked);
        // asked was counted before the refresh, so index asked is the first request after it. With
        // three earlier requests, get(3) is the fourth. It must carry no studentNum.
        assertNull(server.received(XS + "api/handover/abnormal-list").get(asked).param("studentNum"));
    }

    @Test
    public void diplomasListTheClassesCertificates() throws Exception {
        server.answer(XS + "api/graduation-certificate", page("{\"id\":\"d1\",\"studentName\":\"王小明\",\"studentNum\":\"2201\",\"state\":\"0\"}"));
        // The diploma page is opened for class c3, and that class must become the classId of the
        // request.
        Activity activity = start(new Intent(app, GraduateBaseFunctionActivity.class).putExtra("title", "发放毕业证")
                .putExtra("type", GraduateBaseFunctionActivity.INTENT_VALUE_ISSUANCE_DIPLOMA).putExtra("class_id", "c3"));
        assertEquals("c3", server.awaitRequest(XS + "api/graduation-certificate").param("classId"));
        server.awaitRows(activity, 1);
        // The row is drawn under the summary header, and a tap opens the diploma.
        tapRow(activity, "王小明-2201");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentDiplomaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The diploma detail is opened with the record's id, d1.
        assertEquals("d1", detail.getStringExtra("id"));
    }

    /** A diploma sent by post is issued from its 确认邮寄 button. */
    @Test
    public void aPostedDiplomaIsIssuedByConfirmingTheMailing() throws Exception {
        // receiveWay "3" with state "0" is the posted, not yet issued diploma, for which 确认邮寄
        // appears.
        server.answer(XS + "api/graduation-certificate/id", "{\"success\":true,\"result\":{\"id\":\"d1\",\"studentName\":\"王小明\","
                + "\"studentNum\":\"2201\",\"receiveWay\":\"3\",\"state\":\"0\",\"recipientName\":\"王大明\"}}");
        server.answer(XS + "api/graduation-certificate/issue", "{\"success\":true,\"message\":\"操作成功\"}");
        Activity detail = start(new Intent(app, StudentDiplomaDetailActivity.class).putExtra("id", "d1"));
        TextView action = detail.findViewById(R.id.btnAction);
        // The test waits for both the visibility and the text, since the button may be bound
        // before its label is set.
        server.idleUntil(() -> action.getVisibility() == View.VISIBLE && "确认邮寄".contentEquals(action.getText()));
        Tap.tap(detail, R.id.btnAction);
        ReceivedRequest sent = server.awaitRequest(XS + "api/graduation-certificate/issue");
        // Issuing is a PUT whose JSON body names the diploma by id.
        assertEquals("PUT", sent.method);
        assertTrue(sent.body.contains("\"id\":\"d1\""));
    }

    @Test
    public void leaderHandoverListsTheClassesStats() throws Exception {
        server.answer(XS + "api/handover/handover-stats-list", "{\"success\":true,\"result\":{\"totalNum\":\"1\",\"completedNum\":\"0\","
                + "\"notCompletedNum\":\"1\",\"records\":[{\"name\":\"王小明\",\"studentNum\":\"2201\",\"studentId\":\"s1\"}]}}");
        Activity activity = start(new Intent(app, GraduateBaseFunctionActivity.class).putExtra("title", "离校交接")
                .putExtra("type", GraduateBaseFunctionActivity.INTENT_VALUE_GRADUATE_HANDOVER).putExtra("class_id", "c3"));
        assertEquals("c3", server.awaitRequest(XS + "api/handover/handover-stats-list").param("classId"));
        server.awaitRows(activity, 1);
        // The row is drawn under the summary header, and a tap opens the student's progress.
        tapRow(activity, "王小明-2201");
        Intent progress = shadowOf(activity).getNextStartedActivity();
        // The row opens the student-progress type of the same host.
        assertEquals("INTENT_VALUE_SHOW_STUDENT_PROGRESS", progress.getStringExtra("type"));
        // personId is taken from the record's studentId s1, not from its name or number.
        assertEquals("s1", progress.getStringExtra("personId"));
    }

    /** Scrolling to the end of a class's handover list asks for the next page and adds its rows. */
    @Test
    public void leaderHandoverLoadMoreAddsTheNextPage() throws Exception {
        // The reply is chosen per request: pageNo "2" returns 李小红 and every other page returns
        // 王小明, so the first page and the second page can be told apart.
        server.answer(null, XS + "api/handover/handover-stats-list", request -> StandInServer.json("{\"success\":true,\"result\":{\"records\":["
                + ("2".equals(request.param("pageNo")) ? "{\"name\":\"李小红\",\"studentNum\":\"2202\"}" : "{\"name\":\"王小明\",\"studentNum\":\"2201\"}")
                + "]}}"));
        Activity activity = start(new Intent(app, GraduateBaseFunctionActivity.class).putExtra("title", "离校交接")
                .putExtra("type", GraduateBaseFunctionActivity.INTENT_VALUE_GRADUATE_HANDOVER).putExtra("class_id", "c3"));
        server.awaitRows(activity, 1);
        // The list's own load-more call, as its scroll to the end makes it.
        Views.loadingListener(activity.findViewById(R.id.recyclerView)).onLoadMore();
        // The layout is redone on every poll so that the appended row gets drawn and can be found.
        server.idleUntil(() -> {
            Tap.layout(activity);
            return find(activity.getWindow().getDecorView(), "李小红-2202") != null;
        });
        // The first page's row is still there, so the second page was appended rather than
        // replacing the list.
        assertTrue(find(activity.getWindow().getDecorView(), "王小明-2201") != null);
    }

    @Test
    public void studentRegistrationToDosListReceivedItems() throws Exception {
        // readFlag "0" marks the to-do as unread. The title field is sent as "titile".
        server.answer(XS + "api/semester_register/receive_list", page("{\"anntId\":\"a1\",\"readFlag\":\"0\",\"titile\":\"学期注册\"}"));
        Activity activity = open("5800");
        server.awaitRequest(XS + "api/semester_register/receive_list");
        server.awaitRows(activity, 1);

        // An unread to-do's detail offers 办理; for a paid registration it asks to finish it.
        server.answer(XS + "api/semester_register/todo_detail",
                "{\"success\":true,\"result\":{\"anntId\":\"a1\",\"title\":\"学期注册\",\"semRegType\":\"2\",\"izPaid\":\"1\"}}");
        // The fully qualified name selects the registration StudentTodoDetailActivity, which has
        // the same simple name as the imported graduate one.
        FragmentActivity detail = (FragmentActivity) start(new Intent(app,
                com.brivavia.wisdom.ui.activity.student.register.newRegister.student.StudentTodoDetailActivity.class)
                .putExtra("id", "a1").putExtra("type", "0"));
        assertEquals("a1", server.awaitRequest(XS + "api/semester_register/todo_detail").param("anntId"));
        TextView title = detail.findViewById(R.id.tvTitle);
        server.idleUntil(() -> "学期注册".contentEquals(title.getText()));
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.uploadBtn);
        // semRegType "2" with izPaid "1" leads 办理 to add "SemesterRegisterDialog", which the test
        // polls for by tag.
        server.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("SemesterRegisterDialog") != null);
    }

    /** A registration to-do sent without a read flag still opens its detail from its row. */
    @Test
    public void aRegistrationToDoWithoutAReadFlagOpensItsDetail() throws Exception {
        // This record has no readFlag, and the tap must still open its detail.
        server.answer(XS + "api/semester_register/receive_list", page("{\"anntId\":\"a1\",\"title\":\"学期注册\"}"));
        Activity list = open("5800");
        // The row's text comes from title here, so the to-do list must also accept that field.
        tapRow(list, "学期注册");
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The detail intent carries the record's anntId as id.
        assertEquals("a1", detail.getStringExtra("id"));
    }

    /** An unpaid tuition registration whose reason list did not load asks for the reason on 签字 instead of crashing. */
    @Test
    public void unpaidTuitionWithoutItsReasonListAsksForTheReason() throws Exception {
        // No reason dictionary reply is scripted in this test, so the tuition dialog opens without
        // its reasons.
        DialogFragment tuition = openUnpaidTuition();
        StandInRule.resetTapGuards();
        Tap.tap(tuition.getDialog().getWindow().getDecorView(), R.id.btnAction2);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
    }

    /** An unpaid tuition registration whose reason picker is set back to its 请选择原因 entry asks for the reason on 确定. */
    @Test
    public void unpaidTuitionWithTheReasonHintPickedAsksForTheReason() throws Exception {
        // Five reasons are scripted, at positions 0 to 4 of the picker.
        server.answer(XS + "api/semester_register/unpaid_reason_dict", "{\"success\":true,\"result\":[{\"value\":\"1\",\"text\":\"助学贷款\"},"
                + "{\"value\":\"2\",\"text\":\"家庭困难\"},{\"value\":\"3\",\"text\":\"退役\"},{\"value\":\"4\",\"text\":\"其他\"},{\"value\":\"5\",\"text\":\"特殊原因\"}]}");
        DialogFragment tuition = openUnpaidTuition();
        View dialog = tuition.getDialog().getWindow().getDecorView();
        Tap.tap(dialog, R.id.msReason);
        // Position 5 is past the five reasons. It is the 请选择原因 entry named in the javadoc.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(5);
        StandInRule.resetTapGuards();
        Tap.tap(dialog, R.id.btnAction2);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
    }

    /** Opens an unpaid tuition registration's 签字 and gives back its tuition dialog once the reason list was asked for. */
    private DialogFragment openUnpaidTuition() throws Exception {
        // semRegType "1" with izPaid "0" is the unpaid tuition case that opens the tuition dialog.
        server.answer(XS + "api/semester_register/todo_detail",
                "{\"success\":true,\"result\":{\"anntId\":\"a1\",\"title\":\"学期注册\",\"semRegType\":\"1\",\"izPaid\":\"0\"}}");
        FragmentActivity detail = (FragmentActivity) start(new Intent(app,
                com.brivavia.wisdom.ui.activity.student.register.newRegister.student.StudentTodoDetailActivity.class)
                .putExtra("id", "a1").putExtra("type", "0"));
        TextView title = detail.findViewById(R.id.tvTitle);
        server.idleUntil(() -> "学期注册".contentEquals(title.getText()));
        StandInRule.resetTapGuards();
        Tap.tap(detail, R.id.uploadBtn);
        // The test waits until the reason list has been asked for, whether or not a reply was
        // scripted.
        server.awaitRequest(XS + "api/semester_register/unpaid_reason_dict");
        DialogFragment tuition = null;
        // The loop keeps the last DialogFragment in the manager, which the tests use as the
        // tuition dialog. It returns null if none was added.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                tuition = (DialogFragment) fragment;
            }
        }
        return tuition;
    }

    /** An unpaid registration sent without documents is signed: its attachments are the signature's file alone. */
    @Test
    public void aSignedRegistrationWithoutDocumentsSendsTheSignatureAlone() throws Exception {
        // The signature upload answers with file id f9. Both attachment fields must end up with
        // exactly that id.
        server.answer(XS + "sys/common/upload", "{\"success\":true,\"result\":{\"id\":\"f9\"}}");
        server.answer(XS + "api/semester_register/complete_unpaid", "{\"success\":true,\"message\":\"提交成功\"}");
        FragmentActivity detail = (FragmentActivity) start(new Intent(app,
                com.brivavia.wisdom.ui.activity.student.register.newRegister.student.StudentTodoDetailActivity.class)
                .putExtra("id", "a1").putExtra("type", "0"));
        // as the tuition dialog hands it over for a reason that needs no documents
        DialogFragment sign = com.brivavia.wisdom.ui.activity.student.register.newRegister.student.SignEnsureDialog.getNewIntent(
                "信息准确承诺书", null, "去签字", "sign", "left", "{\"anntId\":\"a1\",\"notCompleteReason\":\"2\",\"photoUrl\":\"p.jpg\"}");
        // The dialog is shown on the detail activity's fragment manager, so a result started from
        // it returns to that activity.
        sign.show(detail.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = sign.getDialog().getWindow().getDecorView();
        // The promise-read mark is tapped before 去签字, which follows on btnAction2.
        Tap.tap(dialog, R.id.tvPromiseRead);
        StandInRule.resetTapGuards();
        Tap.tap(dialog, R.id.btnAction2);
        // A one-byte registerSignImage.png is written into the app's files directory before the
        // result returns, so that a signature file is there to upload.
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "registerSignImage.png").toPath(), new byte[]{1});
        // The result is delivered as RESULT_OK for the intent the dialog started for a result, as
        // a finished signature screen would return it.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ReceivedRequest sent = server.awaitRequest(XS + "api/semester_register/complete_unpaid");
        // Both accessory and accessoryList must hold only f9, with no document ids beside the
        // signature.
        assertTrue(sent.body, sent.body.contains("\"accessory\":\"f9\"") && sent.body.contains("\"accessoryList\":\"f9\""));
    }

    /** The registration history whose list request fails says so and stops loading. */
    @Test
    public void registrationHistoryWhoseListFailsStopsLoading() throws Exception {
        // No reply is scripted for the history's /dock request, so the list load does not succeed.
        Activity history = start(new Intent(app, com.brivavia.wisdom.ui.activity.student.register.RegisterMineListActivity.class));
        server.awaitRequest("/dock/vacation-return/vacation-api.php");
        // The loading view must reach GONE after the failed request instead of staying up.
        server.idleUntil(() -> history.findViewById(R.id.loadView).getVisibility() == View.GONE);
        // The failure is reported with the app's network error string.
        assertEquals(app.getString(R.string.base_network_request_error), ShadowToast.getTextOfLatestToast());
    }

    /** A next page of the registration history that failed to load is asked for again, not skipped. */
    @Test
    public void registrationHistoryAsksAgainForANextPageThatFailed() throws Exception {
        String path = "/dock/vacation-return/vacation-api.php";
        Activity history = start(new Intent(app, com.brivavia.wisdom.ui.activity.student.register.RegisterMineListActivity.class));
        server.awaitRequest(path);
        // Two load-more calls follow the first request, so received(...) reaches 2 and then 3.
        // asked copies sent because a lambda needs an effectively final variable.
        for (int sent = 2; sent <= 3; sent++) {
            Views.loadingListener(history.findViewById(R.id.recyclerview)).onLoadMore();
            int asked = sent;
            server.idleUntil(() -> server.received(path).size() == asked);
            // awaitRequest waits on each request before the next load-more, so the two calls do
            // not overlap.
            server.awaitRequest(path);
        }
        // Index 2 is the second load-more. It asks for page "2" again because the first attempt at
        // page 2 did not load.
        assertEquals("2", server.received(path).get(2).param("page"));
    }

    @Test
    public void myRegistrationAsksForTheProgress() throws Exception {
        server.answer(XS + "api/semester_register/register_progress", "{\"success\":true,\"result\":{}}");
        open("5802");
        // Opening code 5802 must request the registration progress.
        server.awaitRequest(XS + "api/semester_register/register_progress");
    }

    /** With 3 rows on the first tab, 批量审核 puts that tab alone into batch mode; its 审核 bar stays on screen and opens the batch audit. */
    @Test
    public void adminAuditsListDelayRequestsAndAuditThemInABatchByFinger() throws Exception {
        // The manager's role value decides the audit tabs. With this value the pager has three, as
        // the last test asserts.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("GRADUATE_ROLE_VALUE", "user_sem_reg_zd_jdlk").commit();
        String rows = "{\"id\":\"r1\",\"studentName\":\"王一\",\"studentNum\":\"2301\"},{\"id\":\"r2\",\"studentName\":\"王二\",\"studentNum\":\"2302\"},"
                + "{\"id\":\"r3\",\"studentName\":\"王三\",\"studentNum\":\"2303\"}";
        server.answer(XS + "api/semester_register/delay_apply_audit_page", page(rows));
        server.answer(XS + "api/semester_register/delay_confirm_page", page(rows));
        FragmentActivity activity = (FragmentActivity) open("5850");
        server.awaitRequest(XS + "api/semester_register/delay_apply_audit_page");
        // Three rows must be listed on the first tab before batch mode is switched on.
        server.awaitRows(activity, 3);
        StandInRule.resetTapGuards();
        // header_right is the 批量审核 button.
        Tap.tap(activity, R.id.header_right);
        shadowOf(Looper.getMainLooper()).idle();
        // the pager keeps the next tab alive beside this one: it stays out of batch mode
        ViewGroup pages = activity.findViewById(R.id.base_vg);
        // Only the first tab's bottom action bar turns visible.
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.llBottomAction).getVisibility());
        for (int i = 1; i < pages.getChildCount(); i++) {
            assertEquals(View.GONE, pages.getChildAt(i).findViewById(R.id.llBottomAction).getVisibility());
        }
        // The row's text is the student name followed by the number in full-width parentheses.
        tapRow(activity, "王三（2303）");
        StandInRule.resetTapGuards();
        // btnAction2 on the bottom bar is 审核, and it adds the "RegisterMultiAuditDialog" fragment.
        Tap.tap(activity, R.id.btnAction2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RegisterMultiAuditDialog") instanceof DialogFragment);
    }

    @Test
    public void semesterRegistrationListsUnregisteredStudentsOfTheLatestSemester() throws Exception {
        server.answer(XS + "/sys/dict/dict_items/basic_semester,title,id,semester=2",
                "{\"success\":true,\"result\":[{\"value\":\"s2\",\"text\":\"2026秋\"}]}");
        server.answer(XS + "api/semester_register/register_page_not", page(ROW));
        Activity activity = open("5853");
        ReceivedRequest sent = server.awaitRequest(XS + "api/semester_register/register_page_not");
        // semesterId must be s2, the value of the only semester in the dictionary reply.
        assertEquals("s2", sent.param("semesterId"));
        server.awaitRows(activity, 1);
    }

    @Test
    public void registrationStatisticsOpensTheFacultyStatsForATeacher() throws Exception {
        // Role 1 with value "100" opens the statistics as a teacher.
        role(1, "100");
        Activity activity = open("5854");
        // The class is checked by its simple name, since it is neither imported nor named
        // elsewhere in this file.
        assertEquals("RegisterAcademicStatisticListActivity", activity.getClass().getSimpleName());
        server.awaitRequest(XS + "api/semester_register/fac_class_stats_year");
    }

    @Test
    public void flowGuideDownloadsTheHandoverProcessImage() throws Exception {
        open("5005");
        // The flow guide asks for its image by code handover_process_img.
        assertEquals("handover_process_img", server.awaitRequest(XS + "accessory/file-by-code").param("code"));
    }

    /** Leaving the flow guide before its image has downloaded ends the download without a crash. */
    @Test
    public void flowGuideLeftBeforeItsImageArrives() throws Exception {
        String path = XS + "accessory/file-by-code";
        CountDownLatch left = new CountDownLatch(1);
        // heldUntil keeps the image reply back until the latch is counted down, so the screen can
        // be destroyed while the download is still open.
        server.answer(null, path, StandInRule.heldUntil(left, new MockResponse().setBody("png")));
        // The screen is built directly from the intent for code 5005, and the controller is kept
        // so the test can drive its lifecycle.
        ActivityController<GraduateBaseFunctionActivity> screen = Robolectric.buildActivity(GraduateBaseFunctionActivity.class,
                StartedScreens.forCode("5005")).setup();
        // The screen is destroyed only after the download request has arrived.
        server.idleUntil(() -> !server.received(path).isEmpty());
        screen.pause().stop().destroy();
        // Releasing the reply after destroy() delivers the image to a screen that is gone. The
        // test passes if that causes no crash.
        left.countDown();
        server.awaitRequest(path);
    }

    @Test
    public void statusChangeAuditsListDropOutsOfTheDropHandoverItem() throws Exception {
        // The reply is chosen by handoverCode: drop_handover gets item d1 and every other code
        // gets an empty page.
        server.answer(null, XS + "api/handover/manager-handover-item", request -> StandInServer.json(
                "drop_handover".equals(request.param("handoverCode")) ? page("{\"id\":\"d1\"}") : page("")));
        server.answer(XS + "api/handover/drop_audit_list", page(ROW));
        Activity activity = open("5001");
        ((ViewPager) activity.findViewById(R.id.base_vg)).setCurrentItem(1);
        // The drop-out list is scoped by the drop item's id, d1.
        assertEquals("d1", server.awaitRequest(XS + "api/handover/drop_audit_list").param("handoverItemId"));
    }

    @Test
    public void graduationNoticeShowsTheAnnouncement() throws Exception {
        server.answer(XS + "sys/annountCement/queryById", "{\"success\":true,\"result\":{\"id\":\"n1\",\"titile\":\"毕业生离校须知\"}}");
        Activity activity = start(new Intent(app, GraduateTodoDetailActivity.class).putExtra("id", "n1").putExtra("type", "0"));
        // The announcement is requested by the id from the intent.
        assertEquals("n1", server.awaitRequest(XS + "sys/annountCement/queryById").param("id"));
        TextView title = activity.findViewById(R.id.tvTitle);
        // The title is bound from the reply's "titile" field.
        server.idleUntil(() -> "毕业生离校须知".contentEquals(title.getText()));
    }

    @Test
    public void graduationNoticeDownloadsTheImportTemplateWithNoStoragePermission() throws Exception {
        server.answer(XS + "sys/annountCement/queryById", "{\"success\":true,\"result\":{\"id\":\"n1\",\"titile\":\"毕业生离校须知\"}}");
        Activity activity = start(new Intent(app, GraduateTodoDetailActivity.class).putExtra("id", "n1").putExtra("type", "0"));
        server.awaitRequest(XS + "sys/annountCement/queryById");
        StandInRule.resetTapGuards();
        // llDownloadModel starts the template download. No storage permission is granted in this
        // test.
        Tap.tap(activity, R.id.llDownloadModel);
        // The template is requested by code handoverWarnStudent.
        assertEquals("handoverWarnStudent", server.awaitRequest(XS + "accessory/file-by-code").param("code"));
    }

    @Test
    public void readyApprovalsListTheFirstOfSeveralHandoverItemsAtOnce() throws Exception {
        server.answer(null, XS + "api/handover/manager-handover-item", request -> StandInServer.json(
                "graduate_handover".equals(request.param("handoverCode")) ? page("{\"id\":\"h1\"},{\"id\":\"h2\"}") : page("")));
        server.answer(XS + "api/handover/abnormal-list", page(ROW));
        Activity activity = open("5001");
        // Of the two items, only the first one, h1, scopes the list.
        assertEquals("h1", server.awaitRequest(XS + "api/handover/abnormal-list").param("handoverItemId"));
        server.awaitRows(activity, 1);
    }

    /** Lays the page out at 720x1280 and returns the function grid of the first section of its home list. */
    private RecyclerView functions(Activity activity) {
        // The page is laid out first so that its home list has child views to read.
        Tap.layout(activity);
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
    }

    @Test
    public void graduationAndRegistrationOpenTheStudentOrTheStaffHome() throws Exception {
        Activity bench = Robolectric.buildActivity(Activity.class).setup().get();
        // Each of the two codes is opened once as a student and once as staff, and every opened
        // home must list one row.
        for (String code : new String[]{"821", "806"}) {
            // Role 0 with an empty value makes the code open the student role.
            role(0, "");
            Thread.sleep(1100);
            StartActUtils.startActivityUtil(bench, code);
            Intent student = shadowOf(bench).getNextStartedActivity();
            assertEquals("INTENT_VALUE_STUDENT_ROLE", student.getStringExtra("type"));
            server.awaitRows(start(student), 1);
            role(1, "100");
            Thread.sleep(1100);
            StartActUtils.startActivityUtil(bench, code);
            Intent staff = shadowOf(bench).getNextStartedActivity();
            // As staff, code 821 opens the counsellor role and 806 opens the admin role.
            assertEquals("821".equals(code) ? "INTENT_VALUE_COUNSELLOR_ROLE" : "INTENT_VALUE_ADMIN_ROLE", staff.getStringExtra("type"));
            server.awaitRows(start(staff), 1);
        }
        // Code 820 must also open a page that lists one row.
        server.awaitRows(open("820"), 1);
    }

    @Test
    public void aClassOfTheCounsellorsHomeOpensItsDiplomaIssuing() throws Exception {
        role(1, "100");
        server.answer(XS + "api/base/charge-class", "{\"success\":true,\"result\":[{\"id\":\"c3\",\"fullName\":\"计算机2201\"}]}");
        Activity home = open("821");
        RecyclerView classes = home.findViewById(R.id.recyclerViewSecond);
        // The class list is read only once the charge-class reply has produced its single item.
        server.idleUntil(() -> classes.getAdapter().getItemCount() == 1);
        // functions(home) is called for its layout, so that the class list has a child view to
        // click.
        functions(home);
        classes.getChildAt(0).performClick();
        Activity detail = start(shadowOf(home).getNextStartedActivity());
        // The test waits over a second of real time before the second function tap, as before
        // StartActUtils calls.
        Thread.sleep(1100);
        functions(detail).getChildAt(0).performClick(); // 证书发放
        Intent diplomas = shadowOf(detail).getNextStartedActivity();
        // The class's 证书发放 function opens the diploma-issuing type of the base activity.
        assertEquals(GraduateBaseFunctionActivity.INTENT_VALUE_ISSUANCE_DIPLOMA, diplomas.getStringExtra("type"));
        // The class id c3 from charge-class travels as class_id.
        assertEquals("c3", diplomas.getStringExtra("class_id"));

        // Its search sheet by finger: a name typed and 确定 asks for that student's diplomas.
        FragmentActivity issuing = (FragmentActivity) start(diplomas);
        StandInRule.resetTapGuards();
        Tap.tap(issuing, R.id.llHeadSearch);
        shadowOf(Looper.getMainLooper()).idle();
        // The diploma search sheet is found by its tag "SearchDiplomaBottomSheetFragment", and its
        // views live in the dialog's window.
        View sheet = ((DialogFragment) issuing.getSupportFragmentManager().findFragmentByTag("SearchDiplomaBottomSheetFragment")).getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.etName)).setText("王小明");
        Tap.tap(sheet, R.id.btnEnsure);
        // The typed name must travel as the name parameter of the certificate request.
        server.idleUntil(() -> server.received(XS + "api/graduation-certificate").stream().anyMatch(r -> "王小明".equals(r.param("name"))));
    }

    @Test
    public void registrationAuditTabsFollowTheManagersRole() throws Exception {
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("GRADUATE_ROLE_VALUE", "user_sem_reg_zd_jdlk").commit();
        // With this role value the audit pager has three tabs.
        assertEquals(3, ((ViewPager) open("5850").findViewById(R.id.base_vg)).getAdapter().getCount());
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("GRADUATE_ROLE_VALUE", "").commit();
        // With an empty role value the same code gives one tab, so the tab count follows the
        // stored role.
        assertEquals(1, ((ViewPager) open("5850").findViewById(R.id.base_vg)).getAdapter().getCount());
    }
}
