/*
 * Connects ServiceWorkListActivity's @BindView fields and its click handler to the views of the
 * inflated layout, and clears them again later. The constructor looks up each required view by id
 * and fails with a message naming the field if a view is missing or has the wrong type. It also
 * sends clicks on the back and action views to the activity's onClick. unbind undoes all of this
 * and may run only once.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceWorkListActivity_ViewBinding implements Unbinder {
    private ServiceWorkListActivity target;

    private View headerBackView;
    private View btnActionView;

    /**
     * Uses the window's decor view as the root, so the content view has to be set before binding.
     * ServiceWorkListActivity calls setContentView just before ButterKnife.bind.
     */
    public ServiceWorkListActivity_ViewBinding(ServiceWorkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceWorkListActivity_ViewBinding(final ServiceWorkListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // The view is kept so unbind can remove its listener after the target field has been set
        // to null.
        headerBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
        // fast-click guard in the activity's own onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
        btnActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceWorkListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.loadView = null;
        target.btnAction = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        btnActionView.setOnClickListener(null);
        btnActionView = null;
    }
}
