/*
 * Connects AccountLoginFragment to its inflated layout. The constructor looks up each view by id,
 * stores seven views in the fragment's fields and routes taps on six views to the fragment's
 * onClick through debouncing listeners. It keeps its own references to those six clickable views
 * so that unbind can detach their listeners. unbind then clears the fragment's fields and may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AccountLoginFragment target;

  /**
   * Each view field below is kept only so unbind can detach that view's click listener.
   */
  private View viewIvClear;

  private View viewLlCbNumber;

  private View viewLlForgetPassword;

  private View viewLoginBtn;

  private View viewLoginPwdShowIv;

  private View viewLoginRememberTv;

  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type, so the fragment never gets a silent null field.
    target.loginUsernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'loginUsernameEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.login_pwd_show_iv, "field 'loginPwdShowIv' and method 'onClick'");
    target.loginPwdShowIv = Utils.castView(view, R.id.login_pwd_show_iv, "field 'loginPwdShowIv'", ImageView.class);
    viewLoginPwdShowIv = view;
    // DebouncingOnClickListener filters out taps that follow one another in quick succession, then
    // forwards to the fragment's shared onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginForgetTv = Utils.findRequiredViewAsType(source, R.id.login_forget_tv, "field 'loginForgetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This container has no field in the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.llForgetPassword, "method 'onClick'");
    viewLlForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCbNumber, "method 'onClick'");
    viewLlCbNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_remember_tv, "method 'onClick'");
    viewLoginRememberTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginFragment target = this.target;
    // A second unbind throws instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUsernameEt = null;
    target.loginPwdEt = null;
    target.cbRemember = null;
    target.loginPwdShowIv = null;
    target.loginForgetTv = null;
    target.loginBtn = null;
    target.ivClear = null;

    // Listeners are removed as well as the references, so these views stop calling into the
    // fragment once it is unbound.
    viewLoginPwdShowIv.setOnClickListener(null);
    viewLoginPwdShowIv = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewLlForgetPassword.setOnClickListener(null);
    viewLlForgetPassword = null;
    viewLlCbNumber.setOnClickListener(null);
    viewLlCbNumber = null;
    viewLoginRememberTv.setOnClickListener(null);
    viewLoginRememberTv = null;
  }
}
