/*
 * Wires WeakPasswordActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, stores it in the matching activity field, and routes
 * clicks on the back item, both eye icons and the submit button to the activity's onClick. The
 * four clickable views are also kept here so unbind can detach their listeners. unbind clears
 * every field it set and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WeakPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private WeakPasswordActivity target;

    private View headerBackView;
    private View npwdShowView;
    private View repwdShowView;
    private View applyView;

    public WeakPasswordActivity_ViewBinding(WeakPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WeakPasswordActivity_ViewBinding(final WeakPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type; the quoted text
        // names the field in that error.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.changePasswordOld = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'changePasswordOld'", EditText.class);
        target.changePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.change_password_new_1, "field 'changePasswordNew1'", EditText.class);
        target.changePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.change_password_new_2, "field 'changePasswordNew2'", EditText.class);
        // The lookup text names both the field and the click method because this view feeds both.
        View view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // dispatched, which stops a double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.npwd_show_iv, "field 'changePassWordShow1' and method 'onClick'");
        target.changePassWordShow1 = Utils.castView(view, R.id.npwd_show_iv, "field 'changePassWordShow1'", ImageView.class);
        npwdShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.repwd_show_iv, "field 'changePassWordShow2' and method 'onClick'");
        target.changePassWordShow2 = Utils.castView(view, R.id.repwd_show_iv, "field 'changePassWordShow2'", ImageView.class);
        repwdShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WeakPasswordActivity target = this.target;
        // A second call fails here rather than touching fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTitle = null;
        target.headerRight = null;
        target.changePasswordOld = null;
        target.changePasswordNew1 = null;
        target.changePasswordNew2 = null;
        target.headerBack = null;
        target.changePassWordShow1 = null;
        target.changePassWordShow2 = null;
        target.baseApplyBtn = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the final target parameter.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        npwdShowView.setOnClickListener(null);
        npwdShowView = null;
        repwdShowView.setOnClickListener(null);
        repwdShowView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
