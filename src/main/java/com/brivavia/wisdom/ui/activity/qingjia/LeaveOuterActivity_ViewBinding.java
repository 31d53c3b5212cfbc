/*
 * Connects a LeaveOuterActivity to its header, tab indicator and pager views. The constructor
 * fills five fields and sends clicks on the back and right header buttons to the activity's
 * onClick. unbind clears the fields, removes both listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaveOuterActivity_ViewBinding implements Unbinder {
    private LeaveOuterActivity target;

    private View view7f090377;
    private View view7f090379;

    /**
     * Searches from the window's decor view, so any id in the activity layout can be found.
     */
    public LeaveOuterActivity_ViewBinding(LeaveOuterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, with the quoted text
     * naming the field.
     */
    public LeaveOuterActivity_ViewBinding(final LeaveOuterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The indicator and the pager are only assigned to fields and receive no listener.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled, so a repeated call hits the null check
        // and throws.
        LeaveOuterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Only the two header buttons had listeners, so only they are detached.
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
    }
}
