/*
 * Binds an AcademicRegisterOverallFragment's view fields to views found under a source root and
 * routes the filter icon's clicks to the fragment's onClick; unbind reverses both. Every lookup is
 * required, so the constructor must run after the layout holding all six ids is inflated. unbind
 * may run only once, and it clears the fragment's fields so destroyed views are not kept alive.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicRegisterOverallFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this doubles as the already-cleared flag.
     */
    private AcademicRegisterOverallFragment target;

    private View viewIvFilter;

    public AcademicRegisterOverallFragment_ViewBinding(final AcademicRegisterOverallFragment target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same instance becomes both the typed field and
        // the click source kept in viewIvFilter.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // Debounced, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
        target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AcademicRegisterOverallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.filterRecyclerView = null;
        target.topRecyclerView = null;
        target.top2RecyclerView = null;
        target.top3RecyclerView = null;
        target.bottomRecyclerView = null;

        // Detaching the listener drops its captured reference to the fragment.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
    }
}
