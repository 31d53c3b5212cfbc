/*
 * Opens the class duty role page in two modes and follows each through its requests. In the
 * monitor mode, the sign path lists the students holding the role. A row then opens a bottom sheet
 * whose rows reset a password through the admin path and remove the role through the sign path.
 * The secretary mode first loads the user's classes from the vacation path, and the class picked
 * there is sent as a filter on the sign request. Every answer is registered before the activity is
 * built.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentActionBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentGroupSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.ReceivedRequest;

/** Class duty roles, the class-monitor page as the settings screen opens it, and a student's duty-role sheet. */
@RunWith(RobolectricTestRunner.class)
public class StudentGroupSettingActivityTest {
    private static final String SIGN = "/dock/sign/sign-api.php";
    private static final String ADMIN = "/index.php/mobile/admin/";
    private static final String VACATION = "/dock/vacation-stat/vacation-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone: the sheet opens at half of this screen
    public void monitorPageListsTheStudentsHoldingTheRoleAndItsSheetActs() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(SIGN, "{\"error\":0,\"data\":[{\"id\":\"57\",\"realname\":\"周同学\",\"xh\":\"2021011\",\"bjmc\":\"软件2101\",\"role_name\":\"班长\"}]}");
        server.answer(ADMIN + "my-stu", "{\"error\":0,\"data\":[{\"id\":\"S9\",\"xm\":\"周同学\",\"xh\":\"2021011\"}]}");
        // The reset is answered with an error, and the test still goes on to the remove row, so it
        // shows a failed reset leaving the sheet's other row working.
        server.answer(ADMIN + "my-stu-reset", "{\"error\":1,\"message\":\"重置失败\"}");
        Intent intent = new Intent(app, StudentGroupSettingActivity.class)
                .putExtra("title", app.getString(R.string.main55)).putExtra("type", "INTENT_KEY_MY_CLASS_MONITOR");

        Activity activity = Robolectric.buildActivity(StudentGroupSettingActivity.class, intent).setup().get();

        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "role_student_owners".equals(r.param("act"))));
        ReceivedRequest sent = server.received(SIGN).stream().filter(r -> "role_student_owners".equals(r.param("act"))).findFirst().get();
        // The monitor mode sends role 232 and starts at page 1; the secretary test below expects
        // 233 for its mode.
        assertEquals("232", sent.param("role"));
        assertEquals("1", sent.param("page"));
        server.idleUntil(() -> Views.find(activity, "周同学") != null);

        // The student's row opens the duty-role sheet, whose worded 48dp rows reset the password and remove the role.
        Views.click(Views.row(Views.find(activity, "周同学")));
        // The row click leads to a my-stu lookup before the sheet is examined. The reset below
        // sends that answer's id S9, not the list row's id 57.
        server.awaitRequest(ADMIN + "my-stu");
        // The sheet is found among the support fragments by type, and its rows live in its dialog
        // window's decor view.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentActionBottomSheetFragment).findFirst().get();
        View root = sheet.getDialog().getWindow().getDecorView();
        Tap.tap(root, R.id.llResetPassword);
        assertEquals("S9", server.awaitRequest(ADMIN + "my-stu-reset").param("id"));
        StandInRule.resetTapGuards();
        Tap.tap(root, R.id.llDeleteClassMonitor);
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "role_remove_owner".equals(r.param("act"))));
        ReceivedRequest removed = server.received(SIGN).stream().filter(r -> "role_remove_owner".equals(r.param("act"))).findFirst().get();
        assertEquals("232", removed.param("role"));
        // The removal sends the list row's id with an s prefix: id "57" becomes userid "s57".
        assertEquals("s57", removed.param("userid"));
        // At xhdpi the density is 2.0, so the row must be at least 48 × 2 = 96 pixels tall.
        float dp = root.getResources().getDisplayMetrics().density;
        assertTrue(root.findViewById(R.id.llDeleteClassMonitor).getHeight() >= 48 * dp);
    }

    /** The class-secretary page's class row lists one's classes, and the picked class filters the students. */
    @Test
    public void secretaryPageFiltersByAPickedClass() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(SIGN, "{\"error\":0,\"data\":[{\"id\":\"57\",\"realname\":\"周同学\",\"xh\":\"2021011\",\"bjmc\":\"软件2101\",\"role_name\":\"团支书\"}]}");
        server.answer(VACATION, "{\"error\":0,\"data\":[{\"id\":\"C7\",\"full_title\":\"软件2101\"}]}");
        Intent intent = new Intent(app, StudentGroupSettingActivity.class).putExtra("type", "INTENT_KEY_MY_CLASS_SECRETARY");
        Activity activity = Robolectric.buildActivity(StudentGroupSettingActivity.class, intent).setup().get();

        assertEquals("get_my_class", server.awaitRequest(VACATION).param("act"));
        // The pick at index 1 of the class row leads to class_id C7, the one class in the vacation
        // answer.
        Tap.pick(activity.getWindow().getDecorView(), R.id.rlClassSelect, 1);
        server.idleUntil(() -> server.received(SIGN).stream().anyMatch(r -> "C7".equals(r.param("class_id"))));
        assertEquals("233", server.received(SIGN).stream().filter(r -> "C7".equals(r.param("class_id"))).findFirst().get().param("role"));
    }
}
