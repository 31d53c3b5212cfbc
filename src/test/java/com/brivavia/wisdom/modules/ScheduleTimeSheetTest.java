/*
 * Checks the start-time bottom sheet of StudentDailyScheduleAddActivity. The first test reaches
 * the activity through the launch utility for code 7102 and opens the sheet from the start-time
 * row. It lays the sheet out 720 pixels wide, checks that the three header texts sit in one row
 * from left to right, then confirms and expects a start time to be filled in. The second test
 * opens the sheet, recreates the activity and expects confirm on the restored sheet to remove it.
 * Tap guards are reset before each opening click.
 */
package com.brivavia.wisdom.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.schedule.DailyTimeBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleAddActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The add-schedule time sheet (a module bottom sheet) shows 取消, its title and 确认 in one row. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTimeSheetTest {

    @Test
    public void theSheetsButtonsFlankItsTitleAndConfirmSetsTheStartTime() throws Exception {
        // A bare Activity serves only as the context the launch utility starts from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "7102");
        // The utility turned code 7102 into a started intent; the test takes that intent and adds
        // the date as the content extra.
        Intent intent = shadowOf(home).getNextStartedActivity().putExtra("content", "2026-12-24");
        StudentDailyScheduleAddActivity activity =
                Robolectric.buildActivity(StudentDailyScheduleAddActivity.class, intent).setup().get();
        StandInRule.resetTapGuards();
        activity.findViewById(R.id.rlStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = null;
        // Keeps the view of the last sheet fragment found; if none was added, sheet stays null and
        // the measure call throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyTimeBottomSheetFragment) {
                sheet = fragment.getView();
            }
        }
        // Width is exactly 720 and height unspecified, so the sheet takes its natural height, and
        // layout then gives every child real edges to compare.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        TextView cancel = sheet.findViewById(R.id.tvActionBarLeft);
        TextView title = sheet.findViewById(R.id.tvActionBarTitle);
        TextView confirm = sheet.findViewById(R.id.tvActionBarRight);
        assertEquals("取消", cancel.getText().toString());
        assertEquals("时间选择", title.getText().toString());
        assertEquals("确认", confirm.getText().toString());
        // A shared parent puts cancel and confirm in the same row.
        assertEquals(cancel.getParent(), confirm.getParent());
        // Each text ends before the next begins: cancel, then title, then confirm.
        assertTrue(cancel.getRight() <= title.getLeft() && title.getRight() <= confirm.getLeft());
        // getRight is relative to the parent, so 720 means confirm ends at the right edge of the
        // row.
        assertTrue(cancel.getHeight() > 0 && confirm.getHeight() > 0 && confirm.getRight() == 720);

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirm the start-time field holds text.
        assertFalse(((TextView) activity.findViewById(R.id.tvStartTime)).getText().toString().isEmpty());
    }

    /**
     * Returns the first DailyTimeBottomSheetFragment the activity's fragment manager holds, or
     * null when none is attached; the second test uses it both to find the sheet and to prove it
     * is gone.
     */
    private static DailyTimeBottomSheetFragment sheetOf(StudentDailyScheduleAddActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyTimeBottomSheetFragment) {
                return (DailyTimeBottomSheetFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aSheetRebuiltWithItsScreenClosesOnConfirm() throws Exception {
        // Only the date extra is set; buildActivity fills in the component.
        Intent intent = new Intent().putExtra("content", "2026-12-24");
        ActivityController<StudentDailyScheduleAddActivity> screen =
                Robolectric.buildActivity(StudentDailyScheduleAddActivity.class, intent).setup();
        StandInRule.resetTapGuards();
        screen.get().findViewById(R.id.rlStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Turning the phone rebuilds the screen and the open sheet from its arguments.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, get() returns the new activity, whose fragment manager holds the sheet
        // rebuilt from its saved state.
        DailyTimeBottomSheetFragment sheet = sheetOf(screen.get());
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.tvActionBarRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm on the rebuilt sheet must dismiss it, leaving no sheet fragment.
        assertNull(sheetOf(screen.get()));
    }
}
