/*
 * Connects a class-info fragment to the views of its inflated layout and later detaches them. The
 * constructor finds five required views by id, casts each to its declared type and stores it in
 * the target's fields. It then routes clicks on the filter icon to target.onClick. unbind clears
 * those fields and the click listener, and calling it a second time throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalClassInfoOverallFragment_ViewBinding implements Unbinder {
    private StudentGlobalClassInfoOverallFragment target;

    /**
     * Kept apart from target.ivFilter so unbind can still reach the icon to remove its listener
     * after the target's fields are cleared.
     */
    private View ivFilterView;

    public StudentGlobalClassInfoOverallFragment_ViewBinding(StudentGlobalClassInfoOverallFragment target, View source) {
        this.target = target;

        target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // The debouncing listener drops a click that arrives too soon after the previous one, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentGlobalClassInfoOverallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTopSearchContent = null;
        target.ivFilter = null;
        target.topRecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;

        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
