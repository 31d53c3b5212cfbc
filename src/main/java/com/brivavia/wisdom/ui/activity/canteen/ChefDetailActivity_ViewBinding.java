/*
 * Finds ChefDetailActivity's annotated views under a root view and assigns them to its fields.
 * Clicks on ivBack and clShopContent go to onClick through DebouncingOnClickListener. The
 * one-argument constructor uses the activity window's decor view as that root. unbind nulls every
 * field, removes both listeners and clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivavia.wisdom.R;

public class ChefDetailActivity_ViewBinding implements Unbinder {
    private ChefDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View ivBackView;
    private View clShopContentView;

    public ChefDetailActivity_ViewBinding(ChefDetailActivity activity) {
        // The decor view contains the content set with setContentView, so ids from the activity
        // layout are found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChefDetailActivity_ViewBinding(ChefDetailActivity target, View source) {
        this.target = target;

        View view;
        // ivBack and clShopContent serve as both fields and click sources, so each is looked up as
        // a plain View, cast for its field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Filters rapid repeat clicks before onClick; the shop block also passes through the
        // activity's own isFastClickAction check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and type-checked in one call; a missing view or a
        // wrong type throws during binding.
        target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clShopContent, "field 'clShopContent' and method 'onClick'");
        target.clShopContent = Utils.castView(view, R.id.clShopContent, "field 'clShopContent'", ConstraintLayout.class);
        clShopContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvShopPosition = Utils.findRequiredViewAsType(source, R.id.tvShopPosition, "field 'tvShopPosition'", TextView.class);
        // The layout view must be a ShapeableImageView, or the type check throws.
        target.ivShopDetail = Utils.findRequiredViewAsType(source, R.id.ivShopDetail, "field 'ivShopDetail'", ShapeableImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        ChefDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any later call fails the check above.
        this.target = null;


        target.ivBack = null;
        target.ivTopImage = null;
        target.tvTitle = null;
        target.clShopContent = null;
        target.tvShopName = null;
        target.tvShopPosition = null;
        target.ivShopDetail = null;
        target.tvDetail = null;

        // Removing the listeners releases their captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clShopContentView.setOnClickListener(null);
        clShopContentView = null;
    }
}
