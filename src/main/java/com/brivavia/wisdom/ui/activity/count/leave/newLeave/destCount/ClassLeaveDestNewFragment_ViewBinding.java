/*
 * Connects ClassLeaveDestNewFragment to its layout: the constructor stores ivFilter,
 * topRecyclerView and filterRecyclerView on the fragment and routes debounced ivFilter clicks to
 * its onClick. unbind nulls those fields and detaches the listener; it throws if called a second
 * time.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassLeaveDestNewFragment_ViewBinding implements Unbinder {
    private ClassLeaveDestNewFragment target;

    /**
     * Held only so unbind can clear the listener later.
     */
    private View ivFilterView;

    public ClassLeaveDestNewFragment_ViewBinding(final ClassLeaveDestNewFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time with an IllegalStateException if ivFilter is absent or is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassLeaveDestNewFragment target = this.target;
        // target doubles as the "still bound" flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;

        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
