/*
 * Binds a LeaveSchoolStudentListFragment to its inflated layout with ButterKnife helpers: the
 * constructor looks up six views by id, stores them in the fragment's fields, and sends clicks on
 * ivFilter, btnLastPage and btnNextPage to the fragment's one onClick method. unbind undoes each
 * step and may run only once; after it the fragment's bound fields are null.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolStudentListFragment_ViewBinding implements Unbinder {
    private LeaveSchoolStudentListFragment target;

    /**
     * Clickable views are also kept here so unbind can detach their listeners; btnLastPage and
     * btnNextPage have no fragment field at all.
     */
    private View ivFilterView;
    private View btnLastPageView;
    private View btnNextPageView;

    public LeaveSchoolStudentListFragment_ViewBinding(final LeaveSchoolStudentListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method if the
        // layout lacks this id, so a renamed id fails at bind time.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched; onClick receives the clicked view, so the fragment can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
        btnLastPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
        btnNextPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolStudentListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;
        target.llListBackground = null;
        target.tvPageNumber = null;

        // Each anonymous listener holds the fragment, so clearing them stops the views from
        // keeping it alive.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        btnLastPageView.setOnClickListener(null);
        btnLastPageView = null;
        btnNextPageView.setOnClickListener(null);
        btnNextPageView = null;
    }
}
