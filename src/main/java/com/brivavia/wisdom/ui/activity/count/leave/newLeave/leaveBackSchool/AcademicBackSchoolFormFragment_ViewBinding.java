/*
 * Connects an AcademicBackSchoolFormFragment to the views inside a given root view. The
 * constructor looks up the filter icon and two RecyclerViews by id, stores them on the fragment's
 * fields, and sends filter clicks to the fragment's onClick. unbind undoes this once by clearing
 * those fields and removing the click listener.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicBackSchoolFormFragment_ViewBinding implements Unbinder {
    private AcademicBackSchoolFormFragment target;

    private View ivFilterView;

    public AcademicBackSchoolFormFragment_ViewBinding(final AcademicBackSchoolFormFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        // The view is kept here as well, so unbind can still remove its listener after the
        // fragment's field has been cleared.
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
        AcademicBackSchoolFormFragment target = this.target;
        // Because target is nulled next, a second unbind fails here instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;

        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
