/*
 * Binds RegisterStudentListFragment's search box, search bar, loading view, two lists and
 * empty-state layout to its fields, and sends taps on the search button to the fragment's onClick.
 * unbind clears those fields and removes the button listener. Each lookup throws if its id is
 * missing, so the source view must contain all seven ids.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class RegisterStudentListFragment_ViewBinding implements Unbinder {
    private RegisterStudentListFragment target;

    /**
     * Kept only so unbind can detach the search button's listener, since the button has no
     * fragment field.
     */
    private View searchButtonView;

    public RegisterStudentListFragment_ViewBinding(RegisterStudentListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);

        View view;
        // The debouncing listener drops rapid repeat taps on the search button before they reach
        // onClick.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterStudentListFragment tempTarget = this.target;
        // A second unbind finds target already null and throws.
        if (tempTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        tempTarget.etSearch = null;
        tempTarget.lin = null;
        tempTarget.loadView = null;
        tempTarget.recyclerView = null;
        tempTarget.rlNoData = null;
        tempTarget.filterRecyclerView = null;

        // Removing the listener also releases the anonymous class's captured reference to the
        // fragment.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
