/*
 * Binds the activity's tab indicator and pager fields by id, searching the window's decor view
 * when no source view is given. unbind nulls both fields and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CanteenBaseFunctionActivity_ViewBinding implements Unbinder {

    private CanteenBaseFunctionActivity target;

    public CanteenBaseFunctionActivity_ViewBinding(CanteenBaseFunctionActivity target) {
        // The decor view holds the whole window, so it contains the ids inflated by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CanteenBaseFunctionActivity_ViewBinding(CanteenBaseFunctionActivity target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CanteenBaseFunctionActivity target = this.target;
        // Guards against a second unbind, because this.target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.baseVg = null;
    }
}
