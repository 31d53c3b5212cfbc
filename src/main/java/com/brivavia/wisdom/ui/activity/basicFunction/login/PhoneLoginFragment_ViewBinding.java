/*
 * Connects PhoneLoginFragment's four view fields to the inflated layout by id, and routes clicks
 * on the login button and the send-code label to its onClick. Each lookup throws if the id is
 * missing or the view has another type, so a layout without these views fails at bind time. unbind
 * reverses all of it once, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
    private PhoneLoginFragment target;

    private View loginBtnView;
    private View tvSendCodeView;

    @UiThread
    public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
        this.target = target;

        View view;
        target.loginUsernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'loginUsernameEt'", EditText.class);
        target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
        // One lookup serves both the field and the click listener; the view is also kept so that
        // unbind can remove the listener later.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which
        // then applies its own fast-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneLoginFragment target = this.target;
        // target doubles as the bound flag and is cleared first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUsernameEt = null;
        target.loginPwdEt = null;
        target.loginBtn = null;
        target.tvSendCode = null;

        // Both kept views lose their listeners here, so a later tap no longer reaches the
        // fragment's onClick.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
    }
}
