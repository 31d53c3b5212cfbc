/*
 * Binds LeaveStudentDestListFragment to its layout with ButterKnife helpers: five views are found
 * by id and stored on the fragment, and clicks on ivFilter, btnLastPage and btnNextPage all go to
 * the fragment's single onClick, which gets the clicked view. unbind reverses all of this once and
 * throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveStudentDestListFragment_ViewBinding implements Unbinder {
    private LeaveStudentDestListFragment target;

    /**
     * Three clickable views are held here so unbind can detach their listeners; the page buttons
     * exist only here.
     */
    private View ivFilterView;
    private View btnLastPageView;
    private View btnNextPageView;

    public LeaveStudentDestListFragment_ViewBinding(final LeaveStudentDestListFragment target, View source) {
        this.target = target;

        View view;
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
        target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);

        // The page buttons are bound for clicks only; the fragment gets no field for them, so it
        // can tell them apart only by the id of the view passed to onClick.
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
        LeaveStudentDestListFragment target = this.target;
        // Repeat calls reach this check after target was nulled and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;
        target.llListBackground = null;
        target.tvPageNumber = null;

        // Listeners are removed before the views are dropped, since each one references the
        // fragment.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        btnLastPageView.setOnClickListener(null);
        btnLastPageView = null;
        btnNextPageView.setOnClickListener(null);
        btnNextPageView = null;
    }
}
