/*
 * Binds RegisterOverallFragment's filter icon, five recycler views, a top selector layout and a
 * term text view to views under a source root. Two of them, ivFilter and rlTopSelect, also route
 * debounced clicks to the fragment's onClick, and their views are kept here for listener removal.
 * Construction requires every id to exist in the inflated layout; unbind clears all eight fields
 * and both listeners, once.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterOverallFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; a second unbind throws.
     */
    private RegisterOverallFragment target;

    private View viewIvFilter;

    /**
     * Second stored click source, kept so unbind can detach it.
     */
    private View viewRlTopSelect;

    public RegisterOverallFragment_ViewBinding(final RegisterOverallFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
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
        // Same pattern as ivFilter: one required lookup, a cast to RelativeLayout for the field,
        // and the raw view kept for its listener.
        view = Utils.findRequiredView(source, R.id.rlTopSelect, "field 'rlTopSelect' and method 'onClick'");
        target.rlTopSelect = Utils.castView(view, R.id.rlTopSelect, "field 'rlTopSelect'", RelativeLayout.class);
        viewRlTopSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field binding with no listener.
        target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterOverallFragment target = this.target;
        // Read into a local first so the fields can still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.top2RecyclerView = null;
        target.top3RecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;
        target.rlTopSelect = null;
        target.tvTermSelect = null;

        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        // Skipping this would leave the anonymous listener, and through it the fragment,
        // referenced from the view.
        viewRlTopSelect.setOnClickListener(null);
        viewRlTopSelect = null;
    }
}
