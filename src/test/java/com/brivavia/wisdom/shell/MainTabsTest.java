/*
 * Robolectric tests that open MainActivity on the tab named by the "id" extra and check the
 * requests sent to the rule's local server, the ViewModel lists, the Compose semantics tree read
 * through ComposeNodes, toasts and the screens started. `start` commits a token and a role into
 * the "info" preferences before building the activity. `frameUntil` advances the main looper
 * between polls so Compose frames, effects and delayed posts run. Before each test, bound view
 * clicks are enabled, which the settings-screen click in the guide test goes through. Going by the
 * test names, the tab ids used are 10 for the service hub, 20 for to-do, 30 for home, 40 for the
 * address book and 50 for mine.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.oneCard.CardActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.setting.SettingActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList;
import com.brivavia.wisdom.ui.dialog.MinDurationDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** A service tile, the service hub, address and mine tabs, replaying the first-run guide, and the tab bar (its icons, a finger on it). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static final String SC = "/service-center-server/";

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        // Runs before every test, so clicks on the View-based settings screen reach their bound
        // handlers.
        ButterKnifeClicks.enable();
    }

    private MainActivity start(String tab) {
        // Role 0 by default.
        return start(tab, 0);
    }

    private MainActivity start(String tab, int role) {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() stores the session synchronously, so MainActivity reads it on create; no blankj
        // SPUtils values are written here.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("PRIVACY_POLICY", "1")
                .putString("satoken", "tok-t").putString("cid", "320100200001016666").putInt("role", role).commit();
        // The "id" extra picks the tab the activity opens on.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("id", tab)).setup().get();
    }

    /** Lets Compose frames, effects and delayed posts run (they wait on the clock) until the condition holds. */
    private void frameUntil(BooleanSupplier condition) {
        server.idleUntil(() -> {
            // Steps the looper clock 50 ms at a time, because work posted with a delay never runs
            // while the clock stands still.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aServiceTileWithOneAppOpensItsPageWithTheToken() {
        // A list holding one entry of businessType "2"; its businessId is expected as the id in
        // the detail request.
        server.answer(SC + "mobile/fwdt/v1/auth-service-and-app",
                "{\"code\":\"200\",\"data\":[{\"businessType\":\"2\",\"businessId\":\"app-9\",\"fullName\":\"请假申请\"}]}");
        server.answer(SC + "mobile/fwdt/v1/app-detail", "{\"code\":\"200\",\"data\":{\"fullName\":\"请假申请\","
                + "\"mobileUrl\":\"https://h5.school.example/leave/index.html\"}}");
        MainActivity activity = start("30");
        shadowOf(activity).clearNextStartedActivities();
        // Called on the ViewModel directly, the same path a tile tap takes, with the activity
        // passed to it.
        activity.getViewModel().getServiceAndApp("m-3", "请假申请", activity);

        // The service list is asked for with the matter id given to the call.
        assertEquals("m-3", server.awaitRequest(SC + "mobile/fwdt/v1/auth-service-and-app").param("matterId"));
        ReceivedRequest detail = server.awaitRequest(SC + "mobile/fwdt/v1/app-detail");
        assertEquals("app-9", detail.param("id"));
        assertEquals("tok-t", detail.headers.get("satoken"));
        // The page starts only after the detail answer has been handled, so the test waits for it.
        frameUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the app's mobileUrl with the session token added at its end.
        assertTrue(page.getDataString().startsWith("https://h5.school.example/leave/index.html"));
        assertTrue(page.getDataString().endsWith("tok-t"));
        // The title extra is the app's fullName.
        assertEquals("请假申请", page.getStringExtra("title"));
    }

    @Test
    public void aServiceTileWhoseListComesBackUnreadableClosesTheLoadingAndSaysSo() {
        // An HTML error page in place of JSON, which the response handling cannot parse.
        server.answer(SC + "mobile/fwdt/v1/auth-service-and-app", "<html><body>502 Bad Gateway</body></html>");
        MainActivity activity = start("30");
        activity.getViewModel().getServiceAndApp("m-3", "请假申请", activity);
        server.awaitRequest(SC + "mobile/fwdt/v1/auth-service-and-app");
        // Waits until the loading dialog has left the fragment manager, then expects the generic
        // server-error toast.
        frameUntil(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MinDurationDialogFragment));
        assertEquals(activity.getString(R.string.base_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceHubTabListsTheCategoriesAndAsksForTheirServices() {
        // Two service categories; the hub's second side list must hold both, in order.
        server.answer(SC + "mobile/fwdt/v1/service-classification",
                "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"name\":\"学生事务\"},{\"id\":\"c2\",\"name\":\"后勤保障\"}]}");
        MainActivity activity = start("10");
        frameUntil(() -> activity.getViewModel().getHubSide2List().getValue().size() == 2);
        assertEquals("后勤保障", activity.getViewModel().getHubSide2List().getValue().get(1).getName());
        // The hub also asks for the duty units, the labels and the authorised businesses.
        assertEquals("tok-t", server.awaitRequest(SC + "mobile/fwdt/v1/duty-unit").headers.get("satoken"));
        server.awaitRequest(SC + "labelinfo/bsfwdt_label_info/all");
        server.awaitRequest(SC + "mobile/fwdt/v1/auth-business");
    }

    @Test
    public void theAddressTabLoadsTheDepartmentsAndFacultiesForStaff() {
        // Role 1 opens the staff version of the address tab.
        start("40", 1);
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/phonebook/faculty").isEmpty());
        ReceivedRequest departments = server.awaitRequest(SC + "mobile/fwdt/v2/phonebook/teacher/dept/list");
        // Departments are asked for with type "1".
        assertEquals("1", departments.param("type"));
        assertEquals("tok-t", server.awaitRequest(SC + "mobile/fwdt/v1/phonebook/faculty").headers.get("satoken"));
    }

    @Test
    public void aStaffMembersStudentTabStaysOpenWhenTheFacultiesArrive() {
        // The faculties come back only after the 学生 tab has been tapped.
        server.answer(null, SC + "mobile/fwdt/v1/phonebook/faculty", request -> StandInServer.json(
                "{\"code\":\"200\",\"data\":[{\"id\":\"f1\",\"name\":\"计算机学院\"}]}").setBodyDelay(3, TimeUnit.SECONDS));
        // The faculty answer is held back 3 seconds after its request, so the tab tap below comes
        // first.
        MainActivity activity = start("40", 1);
        // Waits until the address tab has loaded, so that its 学生 label is there to touch.
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v2/phonebook/teacher/dept/list").isEmpty());
        // Switches to the student tab while the faculty answer is still pending.
        ComposeNodes.touch(activity, "学生");
        // The faculty list fills only once the delayed answer lands.
        frameUntil(() -> activity.getViewModel().getAddressAcademicNewList().getValue().size() == 1);
        ComposeNodes.settle(activity);
        // The faculty name is looked up on screen, so the 学生 tab must still be the one shown after
        // the answer arrives.
        ComposeNodes.withText(activity, "计算机学院", false);
    }

    @Test
    public void aStudentsAddressTabListsClassmatesSentWithoutAnId() {
        // Classmate records carrying only a real name and no id.
        server.answer(SC + "mobile/fwdt/v1/phonebook/students",
                "{\"code\":\"200\",\"data\":{\"records\":[{\"realName\":\"张三\"},{\"realName\":\"李四\"}]}}");
        MainActivity activity = start("40", 0);
        frameUntil(() -> activity.getViewModel().getClassPersonList().getValue().size() == 2);
        ComposeNodes.settle(activity);
        // The second record must still be shown even though neither record has an id.
        ComposeNodes.withText(activity, "李四", false);
    }

    @Test
    public void theHomeScheduleRefreshedWithNoItemsShowsTodaysClassOnce() {
        // Held in a one-element array so the answer lambda reads whatever body is current when
        // each request comes in.
        String[] day = {"{\"code\":\"200\",\"data\":[{\"id\":\"s1\",\"taskName\":\"班会\"}]}"};
        server.answer(null, SC + "user/schedule/v1/day", request -> StandInServer.json(day[0]));
        server.answer(SC + "fwdt/v1/school/class/list", "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"courseName\":\"高等数学\"}]}");
        // Role 1 on the home tab; loading today's schedule also asks for the class list.
        MainActivity activity = start("30", 1);
        frameUntil(() -> !server.received(SC + "fwdt/v1/school/class/list").isEmpty());
        server.awaitRequest(SC + "fwdt/v1/school/class/list");
        // The home asks again when it resumes; today's schedule now has no items.
        day[0] = "{\"code\":\"200\",\"data\":null}";
        // Class-list requests so far, so the wait below ends on the request caused by the refresh.
        int asked = server.received(SC + "fwdt/v1/school/class/list").size();
        // Calls the schedule refresh directly, as resuming the home does.
        activity.getViewModel().getDailyScheduleList();
        frameUntil(() -> server.received(SC + "fwdt/v1/school/class/list").size() > asked);
        server.awaitRequest(SC + "fwdt/v1/school/class/list");
        List<DailyScheduleList> shown = activity.getViewModel().getPersonDailyScheduleList().getValue();
        // Exactly one item: the class appears once, not again on top of the earlier result.
        assertEquals(1, shown.size());
        assertEquals("高等数学", shown.get(0).getCourseName());
    }

    @Test
    public void theMineTabFetchesTheLatestMail() {
        // Opening the mine tab asks for the mail page with the session token.
        MainActivity activity = start("50");
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
        assertEquals("tok-t", server.awaitRequest(SC + "mobile/fwdt/v1/oa/email/v1/page").headers.get("satoken"));
    }

    @Test
    public void theMineTabsCampusCardOpensTheCard() throws Exception {
        MainActivity activity = start("50");
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
        shadowOf(activity).clearNextStartedActivities();
        // Lets more than a second of wall-clock time pass, so the one-second tap guard does not
        // drop the click.
        Thread.sleep(1100);
        SemanticsNode card = ComposeNodes.withText(activity, "校园一卡通", true).get(0);
        // Runs the node's click action directly rather than sending a touch.
        card.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(CardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabIconSitsAboveItsLabel() {
        MainActivity activity = start("50");
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
        // Each of the five tab labels, checked in turn.
        for (int label : new int[]{R.string.tab_workbench, R.string.tab_new_message, R.string.tab_home, R.string.tab_message, R.string.tab_mine}) {
            String name = activity.getString(label);
            // The bar's label is the lowest node with the word; its icon is laid out just before it.
            LayoutNode text = (LayoutNode) ComposeNodes.withText(activity, name, false).stream()
                    .max(Comparator.comparing((SemanticsNode node) -> node.getBoundsInRoot().getTop())).get().getLayoutInfo();
            // The icon is the sibling placed just before the label among the parent's z-sorted
            // children.
            List<LayoutNode> items = ((LayoutNode) text.getParentInfo()).getZSortedChildren().asMutableList();
            Rect icon = LayoutCoordinatesKt.boundsInRoot(items.get(items.indexOf(text) - 1).getCoordinates());
            Rect shown = LayoutCoordinatesKt.boundsInRoot(text.getCoordinates());
            // The layout may round the icon's place by a pixel.
            assertTrue(name + ": icon " + icon + " over label " + shown, icon.getBottom() <= shown.getTop() + 1 && icon.getHeight() > 0);
        }
    }

    @Test
    public void aTouchOnTheMineColumnOfTheBarOpensTheMineTab() {
        // Opened on the home tab, so no mail request has been sent yet.
        MainActivity activity = start("30");
        String mine = activity.getString(R.string.tab_mine);
        // Guarantees that the mail request awaited below comes from the touch and not from
        // start-up.
        assertTrue(server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
        // The bar's 我的 is the lowest node with the word; a finger lands on it, in its column of the bar.
        Rect label = ComposeNodes.withText(activity, mine, false).stream().map(SemanticsNode::getBoundsInRoot)
                .max(Comparator.comparing(Rect::getTop)).get();
        // Puts a finger on the label's bounds in the bar rather than invoking a click action.
        ComposeNodes.touchAt(activity, label);
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
    }

    @Test
    public void replayingTheGuideFromSettingsShowsItOnceAndSavesIt() {
        Context app = ApplicationProvider.getApplicationContext();
        // Only a token and role 0; the settings screen needs no more to offer the guide replay.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "tok-t").putInt("role", 0).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Tapping the guide row stores the "1" flag and starts MainActivity.
        settings.findViewById(R.id.llGuide).performClick();
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("IS_SHOW_MAIN_GUIDE", ""));

        // Builds MainActivity from the intent that settings started, which shows the guide.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Showing the guide saves it to the server with the session token.
        ReceivedRequest saved = server.awaitRequest(SC + "mobile/fwdt/v1/user/newbie/guide/save");
        assertEquals("tok-t", saved.headers.get("satoken"));
        // The flag drops back to "0", so the guide is shown only this once.
        assertEquals("0", app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("IS_SHOW_MAIN_GUIDE", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone: both to-do rows show
    public void aToDoWithoutAPushTimeOrWithANullOneShowsNoMessageYetAndTheTabsStillSwitch() {
        // The first to-do has no latestPushTime key; the second has it set to null.
        server.answer(SC + "mobile/fwdt/v1/todo-done/sub-type-center/total",
                "{\"code\":\"200\",\"data\":[{\"todoSubTypeId\":\"t1\",\"todoSubTypeName\":\"请假审批\",\"total\":\"2\"},"
                        + "{\"todoSubTypeId\":\"t2\",\"todoSubTypeName\":\"报修审批\",\"total\":\"1\",\"latestPushTime\":null}]}");
        MainActivity activity = start("20", 1);
        // Waits until both to-dos are in the list before reading the screen.
        frameUntil(() -> activity.getViewModel().getServiceChatTodoList().getValue().size() == 2);
        ComposeNodes.settle(activity);
        for (String name : new String[]{"请假审批", "报修审批"}) {
            List<AnnotatedString> row = ComposeNodes.withText(activity, name, true).get(0).getConfig().get(SemanticsProperties.INSTANCE.getText());
            // Each row must carry the "暂无消息" text in place of a time or message.
            assertTrue(row.toString(), row.stream().anyMatch(shown -> "暂无消息".equals(shown.getText())));
        }
        // Switching to the mine tab afterwards must still work, shown by the mail request.
        ComposeNodes.touch(activity, activity.getString(R.string.tab_mine));
        frameUntil(() -> !server.received(SC + "mobile/fwdt/v1/oa/email/v1/page").isEmpty());
    }
}
