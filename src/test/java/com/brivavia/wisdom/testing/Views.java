package com.brivavia.wisdom.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;


/**
 * Finds a shown text. List rows are bound through each RecyclerView's own adapter (the plain layouts
 * give some lists no room to lay rows out), so a row's text and click listener are those the app sets.
 */
public final class Views {
    private Views() {
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The load-more listener a list calls when a finger scrolls it to its end. */
    public static XRecyclerView.LoadingListener loadingListener(View list) {
        try {
            Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
            listener.setAccessible(true);
            return (XRecyclerView.LoadingListener) listener.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row (the top of the bound item view) that holds this view. */
    public static View row(View view) {
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Taps a ButterKnife-bound view. ButterKnife drops a tap while its static flag waits for a main-looper
     * post; a test that ended before that post ran leaves the flag down for every later test in the JVM.
     */
    public static void click(View view) {
        try {
            StandInRule.resetTapGuards();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                try {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    if (holder.itemView.getParent() == null) {
                        TextView found = find(holder.itemView, text);
                        if (found != null) {
                            return found;
                        }
                    }
                } catch (RuntimeException ignored) {
                    // header and footer rows of wrapping adapters
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
