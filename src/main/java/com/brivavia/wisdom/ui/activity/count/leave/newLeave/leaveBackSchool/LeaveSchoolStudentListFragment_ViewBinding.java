/*
 * Wires the fragment's views from an inflated layout into its fields and sends clicks on the
 * filter icon and on the last-page and next-page buttons to the fragment's single onClick handler.
 * The constructor needs the layout to hold every listed id with the expected type, since each
 * required lookup fails with an exception otherwise. The three View fields remember the clickable
 * views so that unbind can detach their listeners again. unbind clears every binding and may be
 * called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class LeaveSchoolStudentListFragment_ViewBinding implements Unbinder {
    private LeaveSchoolStudentListFragment target;

    /**
     * Held only so unbind can remove the listener, because the two page buttons have no field on
     * the fragment.
     */
    private View ivFilterView;
    private View btnLastPageView;
    private View btnNextPageView;

    public LeaveSchoolStudentListFragment_ViewBinding(final LeaveSchoolStudentListFragment target, View view) {
        this.target = target;

        target.nsvContent = Utils.findRequiredViewAsType(view, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
        // The filter icon both fills a field and gets a listener, so it is looked up once as a
        // plain View and then cast; the description names both uses for the error message.
        View view2 = Utils.findRequiredView(view, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view2, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view2;
        // The debouncing listener ignores a quick repeat click, so a double tap does not run
        // onClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(view, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(view, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.bottomXRecyclerView = Utils.findRequiredViewAsType(view,  R.id.bottomXRecyclerView, "field 'bottomXRecyclerView'", XRecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(view, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llListBackground = Utils.findRequiredViewAsType(view, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);

        target.tvPageNumber = Utils.findRequiredViewAsType(view, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
        target.rlPageContent = Utils.findRequiredViewAsType(view, R.id.rlPageContent, "field 'rlPageContent'", RelativeLayout.class);

        // All three listeners call the same onClick, so the fragment must tell the clicked view
        // apart by the view it receives, for example by its id.
        view2 = Utils.findRequiredView(view, R.id.btnLastPage, "method 'onClick'");
        btnLastPageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.btnNextPage, "method 'onClick'");
        btnNextPageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before anything else, so a second unbind sees null and
        // throws instead of clearing twice.
        LeaveSchoolStudentListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nsvContent = null;
            target.ivFilter = null;
            target.topRecyclerView = null;
            target.bottomRecyclerView = null;
            target.bottomXRecyclerView = null;
            target.filterRecyclerView = null;
            target.llListBackground = null;

            target.tvPageNumber = null;
            target.rlPageContent = null;

            // The anonymous listeners capture the fragment, so removing them drops the views'
            // reference to it.
            ivFilterView.setOnClickListener(null);
            ivFilterView = null;

            btnLastPageView.setOnClickListener(null);
            btnLastPageView = null;

            btnNextPageView.setOnClickListener(null);
            btnNextPageView = null;

        }
    }
}
