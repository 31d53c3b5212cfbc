/*
 * Binds AcademicLeaveDestFormFragment to its layout with ButterKnife helpers: ivFilter,
 * filterRecyclerView and topRecyclerView are found by id and stored on the fragment, and clicks on
 * ivFilter go to its onClick. unbind clears those fields and the listener, and a second call
 * throws.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaveDestFormFragment_ViewBinding implements Unbinder {
    private AcademicLeaveDestFormFragment target;

    /**
     * Kept so unbind can remove the click listener, which holds a reference to the fragment.
     */
    private View ivFilterView;

    public AcademicLeaveDestFormFragment_ViewBinding(final AcademicLeaveDestFormFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes binding fail at once with an IllegalStateException
        // naming the field.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AcademicLeaveDestFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.filterRecyclerView = null;
        target.topRecyclerView = null;

        // Removing the listener drops the last link from the view back to the fragment.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
