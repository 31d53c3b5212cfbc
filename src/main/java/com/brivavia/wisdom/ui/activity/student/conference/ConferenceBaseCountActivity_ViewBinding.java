/*
 * Connects ConferenceBaseCountActivity's annotated view fields to views in its layout, and routes
 * clicks on the back and right header views to the activity's onClick, using ButterKnife's
 * helpers. unbind undoes every field assignment and listener, and it may run only once per
 * instance.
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

public class ConferenceBaseCountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are gone.
     */
    private ConferenceBaseCountActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the activity fields
     * are cleared.
     */
    private View headerBackView;
    private View headerRightView;

    public ConferenceBaseCountActivity_ViewBinding(ConferenceBaseCountActivity target) {
        // The decor view only contains the header views after setContentView, which is why the
        // activity binds right after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    public ConferenceBaseCountActivity_ViewBinding(final ConferenceBaseCountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handed on, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one call.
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
        ConferenceBaseCountActivity target = this.target;
        // A second call fails loudly instead of clearing already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held by
        // the views.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
