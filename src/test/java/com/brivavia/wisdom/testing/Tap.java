package com.brivavia.wisdom.testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Taps a control the way a finger can: the screen is laid out at 720x1280 first, and the tap fails
 * unless the control is shown, measures more than 0, stands whole on the screen (or in a list or
 * scroll view, that a person scrolls) and shows a word (its own or a label inside it) or an image.
 */
public final class Tap {
    private Tap() {
    }

    /** Lays the screen out in a 720x1280 window, as a phone shows it. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays a window's root (a screen's, a dialog's or a sheet's) out at 720x1280. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Scrolls the screen's list (R.id.recyclerView) up a little and then down to its end, as a finger does. */
    public static void scrollToEnd(Activity activity) {
        layout(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** Taps a control inside a window's root: a dialog's or a bottom sheet's decor view, for one. */
    public static void tap(View root, int id) {
        layout(root);
        View view = root.findViewById(id);
        String name = root.getResources().getResourceEntryName(id);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " measures 0", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " stands off the 720x1280 screen", onScreen(root, view));
        assertTrue(name + " shows no word", showsSomething(view));
        view.performClick();
    }

    /** Taps this row of a window by finger and picks the item at this place in the list dialog it opens. */
    public static void pick(View root, int row, int item) {
        CountScreens.freshTap();
        tap(root, row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(dialog.getWindow().getDecorView());
        dialog.getRecyclerView().getChildAt(item).performClick();
    }

    private static boolean onScreen(View root, View view) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            if (v.getParent() instanceof ScrollView || v.getParent() instanceof NestedScrollView
                    || v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView) {
                return true;
            }
        }
        // the box is read in the view's own content coordinates, which its scroll moves
        Rect at = new Rect(view.getScrollX(), view.getScrollY(),
                view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(view, at);
        return new Rect(0, 0, 720, 1280).contains(at);
    }

    private static boolean showsSomething(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
