/*
 * Connects RegisterAcademicStatisticListActivity to its layout. It looks up each required view,
 * stores it in the activity's fields, and routes the back and details header clicks to the
 * activity's onClick through debouncing listeners. unbind reverses this once: it nulls the fields
 * and removes the listeners it set.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterAcademicStatisticListActivity_ViewBinding implements Unbinder {
    private RegisterAcademicStatisticListActivity target;
    /**
     * The two clickable views are kept here so unbind can remove their listeners later.
     */
    private View view7f0903ab;
    private View view7f0903ad;


    public RegisterAcademicStatisticListActivity_ViewBinding(RegisterAcademicStatisticListActivity target) {
        // Uses the window's decor view as the search root, so the activity's setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAcademicStatisticListActivity_ViewBinding(final RegisterAcademicStatisticListActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with an error naming this field and method if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f0903ab = view;
        // A debouncing listener forwards a click only if no other click is being handled, which
        // filters rapid double taps before onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The indicator and pager are only stored; they get no listeners here.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
    }

    @Override
    public void unbind() {
        RegisterAcademicStatisticListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;


        // Clearing the listeners drops the views' references to the activity.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;

    }
}
