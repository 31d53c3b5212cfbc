/*
 * Connects ConferenceListActivity's annotated fields to its layout's views and forwards clicks on
 * the back and right header views to the activity's onClick. The work is done with ButterKnife's
 * required-view lookups and debouncing listeners. unbind clears the fields and listeners and
 * refuses a second call.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConferenceListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and used there to detect a repeated call.
     */
    private ConferenceListActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View headerBackView;
    private View headerRightView;

    public ConferenceListActivity_ViewBinding(ConferenceListActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ConferenceListActivity_ViewBinding(final ConferenceListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, with this text naming what needed the view.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // Rapid repeat taps are collapsed by the debouncing listener before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title view has no click handler, so it is fetched and cast in a single step.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ConferenceListActivity target = this.target;
        // The target is nulled below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
