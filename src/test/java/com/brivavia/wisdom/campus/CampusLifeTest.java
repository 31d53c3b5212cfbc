/*
 * Checks that campus-life screens, opened by workbench entry or started directly, send the right
 * requests and show the replies. The screens cover the canteen, student and teacher timetables,
 * classes, the dorm, the one-card account, activities, visitors and vehicles. Each test writes a
 * role, ids or card numbers into the "info" preferences and scripts replies for a path, sometimes
 * chosen by a request parameter. It then waits with server.idleUntil for a request or for text on
 * screen. Several tests feed failures instead: an HTTP 500, an HTML body, or a reply held until
 * the screen is destroyed.
 */
package com.brivavia.wisdom.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.CountScreens;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.huodong.InformationHdListActivity;
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity;
import com.brivavia.wisdom.ui.activity.visit.GateVisitActivity;
import com.brivavia.wisdom.ui.activity.visit.VisitActivity;
import com.brivavia.wisdom.ui.activity.visit.VisitDetailActivity;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleListActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Canteen, timetable, classes, dorm, my activities, one-card and visitors. */
@RunWith(RobolectricTestRunner.class)
public class CampusLifeTest {
    @Rule
    public StandInRule server = new StandInRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferences info = app.getSharedPreferences("info", Context.MODE_PRIVATE);

    @Test
    public void canteenPicksTheFirstRoomAndAsksForItsNewDishes() throws Exception {
        info.edit().putString("cid", "320100200001011234").putInt("role", 0).commit();
        // The rooms come back in order, and the new dishes must be asked for the first room, r2,
        // with no tap.
        server.answer("/index.php/mobile/canteen/room_list", "{\"error\":0,\"data\":[{\"id\":\"r2\",\"name\":\"第二食堂\"},"
                + "{\"id\":\"r3\",\"name\":\"清真餐厅\"}]}");
        server.answer("/index.php/mobile/canteen/new_goods", "{\"error\":0,\"data\":[]}");
        Activity activity = WorkbenchScreens.open("930");
        assertEquals("hall.campus.example", server.awaitRequest("/index.php/mobile/canteen/room_list").host);
        server.idleUntil(() -> server.received("/index.php/mobile/canteen/new_goods").stream()
                .anyMatch(r -> "r2".equals(r.param("room_id"))));
        // The first room's name is shown as the chosen room.
        assertTrue(WorkbenchScreens.shows(activity, "第二食堂"));
    }

    @Test
    public void studentTimetableAsksForTodaysWeek() throws Exception {
        // Role 0 selects the student timetable request (act kebiao_stu_new); role 1 in the last
        // test selects the teacher's.
        info.edit().putInt("role", 0).putString("uid", "s77").commit();
        server.answer("/legacy/app.mh.php", "{\"error\":0,\"weekth\":15,\"data\":[{\"jcz\":\"x21\",\"kcmc\":\"高等数学\"}]}");
        Activity activity = WorkbenchScreens.open("81");
        ReceivedRequest sent = server.awaitRequest("/legacy/app.mh.php");
        assertEquals("kebiao_stu_new", sent.param("act"));
        assertEquals("s77", sent.param("uid"));
        // The date sent is today in yyyy-MM-dd form, formatted here the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), sent.param("date"));
        // The title carries weekth from the reply, so 15 gives 教学第15周.
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "课程表(教学第15周)"));
        // Tap.layout lays the views out so that the grid has a measured height to check.
        com.brivavia.wisdom.testing.Tap.layout(activity);
        assertTrue("the timetable grid has no height", activity.findViewById(com.brivavia.wisdom.R.id.table).getHeight() > 0);
    }

    @Test
    public void timetableKeepsTheCoursesAfterOneWithoutAPeriod() throws Exception {
        info.edit().putInt("role", 0).putString("uid", "s77").commit();
        // The first course has an empty jcz and the second has x21. The second must still land in
        // the grid after the first is passed over.
        server.answer("/legacy/app.mh.php", "{\"error\":0,\"weekth\":15,\"data\":[{\"jcz\":\"\",\"kcmc\":\"军事理论\"},"
                + "{\"jcz\":\"x21\",\"kcmc\":\"高等数学\",\"room\":\"A101\",\"stimezc\":\"1-16周\"}]}");
        Activity activity = WorkbenchScreens.open("81");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "课程表(教学第15周)"));
        SmartTable<?> table = activity.findViewById(R.id.table);
        // tapCell needs the table data, which may be filled in after the title appears.
        server.idleUntil(() -> table.getTableData() != null);
        // 星期二 (column 2), 1-2节 (row 0) opens the course's details.
        CountScreens.tapCell(table, 2, 0);
        android.app.AlertDialog details = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("星期二 1-2节 shows no course", details);
        // The message gives the course name, then the room and the weeks, each on its own line.
        assertEquals("高等数学\n教室:A101\n周次:1-16周", String.valueOf(shadowOf(details).getMessage()));
    }

    @Test
    public void dormShowsTheRoomOfTheIdNumber() throws Exception {
        // The dorm screen reads the sfz key, and the same number ends the request path.
        info.edit().putString("sfz", "320100200001011234").putInt("role", 0).commit();
        String path = "/dmp/dormitory/dormitoryDetail/info/320100200001011234";
        server.answer(path, "{\"success\":true,\"result\":{\"stuName\":\"李同学\",\"academy\":\"信息学院\","
                + "\"profession\":\"软件工程\",\"park_dictText\":\"北园\",\"buildingNo_dictText\":\"5\",\"roomNo_dictText\":\"302\",\"bedNo\":\"2\"}}");
        Activity activity = WorkbenchScreens.open("882");
        ReceivedRequest sent = server.awaitRequest(path);
        // The number is also sent as the certificateNo parameter, besides being in the path.
        assertEquals("320100200001011234", sent.param("certificateNo"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "李同学"));
        // Academy and profession are shown joined by a comma, and the room number is shown with 号
        // appended.
        assertTrue(WorkbenchScreens.shows(activity, "信息学院,软件工程"));
        assertTrue(WorkbenchScreens.shows(activity, "302号"));
    }

    @Test
    public void oneCardGetsATokenThenShowsTheAccount() throws Exception {
        info.edit().putString("cid", "320100200001011234").commit();
        // getaccount must carry the access_token from this reply, so GetToken is answered first.
        server.answer("/easytong_app/api/Token/GetToken", "{\"access_token\":\"at-1\",\"expires_in\":7200}");
        server.answer("/easytong_app/api/common/infoqueryservice/getaccount",
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"accName\":\"李同学\",\"accNum\":\"100233\"}}");
        Activity activity = WorkbenchScreens.open("766");
        ReceivedRequest sent = server.awaitRequest("/easytong_app/api/common/infoqueryservice/getaccount");
        assertEquals("at-1", sent.param("access_token"));
        assertEquals("320100200001011234", sent.param("uniqueId"));
        // epId is sent as "1" on every account request this test sees.
        assertEquals("1", sent.param("epId"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "100233"));
        assertTrue(WorkbenchScreens.shows(activity, "李同学"));
        // The account number is saved as ACCESS_NUM, which the recharge test in the other class
        // supplies to that screen.
        assertEquals("100233", info.getString("ACCESS_NUM", ""));
    }

    @Test
    public void oneCardWithoutABoundCardAsksToBindOne() throws Exception {
        // Nothing is written to the preferences in this test, so there is no bound card and the
        // launcher must refuse entry 766.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(app, "766");
        // getNextStartedActivity is null when no intent was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请先去个人中心绑定校园卡！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classesInMyChargeAreListed() throws Exception {
        info.edit().putString("cid", "320100198001011234").putInt("role", 1).commit();
        server.answer("/index.php/mobile/admin/my-class", "{\"error\":0,\"data\":[{\"id\":\"k1\",\"title\":\"软件工程2301班\",\"grade\":\"2023\"}]}");
        Activity activity = WorkbenchScreens.open("82");
        server.awaitRequest("/index.php/mobile/admin/my-class");
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "软件工程2301班"));
        // The grade "2023" is shown with 级 appended.
        assertTrue(WorkbenchScreens.shows(activity, "2023级"));
    }

    @Test
    public void myActivitiesAreListedForTheUser() throws Exception {
        info.edit().putString("id", "u42").commit();
        server.answer("/kshpt/backend/json/huodong.json.php", "{\"error\":0,\"data\":[{\"id\":\"j1\",\"issign\":\"0\","
                + "\"activity\":{\"id\":\"a1\",\"name\":\"校园十佳歌手\",\"site\":\"大学生活动中心\",\"sign_end\":\"1797000000\"}}]}");
        // The did extra must be sent as type_id, next to act my_huodong and the stored uid.
        Activity activity = WorkbenchScreens.start(new android.content.Intent(app, MyHuoDongActivity.class).putExtra("did", "999"));
        ReceivedRequest sent = server.awaitRequest("/kshpt/backend/json/huodong.json.php");
        assertEquals("my_huodong", sent.param("act"));
        assertEquals("u42", sent.param("uid"));
        assertEquals("999", sent.param("type_id"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "活动名称：校园十佳歌手"));
    }

    @Test
    public void activitiesOfTheChosenTypeAreAskedForOverHttps() throws Exception {
        info.edit().putString("id", "u42").commit();
        String path = "/kshpt/backend/json/huodong.json.php";
        // act huodong_type_new gets a type tree with two children; any other request, such as the
        // list, gets one activity.
        server.answer("server.example", path, request -> StandInServer.json("huodong_type_new".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"t1\",\"name\":\"产品类型\",\"sonlist\":[{\"id\":\"s1\",\"name\":\"讲座\"},{\"id\":\"s2\",\"name\":\"展览\"}]}]}"
                : "{\"error\":0,\"data\":[{\"id\":\"h1\",\"name\":\"校园十佳歌手\",\"site\":\"大学生活动中心\",\"apply_end\":\"1797000000\"}]}"));
        Activity activity = WorkbenchScreens.start(new android.content.Intent(app, InformationHdListActivity.class)
                .putExtra("mCategory", 0).putExtra("mActiveId", "s2").putExtra("name", app.getString(R.string.main33)));
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "huodong_list".equals(r.param("act"))));
        // Index 0 is the type request, which is received before the list request.
        ReceivedRequest types = server.received(path).get(0);
        assertTrue(types.url.isHttps());
        ReceivedRequest sent = server.received(path).stream().filter(r -> "huodong_list".equals(r.param("act"))).findFirst().get();
        assertTrue(sent.url.isHttps());
        assertEquals("u42", sent.param("uid"));
        assertEquals("s2", sent.param("type_id"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "活动名称：校园十佳歌手"));
    }

    @Test
    public void visitorsToApproveAreListed() throws Exception {
        info.edit().putString("cid", "320100198001011234").putInt("role", 1).putString("id", "t9").commit();
        String path = "/dock/wailai/wailai-api.php";
        // The visitor has an attachment of size 0 with an empty file name.
        server.answer(path, "{\"code\":200,\"data\":{\"value\":[{\"id\":\"v1\",\"xingming\":\"陈访客\",\"dianhua\":\"13900000000\",\"fujian\":{\"size\":0,\"filename\":\"\",\"trueurl\":\"\"}}]}}");
        Activity activity = WorkbenchScreens.start(new android.content.Intent(app, VisitActivity.class));
        // The list of visits to approve is the dolist request, and its uid is the stored id.
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "dolist".equals(r.param("act"))));
        ReceivedRequest sent = server.received(path).stream().filter(r -> "dolist".equals(r.param("act"))).findFirst().get();
        assertEquals("t9", sent.param("uid"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "陈访客"));

        // The row's own 拒绝 and 同意 buttons ask first; 同意 then sends the approval.
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.btnCancel);
        MaterialDialog refuse = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要拒绝该来访吗？", refuse.getTitleView().getText().toString());
        refuse.dismiss();
        StandInRule.resetTapGuards();
        Tap.tap(activity, R.id.btnAgree);
        MaterialDialog agree = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要同意该来访吗？", agree.getTitleView().getText().toString());
        // Only after confirming 同意 does a shenpido request have to reach the server.
        agree.getActionButton(DialogAction.POSITIVE).performClick();
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "shenpido".equals(r.param("act"))));
    }

    /** Both visitor lists are asked, then the screen is left before either answers. */
    @Test
    public void visitorsLeftBeforeTheirListsAnswer() throws Exception {
        info.edit().putString("id", "t9").commit();
        String path = "/dock/wailai/wailai-api.php";
        // The latch holds every reply on this path until the screen has been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        server.answer(null, path, StandInRule.heldUntil(left, StandInServer.json("{\"code\":200,\"data\":{\"value\":[]}}")));
        ActivityController<VisitActivity> screen = Robolectric.buildActivity(VisitActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.base_vg)).setCurrentItem(1);
        server.idleUntil(() -> server.received(path).stream().anyMatch(r -> "list".equals(r.param("act"))));
        // Both requests are still unanswered when the screen is destroyed. The held replies are
        // then released, and the test ends without failure only if the late replies cause none.
        screen.pause().stop().destroy();
        left.countDown();
        server.awaitRequest(path);
    }

    @Test
    public void aVisitorWithoutAPhotoIsListedByName() throws Exception {
        // Unlike the visitor above, this one has no fujian field at all.
        info.edit().putInt("role", 1).putString("id", "t9").commit();
        server.answer("/dock/wailai/wailai-api.php", "{\"code\":200,\"data\":{\"value\":[{\"id\":\"v2\",\"xingming\":\"李访客\",\"dianhua\":\"13900000001\"}]}}");
        Activity activity = WorkbenchScreens.start(new Intent(app, VisitActivity.class));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "李访客"));
    }

    @Test
    public void aVisitWhoseApprovalStateFailedToLoadAsksNoApproval() throws Exception {
        info.edit().putString("id", "t9").commit();
        String path = "/dock/wailai/wailai-api.php";
        // show gets the visit's details, and every other request, including the approval state,
        // fails with HTTP 500.
        server.answer(null, path, request -> "show".equals(request.param("act"))
                ? StandInServer.json("{\"code\":200,\"data\":{\"info\":{\"xingming\":\"陈访客\"}}}")
                : new MockResponse().setResponseCode(500));
        Activity activity = WorkbenchScreens.start(new Intent(app, VisitDetailActivity.class)
                .putExtra("comeType", "dolist").putExtra("url_act", "dock/wailai/wailai-api").putExtra("id", "v1"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "陈访客"));
        Tap.tap(activity, R.id.bottom_approve_agree);
        // With no approval state loaded, tapping agree must open no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreadableReplyToAVisitsApprovalSaysTheServerFailed() throws Exception {
        info.edit().putString("id", "t9").commit();
        String path = "/dock/wailai/wailai-api.php";
        // There are three cases: show gets the details, do=do gets an HTML page instead of JSON,
        // and anything else gets the state with tag 2 and totag 3.
        server.answer(null, path, request -> "show".equals(request.param("act"))
                ? StandInServer.json("{\"code\":200,\"data\":{\"info\":{\"xingming\":\"陈访客\"}}}")
                : "do".equals(request.param("do")) ? new MockResponse().setBody("<html>网关超时</html>")
                : StandInServer.json("{\"code\":200,\"data\":{\"tag\":\"2\",\"totag\":\"3\"}}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, VisitDetailActivity.class)
                .putExtra("comeType", "dolist").putExtra("url_act", "dock/wailai/wailai-api").putExtra("id", "v1"));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "陈访客"));
        // This waits for a further request on the path before agree is tapped, so the state has
        // been asked for.
        server.awaitRequest(path);

        Tap.tap(activity, R.id.bottom_approve_agree);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The HTML reply cannot be read as the expected JSON, and the screen must answer with the
        // server-failure toast.
        server.idleUntil(() -> "服务器异常，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void gateVisitsAskAgainForAPageThatFailedToLoad() throws Exception {
        info.edit().putString("id", "t9").commit();
        String path = "/dock/wailai/wailai-api.php";
        // Page 2 always fails with 500, and every other page returns one visitor.
        server.answer(null, path, request -> "2".equals(request.param("page")) ? new MockResponse().setResponseCode(500)
                : StandInServer.json("{\"code\":200,\"data\":{\"value\":[{\"id\":\"v3\",\"xingming\":\"王访客\"}],\"number\":{\"number\":1}}}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, GateVisitActivity.class));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "王访客"));

        // The loading listener is taken from the list and called directly, rather than by
        // scrolling.
        XRecyclerView.LoadingListener more = Views.loadingListener(activity.findViewById(R.id.recyclerView));
        more.onLoadMore();
        server.awaitRequest(path);
        // The second load after page 2 failed must ask for page 2 again, not move on to page 3.
        more.onLoadMore();
        server.awaitRequest(path);
        List<ReceivedRequest> sent = server.received(path);
        assertEquals("2", sent.get(sent.size() - 1).param("page"));
    }

    @Test
    public void myVehiclesListTheNextPageBelowTheFirst() throws Exception {
        String path = "/dock/vehicle/vehicle.api.php";
        // Each reply is built from its page number: page 1 gives plate 苏A00001 and page 2 gives
        // 苏A00002.
        server.answer(null, path, request -> StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"c" + request.param("page")
                + "\",\"plate_num\":\"苏A0000" + request.param("page") + "\"}]}"));
        Activity activity = WorkbenchScreens.start(new Intent(app, VehicleListActivity.class));
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "苏A00001"));

        Views.loadingListener(activity.findViewById(R.id.recyclerview)).onLoadMore();
        server.idleUntil(() -> WorkbenchScreens.shows(activity, "苏A00002"));
        // The first page's row must still be shown after the second page is added below it.
        assertTrue(WorkbenchScreens.shows(activity, "苏A00001"));
    }

    @Test
    public void teacherTimetableWithoutCoursesShowsTheServersMessage() throws Exception {
        info.edit().putInt("role", 1).putString("uid", "t9").commit();
        // error 1 with a message is the reply for a week without courses.
        server.answer("/legacy/app.mh.php", "{\"error\":1,\"weekth\":15,\"message\":\"本周无课\"}");
        Activity activity = WorkbenchScreens.open("81");
        assertEquals("kechengbiao_tea_new", server.awaitRequest("/legacy/app.mh.php").param("act"));
        server.idleUntil(() -> "本周无课".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(WorkbenchScreens.shows(activity, "课程表"));
        // With no courses, the title is shown without its week part.
        assertFalse(WorkbenchScreens.shows(activity, "教学第15周"));
    }
}
