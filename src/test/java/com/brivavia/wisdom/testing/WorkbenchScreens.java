package com.brivavia.wisdom.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.utils.StartActUtils;

import org.robolectric.Robolectric;

/** Opens a job's screen as the workbench does, and looks for text on it. */
public final class WorkbenchScreens {
    private WorkbenchScreens() {
    }

    /** Taps the workbench entry with this code (past the one-second tap guard) and starts what it opens. */
    public static Activity open(String code) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(host, code);
        return start(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the screen out (so lists bind their rows) and tells whether a shown text contains this. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow(), text);
    }

    public static boolean shows(Window window, String text) {
        View root = window.getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return contains(root, text);
    }

    /** Binds each row of the list afresh (a list inside a pager may not be laid out here) and looks in it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean rowsContain(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (contains(holder.itemView, text, false)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, String text) {
        return contains(view, text, true);
    }

    private static boolean contains(View view, String text, boolean attached) {
        if (attached ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (attached && view instanceof RecyclerView && rowsContain((RecyclerView) view, text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text, attached)) {
                    return true;
                }
            }
        }
        return false;
    }
}
