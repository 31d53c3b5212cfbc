/*
 * Wires the views of a ServiceMessageListActivity into its fields and sends clicks on the back
 * header and the action button to the activity's onClick, then undoes all of it in unbind. The
 * constructor looks up each view by id under a source view, casts it to the field's type and
 * stores it on the target. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once: a second call throws because target is already null.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceMessageListActivity_ViewBinding implements Unbinder {
    private ServiceMessageListActivity target;

    /**
     * Kept only so unbind can clear the listeners set on these two views; the activity's own
     * fields are nulled separately.
     */
    private View headerBackView, btnActionView;


    public ServiceMessageListActivity_ViewBinding(ServiceMessageListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceMessageListActivity_ViewBinding(final ServiceMessageListActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing or the view
        // has the wrong type, so a layout without header_back fails here rather than later with a
        // null field.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it already handled,
        // then hands the clicked view to onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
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
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        ServiceMessageListActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind fail loudly instead of
        // clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;

        target.recyclerView = null;

        target.rlNoData = null;
        target.loadView = null;

        target.btnAction = null;


        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        btnActionView.setOnClickListener(null);
        btnActionView = null;

    }
}
