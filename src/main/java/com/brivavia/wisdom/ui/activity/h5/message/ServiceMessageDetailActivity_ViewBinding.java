/*
 * Connects ServiceMessageDetailActivity's annotated fields to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each required id, casts it to TextView, writes it into the activity's package-visible
 * field, and routes header_back clicks to the activity's onClick. unbind nulls those fields and
 * removes the click listener. It may run only once.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ServiceMessageDetailActivity_ViewBinding implements Unbinder {
    private ServiceMessageDetailActivity target;

    /**
     * Holds the header_back view so that unbind can detach its click listener after the activity's
     * field has been cleared.
     */
    private View view7f0903ab;

    public ServiceMessageDetailActivity_ViewBinding(ServiceMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceMessageDetailActivity_ViewBinding(final ServiceMessageDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f0903ab = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession before
        // forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceMessageDetailActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.tvTitle = null;
        target.tvSendTime = null;
        target.tvDesc = null;

        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
