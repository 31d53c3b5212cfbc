/*
 * Robolectric tests for the address-book academic list screen, opened with a faculty id and title
 * in its intent. Each test stores a token in the "info" preferences before building the activity,
 * so the first faculty request can carry it as a header. The rule answers that request with canned
 * JSON and records what was asked. The tests then wait for the list to load, lay it out, and check
 * which rows appear and what tapping them does. Two helpers at the end check a row's on-screen
 * size and search a view tree for a text.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.h5.address.AddressAcademicListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Address-book drill-down — a faculty opened from the book lists its own majors only. */
@RunWith(RobolectricTestRunner.class)
public class AddressAcademicListActivityTest {
    /**
     * Request path shared by answer, awaitRequest and the header check.
     */
    private static final String FACULTY = "/service-center-server/mobile/fwdt/v1/phonebook/faculty";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheMajorsOfTheChosenFaculty() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-10").commit();
        // The reply holds two faculties, f0 and f1. Because the intent asks for f1, only f1's
        // single major should become a row, which is why the adapter count below is 1 and not 2.
        server.answer(FACULTY, "{\"code\":\"200\",\"data\":[{\"id\":\"f0\",\"name\":\"文学院\",\"basicMajorList\":[{\"id\":\"m0\",\"name\":\"汉语言\"}]},"
                + "{\"id\":\"f1\",\"name\":\"信息学院\",\"basicMajorList\":[{\"id\":\"m1\",\"name\":\"计算机科学\",\"basicClazzList\":[{\"id\":\"c1\",\"name\":\"计科1班\"}]}]}]}");
        AddressAcademicListActivity activity = Robolectric.buildActivity(AddressAcademicListActivity.class,
                new Intent(app, AddressAcademicListActivity.class).putExtra("id", "f1").putExtra("title", "信息学院")).setup().get();

        // awaitRequest returns the recorded request, so the stored token can be read back from its
        // headers.
        assertEquals("sa-10", server.awaitRequest(FACULTY).headers.get("satoken"));
        // Loading counts as done once the no-data panel is gone.
        server.idleUntil(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.GONE);
        RecyclerView rows = activity.findViewById(R.id.recyclerViewDepartment);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Without an explicit measure and layout the RecyclerView creates no child views, so shows
        // would find no text even with a filled adapter.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(shows(rows, "计算机科学"));
    }

    @Test
    public void majorRowOpensToItsPeopleAndAPersonOpensTheCallSheet() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-10").commit();
        server.answer(FACULTY, "{\"code\":\"200\",\"data\":[{\"id\":\"f1\",\"name\":\"信息学院\",\"basicMajorList\":[{\"id\":\"m1\","
                + "\"name\":\"计算机科学\",\"addressPersonList\":[{\"id\":\"t1\",\"realName\":\"王老师\",\"phone\":\"025-1234\"}],"
                + "\"basicClazzList\":[{\"id\":\"c1\",\"name\":\"计科1班\"}]}]}]}");
        AddressAcademicListActivity activity = Robolectric.buildActivity(AddressAcademicListActivity.class,
                new Intent(app, AddressAcademicListActivity.class).putExtra("id", "f1").putExtra("title", "信息学院")).setup().get();
        server.idleUntil(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.GONE);

        // The major's row shows its 40dp icon and name on screen, and a tap opens it to its people.
        Tap.layout(activity);
        RecyclerView rows = activity.findViewById(R.id.recyclerViewDepartment);
        View major = rows.getChildAt(0);
        assertRowFits(major);
        major.performClick();
        Tap.layout(activity);
        // After the click, the same first row holds a nested list of the major's people, which
        // must now be visible.
        RecyclerView people = rows.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, people.getVisibility());
        View person = people.getChildAt(0);
        assertRowFits(person);
        assertTrue(shows(person, "王老师"));

        // The major's class row shows its icon with the arrow beside it, and a tap asks for the class's students.
        View clazz = ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerViewDepartment)).getChildAt(0);
        // The class list is nested in the expanded major row, separate from the people list.
        assertRowFits(clazz);
        View arrow = clazz.findViewById(R.id.ivEnter);
        ImageView icon = clazz.findViewById(R.id.ivImage);
        assertTrue(icon.getDrawable() != null);
        // The arrow must sit to the right of the icon and start above the icon's bottom edge, so
        // the two share a line.
        assertTrue(arrow.getLeft() > icon.getRight() && arrow.getTop() < icon.getBottom());
        clazz.performClick();
        // The clazzId parameter must be c1, the id of the only class in the reply.
        assertEquals("c1", server.awaitRequest("/service-center-server/mobile/fwdt/v1/phonebook/students").param("clazzId"));
        Tap.layout(activity);
        // The person view is looked up again after the new layout, because the earlier reference
        // may no longer be the row on screen.
        person = ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0);

        // The person's row opens the contact sheet, whose call and close work by finger.
        Thread.sleep(1100);
        person.performClick();
        ShadowLooper.idleMainLooper();
        // get() throws if no dialog fragment is present, so a sheet that failed to open ends the
        // test here.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The sheet's buttons live in the dialog's own window, so taps go through its decor view
        // rather than the activity's.
        View root = sheet.getDialog().getWindow().getDecorView();
        Tap.tap(root, R.id.ivPhoneCall);
        // Tapping call is expected to show this toast rather than start a call.
        assertEquals("无法使用手机按键拨号，请检查SIM卡", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        Tap.tap(root, R.id.tvAction1);
        ShadowLooper.idleMainLooper();
        // After the close action and an idle pass, no dialog fragment may remain attached.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    /** A row is shown within the 720x1280 screen, and its loaded icon keeps to 40dp instead of filling it. */
    private static void assertRowFits(View row) {
        // Density turns dp into pixels; at density 2.0 the icon must be round(40 × 2) = 80 px on
        // each side.
        float density = row.getResources().getDisplayMetrics().density;
        View icon = row.findViewById(R.id.ivImage);
        // The row must be on screen, laid out with some height, and shorter than 200dp.
        assertTrue(row.isShown() && row.getHeight() > 0 && row.getHeight() < 200 * density);
        assertEquals(Math.round(40 * density), icon.getWidth());
        assertEquals(Math.round(40 * density), icon.getHeight());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text exactly equals the given
     * string.
     */
    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Returns at the first child subtree that matches; a leaf that is not a matching TextView
        // yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
