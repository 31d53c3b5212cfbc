/*
 * Exercises the attendance-group screens against the sign endpoint. Each test answers by act and
 * inspects the recorded requests. A department row in AcademicGroupListActivity opens
 * GroupListActivity, which asks for sign_group_list with that department's academic_id. Load-more
 * on the group list asks again for a page 2 that failed rather than skipping it.
 * GroupMemberListActivity shows members and sends sign_member_remove, and
 * AcademicGroupEditActivity sends a typed range with sign_academic_setting_edit. On the third tab
 * of AcademicSignShowActivity, the group-setting row opens the department list. Several clicks
 * follow either an 1100 ms sleep or StandInRule.resetTapGuards().
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.sign.newStatistic.AcademicSignShowActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupEditActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupListActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.GroupListActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.GroupMemberListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Attendance groups, from the department list into one department's groups and a group's members. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {
    /**
     * All group calls share this path, told apart by the act parameter.
     */
    private static final String SIGN = "/dock/sign/sign-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void openingADepartmentListsItsGroups() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // sign_academic_setting returns the department list and every other act returns one group,
        // so one handler serves both screens.
        server.answer(null, SIGN, request -> StandInServer.json("sign_academic_setting".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"s3\",\"xymc\":\"信息工程学院\",\"academic_id\":\"a9\",\"distance\":\"200\"}]}"
                : "{\"error\":0,\"data\":[{\"id\":\"g1\",\"title\":\"男生一栋\",\"num\":\"120\"}]}"));
        Activity academic = Robolectric.buildActivity(AcademicGroupListActivity.class).setup().get();
        server.idleUntil(() -> Views.find(academic, "信息工程学院") != null);
        // Waits 1100 ms so the row click is not dropped for coming too soon after the screen
        // started.
        Thread.sleep(1100);
        Views.click(Views.row(Views.find(academic, "信息工程学院")));
        Intent intent = shadowOf(academic).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent so the department's extras, including academic_id a9 from
        // the list reply, reach the group list.
        Activity groups = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_group_list".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "sign_group_list".equals(r.param("act"))).findFirst().get();
        // The request carries a9, the department's academic_id, not s3, the row's own id.
        assertEquals("a9", sent.param("academic_id"));
        server.idleUntil(() -> Views.find(groups, "男生一栋") != null);
    }

    /** A page of groups that fails to come is asked for again by the next load-more, not skipped. */
    @Test
    public void aFailedPageOfGroupsIsAskedForAgain() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // compareAndSet lets only the first page-2 request fail with 500; every later request gets
        // one group.
        AtomicBoolean failed = new AtomicBoolean();
        server.answer(null, SIGN, request -> "2".equals(request.param("page")) && failed.compareAndSet(false, true)
                ? new MockResponse().setResponseCode(500)
                : StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"g1\",\"title\":\"男生一栋\",\"num\":\"120\"}]}"));
        // The extras match the department row of the first test: id s3 and academic_id a9.
        Activity groups = Robolectric.buildActivity(GroupListActivity.class, new Intent(app, GroupListActivity.class)
                .putExtra("id", "s3").putExtra("name", "信息工程学院").putExtra("academic_id", "a9")).setup().get();
        // Waits for the page-1 request sent on start before any load-more.
        server.awaitRequest(SIGN);
        // The list's own load-more call, as its scroll to the end makes it.
        XRecyclerView.LoadingListener loadMore = Views.loadingListener(groups.findViewById(R.id.recyclerView));
        Supplier<List<String>> pages = () -> server.received(SIGN).stream().filter(r -> "sign_group_list".equals(r.param("act")))
                .map(r -> r.param("page")).collect(Collectors.toList());

        // This load-more asks for page 2 and gets the 500.
        loadMore.onLoadMore();
        server.idleUntil(failed::get);
        server.awaitRequest(SIGN);
        // Asking again must repeat page 2, giving 1, 2, 2; a page counter advanced on the failure
        // would send 3.
        loadMore.onLoadMore();
        server.idleUntil(() -> pages.get().size() == 3);
        assertEquals(List.of("1", "2", "2"), pages.get());
    }

    @Test
    public void aGroupListsItsMembersAndRemovesOne() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Only sign_member_list returns a member; sign_member_remove and any other act get an
        // empty list.
        server.answer(null, SIGN, request -> StandInServer.json("sign_member_list".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"s42\",\"xm\":\"张三\",\"bjmc\":\"计科1班\"}]}"
                : "{\"error\":0,\"data\":[]}"));
        Activity members = Robolectric.buildActivity(GroupMemberListActivity.class, new Intent(app, GroupMemberListActivity.class)
                .putExtra("id", "g1").putExtra("academic_id", "a9").putExtra("name", "信息工程学院")).setup().get();
        server.idleUntil(() -> Views.find(members, "张三") != null);
        View row = Views.row(Views.find(members, "张三"));
        // The member's class name shows as the row's subtitle.
        assertEquals("计科1班", ((TextView) row.findViewById(R.id.tvSubtitle)).getText().toString());

        Views.click(row.findViewById(R.id.tvDelete));
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_member_remove".equals(r.param("act"))));
        ReceivedRequest removed = server.received(SIGN).stream().filter(r -> "sign_member_remove".equals(r.param("act"))).findFirst().get();
        assertEquals("g1", removed.param("group_id"));
        // The member id s42 arrives as 42 in ids, so the leading s is not sent, while group_id
        // comes from the id extra g1.
        assertEquals("42", removed.param("ids"));
    }

    /** A department's range is typed into its full-width field and sent with the group's times. */
    @Test
    public void editingADepartmentSendsItsNewRange() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Every act other than the department list gets a save success, so the edit call is
        // answered as well.
        server.answer(null, SIGN, request -> StandInServer.json("sign_academic_setting".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"s3\",\"xymc\":\"信息工程学院\",\"starttime\":\"21:00\",\"latetime\":\"21:30\",\"endtime\":\"22:00\",\"distance\":\"200\"}]}"
                : "{\"error\":0,\"message\":\"保存成功\"}"));
        Activity academic = Robolectric.buildActivity(AcademicGroupListActivity.class).setup().get();
        server.idleUntil(() -> Views.find(academic, "信息工程学院") != null);
        // The tvEdit control inside the row opens the edit screen, whereas the first test clicked
        // the row itself.
        Views.click(Views.row(Views.find(academic, "信息工程学院")).findViewById(R.id.tvEdit));
        // Built from the intent the list started, so the edit screen holds the department's reply
        // values.
        Activity edit = Robolectric.buildActivity(AcademicGroupEditActivity.class, shadowOf(academic).getNextStartedActivity()).setup().get();

        EditText range = edit.findViewById(R.id.etDistance);
        // Widths only mean something after a layout pass; before one, both sides of the next check
        // would be 0 and prove nothing.
        Tap.layout(edit);
        // The range field takes its parent's full width.
        assertEquals(((View) range.getParent()).getWidth(), range.getWidth());
        assertEquals("请输入考勤范围（米）", range.getHint().toString());
        range.setText("300");
        // Used here instead of the 1100 ms sleep that other clicks in this class wait, so the
        // approve tap is counted.
        StandInRule.resetTapGuards();
        Tap.tap(edit, R.id.base_approve_btn);
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "sign_academic_setting_edit".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "sign_academic_setting_edit".equals(r.param("act"))).findFirst().get();
        // 300 is the typed value and s3 is the setting's id from the list reply.
        assertEquals("300", sent.param("distance"));
        assertEquals("s3", sent.param("id"));
    }

    /** The department head's 设置 tab: the 分组设置 row opens the department list. */
    @Test
    public void theGroupSettingRowOpensTheGroupsByFinger() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        AcademicSignShowActivity show = Robolectric.buildActivity(AcademicSignShowActivity.class).setup().get();
        // Index 2 selects the third tab, which holds the group-setting row; idling applies the
        // switch before the tap.
        show.setIndex(2);
        shadowOf(Looper.getMainLooper()).idle();
        StandInRule.resetTapGuards();
        Tap.tap(show, R.id.llGroupSetting);
        // Only the started intent is checked; the department list activity itself is not built.
        assertEquals(AcademicGroupListActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }
}
