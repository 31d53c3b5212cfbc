/*
 * Binds LegalityReviewActivity's header, tab indicator and pager views to its fields, and forwards
 * clicks on the back and right header views to its onClick. Each view is found by id under a
 * source view and cast to the field's type. The two clickable views are also held here so unbind
 * can drop their listeners. unbind clears every field and listener and throws if it is called a
 * second time.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LegalityReviewActivity_ViewBinding implements Unbinder {
    private LegalityReviewActivity target;

    /**
     * Held only for unbind, which must clear the listeners set on these views.
     */
    private View headerBackView, headerRightView;


    public LegalityReviewActivity_ViewBinding(LegalityReviewActivity target) {
        // Searches the decor view, so setContentView must have run first; LegalityReviewActivity
        // calls ButterKnife.bind right after it.
        this(target, target.getWindow().getDecorView());
    }

    public LegalityReviewActivity_ViewBinding(final LegalityReviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });


        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);

        // header_right gets a click listener even though the activity sets it GONE; its clicks
        // reach onClick only while it is shown.
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });


        // A layout without base_mi or base_vg fails here with an exception naming the missing
        // field.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LegalityReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;

        target.mMagicIndicator = null;
        target.baseVg = null;

        // Detaching the listeners drops their references to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;

    }
}
