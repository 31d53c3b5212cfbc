/*
 * Drives the personal schedule screen and its add screen in Robolectric, with a rule that answers
 * scripted JSON for each path and records every request it receives. Each test starts a screen by
 * its code from a bare home activity whose "info" preferences hold the satoken. It then builds the
 * activity from the intent that was fired, and waits on the rule for requests and for the list to
 * fill before it taps anything. The checks cover the day, month and class-list requests, two days
 * tapped in quick succession, the information-center picker reached from the relation row, and the
 * POST body of a new item.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.schedule.ScheduleListAdapter;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleAddActivity;
import com.brivavia.wisdom.ui.activity.xxzx.ServiceXxzxDetailNewActivity;
import com.brivavia.wisdom.ui.activity.xxzx.ServiceXxzxSelectListActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The personal schedule [7100] with today's items and classes, and adding an item [7102]. */
@RunWith(RobolectricTestRunner.class)
public class StudentDailyScheduleTest {
    /**
     * Path prefix shared by the schedule, class-list and information-center endpoints answered in
     * this class.
     */
    private static final String BASE = "/service-center-server/";

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Bare activity used only as the context StartActUtils starts screens from, so the fired
     * intent can be read back through shadowOf.
     */
    private Activity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the token is stored before any screen starts; the day
        // and add requests are later expected to carry it as their satoken header.
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-2").commit();
    }

    /**
     * Starts the screen for a code from home and returns the intent that was fired; Robolectric
     * does not launch it, so each test builds the activity from that intent itself.
     */
    private Intent open(String code) throws InterruptedException {
        // More than a second passes before each start, as it does before the other taps in these
        // tests.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, code);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTodaysScheduleAndClassesAndAsksForTheMonthsMarks() throws Exception {
        // Today's date in yyyy-MM-dd, the same form the answers use and the day parameter is
        // checked against.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        server.answer(BASE + "user/schedule/v1/month", "{\"code\":\"200\",\"data\":[{\"id\":\"s1\",\"belongDate\":\"" + today + "\"}]}");
        server.answer(BASE + "user/schedule/v1/day", "{\"code\":\"200\",\"data\":[{\"id\":\"s1\",\"taskName\":\"班会\",\"belongDate\":\"" + today + "\"}]}");
        server.answer(BASE + "fwdt/v1/school/class/list", "{\"code\":\"200\",\"data\":[{\"id\":\"c1\",\"courseName\":\"高等数学\",\"date\":\"" + today + "\"}]}");

        StudentDailyScheduleActivity activity = Robolectric.buildActivity(StudentDailyScheduleActivity.class, open("7100")).setup().get();

        // The first day request has to be for today and has to carry the stored token.
        ReceivedRequest day = server.awaitRequest(BASE + "user/schedule/v1/day");
        assertEquals(today, day.param("day"));
        assertEquals("sa-2", day.headers.get("satoken"));
        // The month parameter is the first seven characters of today, for example 2026-12 for
        // 2026-12-18.
        assertEquals(today.substring(0, 7), server.awaitRequest(BASE + "user/schedule/v1/month").param("month"));
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Two rows are expected, the single schedule item and the single class, both in one
        // adapter.
        server.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // With rows present, the no-data panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.clNoData).getVisibility());

        // Today has an item already, so adding asks first; 确定 opens the add screen for today.
        Thread.sleep(1100);
        activity.findViewById(R.id.header_right).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is the only dialog fragment expected, so the first one found is used.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        Tap.tap(confirm.getDialog().getWindow().getDecorView(), R.id.btnAction2);
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The add screen must be the one that opens, with the chosen day in its content extra.
        assertEquals(StudentDailyScheduleAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(today, add.getStringExtra("content"));
    }

    @Test
    public void aDayTappedRightAfterAnotherListsItsOwnClassesOnce() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Two days of this month, neither of them today.
        int first = Integer.parseInt(today.substring(8)) > 15 ? 5 : 20;
        // Example: on 2026-12-18 the day part 18 is above 15, so first is 5 and second is
        // 2026-12-06; on the 3rd, first is 20 and second is the 21st.
        String second = String.format(Locale.US, "%s%02d", today.substring(0, 8), first + 1);
        // An empty month answer leaves no day marked.
        server.answer(BASE + "user/schedule/v1/month", "{\"code\":\"200\",\"data\":[]}");
        // The reply echoes the day parameter into the task name, so each row shows which request
        // filled it.
        server.answer(null, BASE + "user/schedule/v1/day", r -> StandInServer.json(
                "{\"code\":\"200\",\"data\":[{\"id\":\"s\",\"taskName\":\"日程" + r.param("day") + "\"}]}"));
        // Class replies come slower than day replies, so both days' schedule replies arrive first.
        server.answer(null, BASE + "fwdt/v1/school/class/list", r -> StandInServer.json(r.param("date") == null ? "{\"code\":\"200\",\"data\":[]}"
                : "{\"code\":\"200\",\"data\":[{\"id\":\"c\",\"courseName\":\"课程" + r.param("date") + "\"}]}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        // Opened from code 7100 like the first test.
        StudentDailyScheduleActivity activity = Robolectric.buildActivity(StudentDailyScheduleActivity.class, open("7100")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Today's load gives one schedule row and one class row before any day is tapped.
        server.idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        // Both days are tapped before any reply comes back.
        tapDay(activity.findViewById(R.id.mcvDayDate), first);
        // The second tap follows at once, while the first day's delayed class reply is still
        // pending.
        tapDay(activity.findViewById(R.id.mcvDayDate), first + 1);

        // Waits until the second day's class has arrived, because the class replies come after the
        // schedule replies.
        server.idleUntil(() -> titles(rows).contains("课程" + second));
        // Confirms that a class-list request reached the server.
        server.awaitRequest(BASE + "fwdt/v1/school/class/list");
        // The list must hold only the second day's item and its class, in that order, with nothing
        // from the first day and no row twice.
        assertEquals(Arrays.asList("日程" + second, "课程" + second), titles(rows));
    }

    /**
     * Clicks the calendar cell for a day of the month.
     */
    private static void tapDay(View calendar, int day) {
        ArrayList<View> cells = new ArrayList<>();
        // findViewsWithText matches by substring, so 5 also finds 15 and 25.
        calendar.findViewsWithText(cells, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        // The exact-text filter keeps only cells showing the day itself, and the first one of
        // those is clicked.
        cells.stream().filter(c -> ((TextView) c).getText().toString().equals(String.valueOf(day))).findFirst().get().performClick();
    }

    /** The titles of the list's rows, as each row shows them. */
    private static List<String> titles(RecyclerView rows) {
        // Reads the adapter's backing list rather than views, so rows that are not laid out still
        // count.
        return ((ScheduleListAdapter) rows.getAdapter()).getInfoList().stream()
                .map(i -> ToolUtils.getEmptyCheck(i.getTaskName(), i.getCourseName())).collect(Collectors.toList());
    }

    @Test
    public void relatedFileIsPickedFromTheInfoCenterWhoseRowsOpenTheirDetail() throws Exception {
        // One information-center record, x1, for the picker to show.
        server.answer(BASE + "mobile/fwdt/v1/information/center", "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"x1\","
                + "\"title\":\"寒假放假通知\",\"deptName\":\"校办\",\"sendTime\":\"2026-12-01 08:00:00\"}],\"total\":1}}");
        // The add screen is given 2026-12-24 as its day through the content extra.
        StudentDailyScheduleAddActivity activity = Robolectric.buildActivity(StudentDailyScheduleAddActivity.class,
                open("7102").putExtra("content", "2026-12-24")).setup().get();

        // The relation row opens the type sheet; its 信息中心 choice opens the information-center picker.
        activity.findViewById(R.id.rlSelectRelate).performClick();
        // Idling attaches the sheet fragment, so the fragment manager can find it.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        Tap.tap(sheet.getDialog().getWindow().getDecorView(), R.id.llInfoCenter);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The sheet's choice has to fire the picker's intent, and the picker is then built from
        // it.
        assertEquals(ServiceXxzxSelectListActivity.class.getName(), picker.getComponent().getClassName());

        // In the picker each row's 查看详情 opens that record's detail.
        Activity list = Robolectric.buildActivity(ServiceXxzxSelectListActivity.class, picker).setup().get();
        // Lays the picker out on every check, because its row views exist only after the
        // RecyclerView has been laid out.
        server.idleUntil(() -> {
            Tap.layout(list);
            return list.findViewById(R.id.rlBottomContent) != null;
        });
        Thread.sleep(1100);
        Tap.tap(list, R.id.rlBottomContent);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceXxzxDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped record's id as its id extra.
        assertEquals("x1", detail.getStringExtra("id"));
    }

    @Test
    public void addingPostsTheItemForTheChosenDayAndCloses() throws Exception {
        // Answer for the POST that creates the item.
        server.answer(BASE + "user/schedule/v1", "{\"code\":\"200\",\"message\":\"添加成功\"}");
        // The content extra supplies the day that is sent as belongDate.
        StudentDailyScheduleAddActivity activity = Robolectric.buildActivity(StudentDailyScheduleAddActivity.class,
                open("7102").putExtra("content", "2026-12-24")).setup().get();
        ((EditText) activity.findViewById(R.id.etTitle)).setText("期末复习");
        ((EditText) activity.findViewById(R.id.etDesc)).setText("图书馆三楼");

        // Submitting sends the item with the typed title and description.
        activity.findViewById(R.id.tvSubmit).performClick();

        ReceivedRequest sent = server.awaitRequest(BASE + "user/schedule/v1");
        // A POST that carries the stored token is expected.
        assertEquals("POST", sent.method);
        assertEquals("sa-2", sent.headers.get("satoken"));
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        // The title field is sent as taskName, the content extra as belongDate, and the
        // description field as detail.
        assertEquals("期末复习", body.get("taskName").getAsString());
        assertEquals("2026-12-24", body.get("belongDate").getAsString());
        assertEquals("图书馆三楼", body.get("detail").getAsString());
        // The add screen is expected to finish once the reply has been handled.
        server.idleUntil(activity::isFinishing);
    }
}
