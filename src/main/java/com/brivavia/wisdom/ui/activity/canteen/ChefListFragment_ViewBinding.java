/*
 * Connects ChefListFragment's view fields and click handlers to the inflated layout and releases
 * them again in unbind. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it on the target. llBack and llLocation also get debounced listeners that
 * forward to target.onClick, and these views are kept so unbind can detach the listeners. Only one
 * unbind call is allowed.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ChefListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private ChefListFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View llBackClickView;

    private View llLocationClickView;

    public ChefListFragment_ViewBinding(ChefListFragment target, View source) {
        this.target = target;

        View view;
        // Looks up the view that needs both a field and a click handler. The description text
        // appears in the error ButterKnife raises if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view,R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        // Debounced listener that forwards to the fragment's shared onClick, where the id of the
        // clicked view picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source,R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source,R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onClick'");
        target.llLocation = Utils.castView(view,R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        llLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source,R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source,R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source,R.id.etSearch, "field 'etSearch'", EditText.class);
        target.loadView = Utils.findRequiredViewAsType(source,R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source,R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChefListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.ivBack = null;
        target.tvListTitle = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.llSearch = null;
        target.etSearch = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        // Removing the listeners stops these views from holding a reference back to the fragment
        // through the anonymous listener.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        llLocationClickView.setOnClickListener(null);
        llLocationClickView = null;
    }
}
