/*
 * Fills the activity's annotated view fields by looking them up by id under a root view. It sends
 * back and right header clicks to the activity's onClick through a debouncing listener. unbind
 * clears those fields and detaches both listeners, and it can run only once.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AddressDepartmentListActivity_ViewBinding implements Unbinder {
    private AddressDepartmentListActivity target;

    private View headerBackView;
    private View headerRightView;

    public AddressDepartmentListActivity_ViewBinding(AddressDepartmentListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public  AddressDepartmentListActivity_ViewBinding(final AddressDepartmentListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing. The description string only names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        // Kept so unbind can remove the click listener from this view.
        headerBackView = view;
        // The debouncing base class drops repeated clicks that come right after one another before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewDepartment = Utils.findRequiredViewAsType(source, R.id.recyclerViewDepartment, "field 'recyclerViewDepartment'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        AddressDepartmentListActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call takes the "already cleared" branch above.
        this.target = null;
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.recyclerView = null;
        target.recyclerViewDepartment = null;
        target.rlNoData = null;
        target.loadView = null;

        // Detaching the listeners drops the view's anonymous class and, with it, its captured
        // reference to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
