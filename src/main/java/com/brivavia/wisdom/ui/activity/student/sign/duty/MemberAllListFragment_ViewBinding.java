/*
 * Connects the fragment's view fields to the inflated layout and sends taps on the search button
 * to the fragment's onClick. The constructor looks up each view by id and fails at once if one is
 * missing or has the wrong type. unbind reverses this once, clearing the fields and the click
 * listener, and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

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

public class MemberAllListFragment_ViewBinding implements Unbinder {
    private MemberAllListFragment target;

    /**
     * Kept so that unbind can detach the click listener from the search button.
     */
    private View view;

    public MemberAllListFragment_ViewBinding(final MemberAllListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        // The debouncing listener drops rapid repeated taps, so a double tap does not start two
        // searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MemberAllListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        view.setOnClickListener(null);
        view = null;
    }
}
