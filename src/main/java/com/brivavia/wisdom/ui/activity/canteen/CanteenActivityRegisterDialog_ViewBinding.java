/*
 * Looks up the register dialog's views by id inside a given source view and stores them in the
 * dialog's fields. It also sends clicks on both action buttons to the dialog's single onClick. The
 * constructor must run before the dialog reads those fields. unbind undoes this exactly once by
 * nulling the fields and detaching the listeners. Every lookup is required, so a missing id or a
 * view of the wrong type fails with the quoted field name in the message.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;

public class CanteenActivityRegisterDialog_ViewBinding implements Unbinder {
    private CanteenActivityRegisterDialog target;

    /**
     * These hold the clicked views so that unbind can still detach their listeners after the
     * target's button fields have been set to null.
     */
    private View btnAction1Click;
    private View btnAction2Click;

    /**
     * Takes an explicit source view instead of defaulting to a window's decor view, so the caller
     * decides which view tree is searched.
     */
    public CanteenActivityRegisterDialog_ViewBinding(final CanteenActivityRegisterDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle1, "field 'tvItemTitle1'", RequiredTextView.class);
        target.etItemContent1 = Utils.findRequiredViewAsType(source, R.id.etItemContent1, "field 'etItemContent1'", EditText.class);
        target.tvItemTitle2 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle2, "field 'tvItemTitle2'", TextView.class);
        target.etItemContent2 = Utils.findRequiredViewAsType(source, R.id.etItemContent2, "field 'etItemContent2'", EditText.class);
        // The view is found as a plain View first so that the same instance serves as both the
        // typed field and the click source.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1Click = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap calls onClick only
        // once; both buttons share one handler, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clTopTitleContent = Utils.findRequiredViewAsType(source, R.id.clTopTitleContent, "field 'clTopTitleContent'", ConstraintLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the fields still be cleared,
        // while any later call sees null and throws instead of clearing twice.
        CanteenActivityRegisterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvItemTitle1 = null;
        target.etItemContent1 = null;
        target.tvItemTitle2 = null;
        target.etItemContent2 = null;
        target.btnAction1 = null;
        target.btnAction2 = null;
        target.clTopTitleContent = null;
        target.ivStatus = null;

        // Removing the listeners drops the anonymous classes' references to the dialog held by the
        // button views.
        btnAction1Click.setOnClickListener(null);
        btnAction1Click = null;
        btnAction2Click.setOnClickListener(null);
        btnAction2Click = null;
    }
}
