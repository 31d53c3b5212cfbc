/*
 * Fills ServiceQRCodeShowLoginEnsureActivity's six view fields from its window by id. The back,
 * login and cancel views get debounced click listeners that all forward to the activity's onClick,
 * which tells them apart by view id. Those three views are also kept here so unbind can detach
 * their listeners. unbind then nulls the activity fields and this binding's own references, and a
 * second call throws.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ServiceQRCodeShowLoginEnsureActivity_ViewBinding implements Unbinder {
    private ServiceQRCodeShowLoginEnsureActivity target;

    private View headerBackView;
    private View tvLoginView;
    private View tvCancelView;

    public ServiceQRCodeShowLoginEnsureActivity_ViewBinding(ServiceQRCodeShowLoginEnsureActivity target) {
        // The decor view is searched, so the activity must set its content view first.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceQRCodeShowLoginEnsureActivity_ViewBinding(final ServiceQRCodeShowLoginEnsureActivity target, View source) {
        this.target = target;

        View view;
        // The header_back view is stored in the field headBack, and the description names that
        // field in any binding error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headBack' and method 'onClick'");
        target.headBack = Utils.castView(view, R.id.header_back, "field 'headBack'", TextView.class);
        headerBackView = view;
        // Each clickable view gets its own listener instance, which debounces rapid repeat taps
        // before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // headerTitle, ivImage and tvNotice are bound without listeners.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind throws
        // instead of clearing twice.
        ServiceQRCodeShowLoginEnsureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBack = null;
        target.headerTitle = null;
        target.ivImage = null;
        target.tvLogin = null;
        target.tvCancel = null;
        target.tvNotice = null;

        // Listeners are removed before the references are dropped, so later taps can no longer
        // reach the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
