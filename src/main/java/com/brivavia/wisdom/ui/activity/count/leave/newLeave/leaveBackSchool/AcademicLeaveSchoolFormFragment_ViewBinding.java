/*
 * Binds an AcademicLeaveSchoolFormFragment to its views. The filter ImageView and the top and
 * filter RecyclerViews are found in source by id and assigned to the fragment, and clicks on the
 * filter icon go to the fragment's onClick. A single unbind call releases all three references and
 * the listener.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaveSchoolFormFragment_ViewBinding implements Unbinder {
    private AcademicLeaveSchoolFormFragment target;

    private View ivFilterView;

    public AcademicLeaveSchoolFormFragment_ViewBinding(final AcademicLeaveSchoolFormFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so the fragment's onClick is not
        // run several times for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType both requires the view to exist and checks that it is a
        // RecyclerView, and fails with the quoted field name if either check fails.
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AcademicLeaveSchoolFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.filterRecyclerView = null;

        // The listener is removed from the saved view, because the anonymous listener holds a
        // reference to the fragment.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
