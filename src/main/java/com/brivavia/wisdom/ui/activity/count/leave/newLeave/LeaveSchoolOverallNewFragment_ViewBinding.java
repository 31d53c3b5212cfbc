/*
 * Binds views found in a source view into fields of LeaveSchoolOverallNewFragment, sends
 * filter-icon clicks to its onClick, and on unbind clears those fields and the listener. The
 * constructor fills everything; unbind may run only once afterwards.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolOverallNewFragment_ViewBinding implements Unbinder {
    private LeaveSchoolOverallNewFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field is already null.
     */
    private View ivFilterView;

    public LeaveSchoolOverallNewFragment_ViewBinding(final LeaveSchoolOverallNewFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the description text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // The debouncing listener suppresses repeated clicks in quick succession before forwarding
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaveSchoolOverallNewFragment target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
