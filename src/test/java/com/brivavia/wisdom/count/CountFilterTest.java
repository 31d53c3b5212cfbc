/*
 * Exercises the leave-count filter sheet under Robolectric. Each test scripts the
 * leave_type_statistics answer, opens a count screen, and then drives the filter either by tapping
 * the sheet or through the filterAgain helper. The first test checks which rows the sheet hides,
 * that its date and count-type rows open dialogs, and that confirming sends a second request with
 * statsType "1". The second test makes the repeated request fail and checks that the old counts
 * vanish and the server-error toast shows.
 */
package com.brivavia.wisdom.count;

import static com.brivavia.wisdom.testing.CountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.LeaveOverallFormFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountFilterTest {
    @Rule public StandInRule server = new StandInRule();

    private static final String STATS = "/xsxxgl-server/student_leave_statistics/leave_type_statistics";

    /** Job 9: the filter sheet switches the leave counts to visits (人次), and the counts are asked again; its rows work by finger. */
    @Test public void filterSheetChangesTheCountType() {
        teacher("167");
        // An empty result is enough here, because only the requests and the sheet are checked.
        server.answer(STATS, "{\"success\":true,\"result\":{\"totalNum\":\"0\",\"typeList\":[],\"records\":[]}}");
        CountBaseFunctionActivity activity = open(fromCode("5601"));
        server.awaitRequest(STATS);
        View page = page(activity, LeaveOverallFormFragment.class);
        freshTap();
        Tap.tap(page, R.id.ivFilter);
        // The sheet is a dialog fragment that opens asynchronously, so its decor view is read only
        // after filterSheet() finds it.
        server.idleUntil(() -> filterSheet(activity) != null);
        View sheet = filterSheet(activity).getDialog().getWindow().getDecorView();
        // Rows that no filter of these counts reads stay hidden; the count type row its host asks for shows.
        for (int row : new int[]{R.id.llIsReturnSchool, R.id.llLRSchool, R.id.llStudentPhone, R.id.llStudentIdCard}) {
            assertEquals(View.GONE, sheet.findViewById(row).getVisibility());
        }

        freshTap();
        Tap.tap(sheet, R.id.tvStart);
        // The start-date row opens its dialog at once. It is dismissed so that the next
        // getLatestDialog() returns the count-type dialog.
        Dialog date = ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        date.dismiss();
        freshTap();
        Tap.tap(sheet, R.id.llLeaveCountType);
        Dialog types = ShadowDialog.getLatestDialog();
        // The choices are items of the material dialog's content RecyclerView.
        RecyclerView items = types.findViewById(com.afollestad.materialdialogs.R.id.md_contentRecyclerView);
        texts(types.getWindow().getDecorView());
        // The first item is the visits choice, whose label the sheet then shows.
        items.getChildAt(0).performClick();
        assertEquals("人次统计", ((TextView) sheet.findViewById(R.id.tvLeaveCountType)).getText().toString());
        freshTap();
        Tap.tap(sheet, R.id.btnEnsure);

        // The second request comes from 确定. Its statsType is "1" for visits, whereas the first
        // load sends "2", as LeaveCountTest checks.
        server.idleUntil(() -> server.received(STATS).size() == 2);
        assertEquals("1", server.received(STATS).get(1).param("statsType"));
    }

    /** Job 1's department form: when the count asked again after 确定 fails, the old counts go and the failure shows. */
    @Test public void departmentCountsClearWhenTheFilteredCountFails() {
        teacher("167");
        // This answer gives one class, 软件2301, with three sick-leave visits, so the screen shows
        // 病假（人次）|3 before the filter is used again.
        server.answer(STATS, "{\"success\":true,\"result\":{\"totalNum\":\"3\",\"typeList\":[{\"name\":\"病假\",\"num\":\"3\"}],"
                + "\"records\":[{\"id\":\"C1\",\"name\":\"软件2301\",\"totalNum\":\"3\",\"typeList\":[{\"name\":\"病假\",\"num\":\"3\"}]}]}}");
        CountBaseFunctionActivity activity = open(host("系部学生请销假统计", "INTENT_VALUE_ACADEMIC_LEAVE_NEW")
                .putExtra("academic_id", "F1").putExtra("academic_name", "信息工程系"));
        server.idleUntil(() -> texts(activity).contains("病假（人次）|3"));

        // The answer is replaced before refiltering, so that only the second request fails.
        server.answer(STATS, "{\"success\":false,\"message\":\"系统繁忙\"}");
        filterAgain(server, activity);
        // Both waits come before the asserts, so the asserts see the screen after the failing
        // answer.
        server.idleUntil(() -> server.received(STATS).size() >= 2);
        server.awaitRequest(STATS);
        // The shown texts are the failure message, so a failing run prints what the screen still
        // holds.
        assertFalse(texts(activity), texts(activity).contains("病假（人次）|3"));
        // The toast shows the app's base_server string, not the answer's own message "系统繁忙".
        assertEquals(activity.getString(R.string.base_server), ShadowToast.getTextOfLatestToast());
    }
}
