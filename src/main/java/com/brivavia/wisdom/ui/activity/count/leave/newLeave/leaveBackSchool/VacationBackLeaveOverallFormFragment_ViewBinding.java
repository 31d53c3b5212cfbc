/*
 * Binds the fragment's filter icon and two RecyclerViews from the root view into its fields, and
 * routes icon clicks to the fragment's onClick. unbind nulls those fields and the listener and may
 * run only once.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class VacationBackLeaveOverallFormFragment_ViewBinding implements Unbinder {
    private VacationBackLeaveOverallFormFragment target;

    private View ivFilterView;
    public VacationBackLeaveOverallFormFragment_ViewBinding(final VacationBackLeaveOverallFormFragment target, View source) {
        this.target = target;
        // The icon is looked up once as a View because it fills a field and also gets the
        // listener.
        View view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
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
        VacationBackLeaveOverallFormFragment target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivFilter = null;
            target.topRecyclerView = null;
            target.filterRecyclerView = null;
            // The listener holds the fragment, so clearing it lets the icon drop that reference.
            ivFilterView.setOnClickListener(null);
            ivFilterView = null;
        }
    }
}
