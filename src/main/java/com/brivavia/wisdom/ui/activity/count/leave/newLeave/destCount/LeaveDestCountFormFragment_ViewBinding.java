/*
 * Attaches LeaveDestCountFormFragment to its layout: ivFilter, topRecyclerView and
 * filterRecyclerView are found by id and written to the fragment, and each ivFilter click is
 * passed to its onClick. unbind clears the fields and listener, and rejects a repeat call.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveDestCountFormFragment_ViewBinding implements Unbinder {
    private LeaveDestCountFormFragment target;

    /**
     * Saved so the listener set below can be removed in unbind.
     */
    private View ivFilterView;

    public LeaveDestCountFormFragment_ViewBinding(final LeaveDestCountFormFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // Rapid repeat taps are dropped while an earlier click is still pending, so onClick runs
        // once per tap.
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
        LeaveDestCountFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;

        // The listener closes over the fragment, so it is cleared along with the view reference.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
