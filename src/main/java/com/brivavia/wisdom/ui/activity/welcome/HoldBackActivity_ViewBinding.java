/*
 * Connects HoldBackActivity to its layout. The constructor looks up every required view in the
 * source view and assigns the activity's fields. It gives the header back, submit and form-row
 * views debouncing listeners that call the activity's onClick. unbind undoes all of this once,
 * clearing the fields and removing the listeners.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HoldBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings were cleared.
     */
    private HoldBackActivity target;

    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    private View headerBackView;
    private View btnApproveView;
    private View rlFormView;

    public HoldBackActivity_ViewBinding(HoldBackActivity target) {
        // Uses the window's decor view, so ids are searched across the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public HoldBackActivity_ViewBinding(final HoldBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from this text
        // in the error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // settled, then forwards the view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
        // rlForm has no field in the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.rlForm, "method 'onClick'");
        rlFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HoldBackActivity target = this.target;
        // A second call throws, so unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.btnApprove = null;
        target.etReason = null;
        target.etContact = null;
        target.etAddress = null;
        target.tvFormTitle = null;

        // Removing the listeners stops the views from keeping the activity reachable through these
        // callbacks.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
        rlFormView.setOnClickListener(null);
        rlFormView = null;
    }
}
