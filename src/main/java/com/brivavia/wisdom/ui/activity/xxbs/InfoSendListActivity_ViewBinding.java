/*
 * Finds the list screen's header, tab indicator and pager in a root view and stores them in the
 * activity's fields. Clicks on the back and right header views go to the activity's onClick. The
 * single-argument constructor uses the window's decor view, so the content view must already be
 * set. unbind nulls those fields, detaches both listeners, and throws if it is called a second
 * time.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InfoSendListActivity_ViewBinding implements Unbinder {
    private InfoSendListActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View view7f0903ab;
    private View view7f0903ad;

    public InfoSendListActivity_ViewBinding(InfoSendListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InfoSendListActivity_ViewBinding(final InfoSendListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails here with an error carrying this description, instead of leaving a
        // null field to fail later.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f0903ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        // header_right gets a listener even though the activity hides it; a view that is gone
        // receives no taps.
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InfoSendListActivity target = this.target;
        // A null target means unbind already ran, and this is checked before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Dropping the listeners releases the anonymous classes that hold the activity.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
    }
}
