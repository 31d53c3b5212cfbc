/*
 * Attaches AcademicVacationBackLeaveOverallFormFragment to its layout. The constructor resolves
 * the filter ImageView and two RecyclerViews from source, writes them into the fragment, and wires
 * the filter icon's clicks to onClick. Calling unbind clears those fields and detaches the
 * listener, and after that the binding cannot be used again.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicVacationBackLeaveOverallFormFragment_ViewBinding implements Unbinder {
    private AcademicVacationBackLeaveOverallFormFragment target;

    private View ivFilterView;

    public AcademicVacationBackLeaveOverallFormFragment_ViewBinding(final AcademicVacationBackLeaveOverallFormFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        // castView checks that the view already found is an ImageView, so a layout that has a
        // different widget under this id fails at bind time.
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
        AcademicVacationBackLeaveOverallFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call throw the
        // IllegalStateException above.
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;

        // ivFilterView, not target.ivFilter, is used here, because the fragment's field has
        // already been set to null.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
