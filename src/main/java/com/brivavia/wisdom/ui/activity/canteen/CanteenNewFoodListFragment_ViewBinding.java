/*
 * Connects CanteenNewFoodListFragment's view fields and click handlers to the inflated layout, and
 * later undoes that. The constructor finds each required view by id, and Utils reports a missing
 * or wrongly typed view using the given description. It assigns the fragment's package-private
 * fields and puts debounced click listeners on llBack and llLocation that forward to the
 * fragment's onClick. unbind clears the fields and listeners and may be called only once.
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

public class CanteenNewFoodListFragment_ViewBinding implements Unbinder {
    private CanteenNewFoodListFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View llBackView;
    private View llLocationView;

    public CanteenNewFoodListFragment_ViewBinding(CanteenNewFoodListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onClick'");
        target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second unbind sees
        // null and throws.
        CanteenNewFoodListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBack = null;
        target.ivBack = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.llSearch = null;
        target.etSearch = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        // Removing the listeners stops the views from keeping a reference to the fragment.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llLocationView.setOnClickListener(null);
        llLocationView = null;
    }
}
