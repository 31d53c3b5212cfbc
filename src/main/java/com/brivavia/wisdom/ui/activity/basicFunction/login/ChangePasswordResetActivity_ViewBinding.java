/*
 * Binds the views of ChangePasswordResetActivity and wires its clicks, in the ButterKnife pattern.
 * The constructor finds each view by id and stores it in the target's fields. For clickable views
 * it also keeps its own reference and sets a debouncing listener that forwards to target.onClick.
 * unbind undoes both halves: it clears the target's fields, then detaches and drops each stored
 * clickable view. It may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Holds the target only between construction and unbind, so a second unbind can be detected.
 */
public class ChangePasswordResetActivity_ViewBinding implements Unbinder {
    private ChangePasswordResetActivity target;
    /**
     * These nine fields keep each clickable view, including the two with no field on the target,
     * so unbind can detach their listeners later.
     */
    private View showIconClick1;
    private View showIconClick2;
    private View showIconClick3;
    private View clearIconClick1;
    private View clearIconClick2;
    private View clearIconClick3;
    private View sendCodeClick;
    private View headerBackClick;
    private View submitClick;

    /**
     * Uses the activity's window decor view as the search root, so it must run after the content
     * view has been set.
     */
    public ChangePasswordResetActivity_ViewBinding(ChangePasswordResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fails during construction if any required id is missing from the layout or has the wrong
     * widget type, rather than leaving null fields for later.
     */
    public ChangePasswordResetActivity_ViewBinding(final ChangePasswordResetActivity target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable view, because that view is needed both
        // for the cast and for the listener.
        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
        target.etPassword3 = Utils.findRequiredViewAsType(source, R.id.etPassword3, "field 'etPassword3'", EditText.class);
        // Finding the plain View first and then casting it keeps an untyped reference for the
        // listener while the typed one goes into the target field.
        view = Utils.findRequiredView(source, R.id.login_pwd_show_iv, "field 'ivShow' and method 'onClick'");
        target.ivShow = Utils.castView(view, R.id.login_pwd_show_iv, "field 'ivShow'", ImageView.class);
        showIconClick1 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // doClick, and every clickable view here funnels into the same target.onClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pwd_show_iv2, "field 'ivShow2' and method 'onClick'");
        target.ivShow2 = Utils.castView(view, R.id.login_pwd_show_iv2, "field 'ivShow2'", ImageView.class);
        showIconClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pwd_show_iv3, "field 'ivShow3' and method 'onClick'");
        target.ivShow3 = Utils.castView(view, R.id.login_pwd_show_iv3, "field 'ivShow3'", ImageView.class);
        showIconClick3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        clearIconClick1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear2, "field 'ivClear2' and method 'onClick'");
        target.ivClear2 = Utils.castView(view, R.id.ivClear2, "field 'ivClear2'", ImageView.class);
        clearIconClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear3, "field 'ivClear3' and method 'onClick'");
        target.ivClear3 = Utils.castView(view, R.id.ivClear3, "field 'ivClear3'", ImageView.class);
        clearIconClick3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        sendCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // header_back and tvSubmit are bound only for their clicks, so no target field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        headerBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        submitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first makes a second unbind call reach
        // the null check and throw.
        ChangePasswordResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references lets the views be released with the layout even if the
        // activity object outlives it.
        target.headerTitle = null;
        target.etUserName = null;
        target.etCode = null;
        target.etPassword1 = null;
        target.etPassword2 = null;
        target.etPassword3 = null;
        target.ivShow = null;
        target.ivShow2 = null;
        target.ivShow3 = null;
        target.ivClear = null;
        target.ivClear2 = null;
        target.ivClear3 = null;
        target.tvSendCode = null;

        // Each listener's anonymous class captures the target, so it is removed before the stored
        // view reference is dropped.
        showIconClick1.setOnClickListener(null);
        showIconClick1 = null;
        showIconClick2.setOnClickListener(null);
        showIconClick2 = null;
        showIconClick3.setOnClickListener(null);
        showIconClick3 = null;
        clearIconClick1.setOnClickListener(null);
        clearIconClick1 = null;
        clearIconClick2.setOnClickListener(null);
        clearIconClick2 = null;
        clearIconClick3.setOnClickListener(null);
        clearIconClick3 = null;
        sendCodeClick.setOnClickListener(null);
        sendCodeClick = null;
        headerBackClick.setOnClickListener(null);
        headerBackClick = null;
        submitClick.setOnClickListener(null);
        submitClick = null;
    }
}
