/*
 * Binds the detail activity's seven view fields by id and sends clicks on the back icon and on the
 * hit and share containers to the activity's onClick through debouncing listeners. Without an
 * explicit source view it searches the window's decor view. unbind nulls the fields, detaches the
 * three listeners, and throws if it is called again.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenFoodDetailActivity_ViewBinding implements Unbinder {
    private CanteenFoodDetailActivity target;

    /**
     * The clicked views are kept here because llHit and llShare have no field in the activity, and
     * unbind still needs them in order to detach their listeners.
     */
    private View ivBackClick;
    private View llHitClick;
    private View llShareClick;

    public CanteenFoodDetailActivity_ViewBinding(CanteenFoodDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CanteenFoodDetailActivity_ViewBinding(final CanteenFoodDetailActivity target, View source) {
        this.target = target;

        View view;
        // ivBack is both a field and a click source, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
        target.ivHit = Utils.findRequiredViewAsType(source, R.id.ivHit, "field 'ivHit'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRecommendFoodPrice1 = Utils.findRequiredViewAsType(source, R.id.tvRecommendFoodPrice1, "field 'tvRecommendFoodPrice1'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        // Only a method binding is made here, so a missing llHit fails with a message that names
        // onClick rather than a field.
        view = Utils.findRequiredView(source, R.id.llHit, "method 'onClick'");
        llHitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShare, "method 'onClick'");
        llShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CanteenFoodDetailActivity target = this.target;
        // this.target becomes null after the first unbind, so a repeat call throws instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivTopImage = null;
        target.ivHit = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.tvRecommendFoodPrice1 = null;
        target.tvDetail = null;

        // Detaching the listeners drops their references to the activity held by the views.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        llHitClick.setOnClickListener(null);
        llHitClick = null;
        llShareClick.setOnClickListener(null);
        llShareClick = null;
    }
}
