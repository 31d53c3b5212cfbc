/*
 * Assigns FileSendListActivity's annotated view fields from its layout and routes clicks on the
 * back and right header views to the activity's onClick. The one-argument constructor looks views
 * up under the window's decor view, so the activity must have called setContentView first. unbind
 * reverses every field assignment and detaches both click listeners, and it can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FileSendListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FileSendListActivity target;

    /**
     * The header views are kept so that unbind can remove the listeners installed on them.
     */
    private View headerBackView;
    private View headerRightView;

    public FileSendListActivity_ViewBinding(FileSendListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FileSendListActivity_ViewBinding(final FileSendListActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, this lookup fails with an error that names the field and the method
        // given in the description.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // The debouncing wrapper drops a repeated click that arrives before the first one has
        // finished dispatching, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FileSendListActivity target = this.target;
        // A second unbind fails at once instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;

        target.mMagicIndicator = null;
        target.baseVg = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
