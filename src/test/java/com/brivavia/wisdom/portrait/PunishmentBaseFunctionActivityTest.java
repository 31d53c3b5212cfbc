/*
 * Exercises one host activity whose "type" extra picks the screen it shows: the leader's notice
 * list, the student's copied-notice list, or the notice, demerit, publicity, warning or feedback
 * detail. Each test registers the JSON for one path, builds the activity with its extras, and
 * waits for the request. It then checks the request's method or parameters and idles until the
 * reply is drawn into a view or fragment. The detail tests go on by finger, calling
 * enableBoundClicks before each Tap, and read either the next started intent or the request log.
 */
package com.brivavia.wisdom.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.StartedScreens;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.student.PunishmentAllListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.BreakRuleNoticeListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** The discipline lists, teacher side and student side, picked by the "type" extra. */
@RunWith(RobolectricTestRunner.class)
public class PunishmentBaseFunctionActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * A one-record page in the shape the list screens read: success, code 200, result.records and
     * total. The %s becomes the record title, which the test then looks for on screen.
     */
    private static final String PAGE = "{\"success\":true,\"code\":200,\"result\":{\"records\":[{\"id\":\"n1\","
            + "\"title\":\"%s\",\"createTime\":\"2026-12-01 08:00:00\"}],\"total\":1}}";

    /**
     * Writes cid "c7" and role 1 into the "info" preferences before building, because the list
     * requests are made during setup. The type extra chooses the screen, and the title extra is
     * passed through to the activity.
     */
    private PunishmentBaseFunctionActivity open(String type) {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "c7").putInt("role", 1).commit();
        Intent intent = new Intent(app, PunishmentBaseFunctionActivity.class).putExtra("type", type).putExtra("title", "违纪处分");
        return Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment that is an instance of type, or null when none is
     * attached yet. The recall test polls it until the confirm dialog fragment appears.
     */
    private static Fragment page(PunishmentBaseFunctionActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void leaderSeesTheViolationNoticesOfTheDisciplineServer() {
        server.answer("/xljkgl-server/mobile/punishment/v1/teacher/notice", String.format(PAGE, "关于张三违纪的通知"));

        PunishmentBaseFunctionActivity activity = open(PunishmentBaseFunctionActivity.INTENT_VALUE_LEADER_ROLE);

        // The leader's list is fetched with POST, starting at pageNo 1, and carries an
        // X-Access-Token header.
        ReceivedRequest sent = server.awaitRequest("/xljkgl-server/mobile/punishment/v1/teacher/notice");
        assertEquals("POST", sent.method);
        assertEquals("hxl.city.example", sent.host);
        assertEquals("1", sent.param("pageNo"));
        assertNotNull(sent.headers.get("X-Access-Token"));
        Fragment notices = page(activity, BreakRuleNoticeListFragment.class);
        // The title is looked for in the page fragment's own view rather than the activity's,
        // because the list is drawn inside that fragment.
        server.idleUntil(() -> StartedScreens.shows(notices.requireView(), "关于张三违纪的通知"));
    }

    @Test
    public void studentSeesTheNoticesCopiedToThem() {
        server.answer("/xljkgl-server/mobile/punishment/v1/punishment/copy_cc", String.format(PAGE, "违纪处分通知书"));

        PunishmentBaseFunctionActivity activity = open(PunishmentBaseFunctionActivity.INTENT_VALUE_STUDENT_ROLE);

        ReceivedRequest sent = server.awaitRequest("/xljkgl-server/mobile/punishment/v1/punishment/copy_cc");
        // The student's copied-notice list is fetched with GET, unlike the leader's POST, and also
        // starts at pageNo 1.
        assertEquals("GET", sent.method);
        assertEquals("1", sent.param("pageNo"));
        Fragment all = page(activity, PunishmentAllListFragment.class);
        server.idleUntil(() -> StartedScreens.shows(all.requireView(), "违纪处分通知书"));
    }

    /** A notice sent to the student whose punishment may be relieved: 申请解除处分 by finger opens the relief form. */
    @Test
    public void aStudentsNoticeOpensItsReliefByFinger() throws Exception {
        // The reply sets flag true and feedbackStatus "2". The test waits until the bottom action
        // bar is visible before tapping btnAction2 in it.
        server.answer("/xljkgl-server/mobile/punishment/v1/notification",
                "{\"success\":true,\"code\":200,\"result\":{\"id\":\"n7\",\"studentName\":\"张三\",\"flag\":true,\"feedbackStatus\":\"2\"}}");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PunishmentBaseFunctionActivity.class)
                .putExtra("type", PunishmentBaseFunctionActivity.INTENT_VALUE_STUDENT_NOTICE_DETAIL).putExtra("id", "n7");
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        assertEquals("n7", server.awaitRequest("/xljkgl-server/mobile/punishment/v1/notification").param("id"));
        server.idleUntil(() -> activity.findViewById(R.id.bottomAction).getVisibility() == View.VISIBLE);
        StartedScreens.enableBoundClicks();
        Tap.tap(activity, R.id.btnAction2);

        // The tap is checked through the intent it starts: its type extra names the relief form
        // and its id is the notice's own id, n7.
        Intent relieve = shadowOf(activity).getNextStartedActivity();
        assertEquals("INTENT_VALUE_RELIEVE_ADD", relieve.getStringExtra("type"));
        assertEquals("n7", relieve.getStringExtra("id"));
    }

    /** A demerit for breaking rules the server names only in regulationsInfo shows those rules, not "-". */
    @Test
    public void aStudentsDemeritShowsTheRulesItBreaks() {
        // The reply carries regulationsInfo and no other content field, so the content row can
        // only be filled from that array's single entry.
        server.answer("/xljkgl-server/mobile/punishment/v1/info",
                "{\"success\":true,\"code\":200,\"result\":{\"id\":\"d3\",\"studentName\":\"张三\",\"type\":\"0\",\"regulationsInfo\":[\"第十二条 旷课\"]}}");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PunishmentBaseFunctionActivity.class)
                .putExtra("type", PunishmentBaseFunctionActivity.INTENT_VALUE_STUDENT_DEMERIT_DETAIL).putExtra("id", "d3");
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        assertEquals("d3", server.awaitRequest("/xljkgl-server/mobile/punishment/v1/info").param("id"));
        TextView name = activity.findViewById(R.id.tvStudentName);
        // The name is drawn as studentName followed by 同学, so 张三 becomes 张三同学. Waiting for that
        // text means the reply has been bound.
        server.idleUntil(() -> "张三同学".contentEquals(name.getText()));
        assertEquals("第十二条 旷课", ((TextView) activity.findViewById(R.id.tvPunishmentContent)).getText().toString());
    }

    /** A teacher recalls a publicity or a warning from its detail: 撤回 by finger, then 确定, deletes that record. */
    @Test
    public void publicityAndWarningDetailsAreRecalledByFinger() throws Exception {
        // Each row pairs a detail type with the path its load and its recall both use; the loop
        // runs the same recall flow for both pairs.
        String[][] screens = {{PunishmentBaseFunctionActivity.INTENT_VALUE_PUBLICITY_DETAIL, "/xljkgl-server/punishment_publicity/v1"},
                {PunishmentBaseFunctionActivity.INTENT_VALUE_FOREWARNING_DETAIL, "/xljkgl-server/punishment_warning/v1"}};
        for (String[] screen : screens) {
            server.answer(screen[1], "{\"success\":true,\"code\":200,\"message\":\"撤回成功\",\"result\":{\"id\":\"p5\"}}");
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PunishmentBaseFunctionActivity.class)
                    .putExtra("type", screen[0]).putExtra("id", "p5");
            PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
            server.awaitRequest(screen[1]);
            StartedScreens.enableBoundClicks();
            // The first btnAction2 is 撤回 on the detail. It brings up a RefuseShowDialog, which is
            // found through the fragment manager by page.
            Tap.tap(activity, R.id.btnAction2);
            server.idleUntil(() -> page(activity, RefuseShowDialog.class) != null);
            DialogFragment confirm = (DialogFragment) page(activity, RefuseShowDialog.class);
            StartedScreens.enableBoundClicks();
            // The second btnAction2 is 确定 inside the dialog, so it is looked up under the dialog
            // window's decor view rather than the activity's.
            Tap.tap(confirm.requireDialog().getWindow().getDecorView(), R.id.btnAction2);
            // Waits for a DELETE among this path's requests. The last request's id must equal p5,
            // the id passed in the extra, and the assertion message names the type.
            server.idleUntil(() -> server.received(screen[1]).stream().anyMatch(sent -> "DELETE".equals(sent.method)));
            assertEquals(screen[0], "p5", server.received(screen[1]).get(server.received(screen[1]).size() - 1).param("id"));
            // After the recall, the detail finishes itself; the loop waits for that before
            // building the next type.
            server.idleUntil(activity::isFinishing);
        }
    }

    /** The union's feedback detail shows the student's grade in its grade row, not the class. */
    @Test
    public void unionFeedbackDetailShowsTheStudentsGrade() {
        // The reply holds both grade and classId_dictText, so the later assertion tells which of
        // the two lands in tvGrade.
        server.answer("/xljkgl-server/punishment_feedback/v1", "{\"success\":true,\"code\":200,\"result\":{\"id\":\"f4\","
                + "\"studentName\":\"张三\",\"grade\":\"2023级\",\"classId_dictText\":\"软件2301班\"}}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PunishmentBaseFunctionActivity.class)
                .putExtra("type", PunishmentBaseFunctionActivity.INTENT_VALUE_FEEDBACK_DETAIL_UNION).putExtra("id", "f4");
        PunishmentBaseFunctionActivity activity = Robolectric.buildActivity(PunishmentBaseFunctionActivity.class, intent).setup().get();
        assertEquals("f4", server.awaitRequest("/xljkgl-server/punishment_feedback/v1").param("id"));
        server.idleUntil(() -> "张三".contentEquals(((TextView) activity.findViewById(R.id.tvName)).getText()));
        assertEquals("2023级", ((TextView) activity.findViewById(R.id.tvGrade)).getText().toString());
    }
}
