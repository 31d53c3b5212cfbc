/*
 * Connects a RegisterClassInfoOverallFragment to its inflated layout. The constructor looks up
 * five views by id, assigns them to the fragment's fields, and sends filter-icon taps to
 * target.onClick. Each lookup is required, so a layout that lacks any of these ids makes
 * construction fail. unbind reverses this by nulling the fields and detaching the click listener,
 * and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterClassInfoOverallFragment_ViewBinding implements Unbinder {
    private RegisterClassInfoOverallFragment target;

    private View ivFilterClickView;
    public RegisterClassInfoOverallFragment_ViewBinding(final RegisterClassInfoOverallFragment target, View source) {
        this.target = target;

        target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        // The view is kept here as well as in the fragment field, so unbind can still detach its
        // listener after it has cleared ivFilter.
        ivFilterClickView = view;
        // The debouncing listener collapses rapid repeat taps, so the fragment's onClick runs once
        // for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RegisterClassInfoOverallFragment target = this.target;
        // target is nulled on the first call, so a second unbind on the same binding throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTopSearchContent = null;
        target.ivFilter = null;
        target.topRecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;

        // Detaching the listener removes the anonymous listener's reference to the fragment, which
        // it captured as target.
        ivFilterClickView.setOnClickListener(null);
        ivFilterClickView = null;
    }
}
