/*
 * Binds the fragment's annotated view fields to views found in the inflated layout, and routes
 * clicks on the search button to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the click listener, so the fragment no longer holds the views.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class LeaveSchoolHandoverFragment_ViewBinding implements Unbinder {
    private LeaveSchoolHandoverFragment target;

    /**
     * Keeps a reference to the search button so unbind can detach its listener.
     */
    private View view2131296609;

    public LeaveSchoolHandoverFragment_ViewBinding(final LeaveSchoolHandoverFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
        // type, so the layout must contain every one of these ids.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view2131296609 = view;
        // The debouncing listener ignores clicks that arrive too soon after a previous one, so
        // rapid repeated taps start a single search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolHandoverFragment target = this.target;
        // A second unbind is rejected, because a null target marks the bindings as already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.llContent = null;

        // Removing the listener drops the button's reference to the fragment, which the anonymous
        // listener holds.
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
    }
}
