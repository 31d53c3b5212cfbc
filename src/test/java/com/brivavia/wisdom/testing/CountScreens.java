package com.brivavia.wisdom.testing;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.StartActUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Opens statistics screens the way the app does and reads what they show. */
public final class CountScreens {
    private CountScreens() {
    }

    /** Logs in a teacher whose role codes the statistics screens read (e.g. "167" school level). */
    public static void teacher(String roleValue) {
        RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putInt("role", 1).putString("role_value", roleValue).putString("cid", "T001").commit();
    }

    /** The intent the app's callers send to the statistics host. */
    public static Intent host(String title, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), CountBaseFunctionActivity.class)
                .putExtra("title", title).putExtra("type", type);
    }

    /** The screen a StartActUtils code opens (past the app's one-second tap guard). */
    public static Intent fromCode(String code) {
        freshTap();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(from, code);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The host's page switcher. */
    public static ViewPager pager(CountBaseFunctionActivity activity) {
        return activity.findViewById(R.id.base_vg);
    }

    /** Starts the statistics host with this intent. */
    public static CountBaseFunctionActivity open(Intent intent) {
        return Robolectric.buildActivity(CountBaseFunctionActivity.class, intent).setup().get();
    }

    /** The view of the host's page that shows a fragment of this class. */
    public static View page(CountBaseFunctionActivity activity, Class<?> fragmentClass) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + fragmentClass.getSimpleName());
    }

    /** Asks a page's counts again as a user does: its filter icon, then 确定 in the filter sheet. */
    public static void filterAgain(StandInRule server, CountBaseFunctionActivity activity) {
        freshTap();
        Tap.tap(activity, R.id.ivFilter);
        server.idleUntil(() -> filterSheet(activity) != null);
        freshTap();
        Tap.tap(filterSheet(activity).getDialog().getWindow().getDecorView(), R.id.btnEnsure);
    }

    /** The page's open filter sheet, once its view is made; null before. */
    public static DialogFragment filterSheet(CountBaseFunctionActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchStudentInfoBottomSheetFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** How many rows the first class record of a page's bottom list shows for its students (header row included). */
    public static int classStudentRows(View page) {
        texts(page);
        RecyclerView classes = page.findViewById(R.id.bottomRecyclerView);
        return ((RecyclerView) classes.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The first row of this list that a 720x1280 screen shows with a height, or null. */
    public static View rowOnScreen(Activity activity, View list, int rowViewId) {
        Tap.layout(activity);
        int[] at = new int[2];
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            row.getLocationInWindow(at);
            if (row.findViewById(rowViewId) != null && row.getHeight() > 0 && at[1] < 1280) {
                return row;
            }
        }
        return null;
    }

    /** Every text on the screen, joined with '|'. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text shown in this view, joined with '|'. */
    public static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The app ignores a tap within a second of the last one; tests tap as a user would, later. */
    public static void freshTap() {
        // ButterKnife's click listeners also drop a second click until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            StandInRule.resetTapGuards();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing this text, or the nearest clickable view around it. */
    public static void tapText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        freshTap();
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not clickable");
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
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

    /** Taps a cell of a statistics table as its column's click listener receives it. */
    @SuppressWarnings("unchecked")
    public static void tapCell(SmartTable<?> table, int col, int row) {
        freshTap();
        Column column = table.getTableData().getColumns().get(col);
        column.getOnColumnItemClickListener().onClick(column, column.format(row), column.getDatas().get(row), row);
    }

    /** The screen the app opened last. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
