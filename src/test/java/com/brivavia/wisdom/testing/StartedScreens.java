package com.brivavia.wisdom.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.utils.StartActUtils;

import org.robolectric.Robolectric;



/** Test helper: the Intent the program builds for a function code, and what a started screen shows. */
public final class StartedScreens {
    private StartedScreens() {
    }

    /** The Intent StartActUtils.startActivityUtil builds for this code, past its fast-click guard. */
    public static Intent forCode(String code) throws InterruptedException {
        Thread.sleep(1100);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(host, code);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * ButterKnife drops bound clicks until the main looper runs the re-enable task of the last
     * click; a test that ended before that leaves the static flag off. Call before a bound tap.
     */
    public static void enableBoundClicks() throws ReflectiveOperationException {
        StandInRule.resetTapGuards();
    }

    /**
     * True when a shown TextView under this root reads exactly this text, either laid out or in a
     * row that a list's adapter builds for its data (the stand-in layouts may leave a list no height).
     */
    public static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof RecyclerView && rowShows((RecyclerView) view, text)) {
            return true;
        }
        if (view instanceof AdapterView && rowShows((AdapterView<?>) view, text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean rowShows(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            try {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                if (find(holder.itemView, text)) {
                    return true;
                }
            } catch (RuntimeException headerOrFooter) {
                // rows a wrapping adapter adds for pull-to-refresh are not data rows
            }
        }
        return false;
    }

    private static boolean rowShows(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (find(adapter.getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }
}
