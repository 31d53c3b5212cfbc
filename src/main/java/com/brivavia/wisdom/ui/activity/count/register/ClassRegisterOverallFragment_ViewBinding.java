/*
 * Attaches ClassRegisterOverallFragment's image and recycler fields to views inside a source root,
 * and sends filter icon clicks to the fragment's onClick; unbind undoes both. Each lookup is
 * required and throws when its id is missing from the inflated layout, so binding must follow
 * inflation. The binding is one-shot: target is nulled on unbind, and a second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassRegisterOverallFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, which is how a repeated unbind is detected.
     */
    private ClassRegisterOverallFragment target;

    /**
     * Separate handle on the filter view so its listener can still be removed after the fragment's
     * field is nulled.
     */
    private View viewIvFilter;

    public ClassRegisterOverallFragment_ViewBinding(final ClassRegisterOverallFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // The anonymous listener captures target, so it must be removed on unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
        target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassRegisterOverallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.top2RecyclerView = null;
        target.top3RecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;

        // Removing the listener drops the captured reference to the fragment.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
    }
}
