/*
 * Connects LoginActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type; it then
 * stores the view on the activity. For the four clickable views, it also keeps its own reference
 * and installs a debouncing listener that forwards to onClick. unbind reverses all of this, and it
 * can run only once.
 */
package com.brivavia.wisdom.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.lock.ExpandLockView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so that unbind can detach the click listener from this view.
   */
  private View loginPwdShowIv;

  private View loginForgetTv;

  private View loginBtn;

  private View loginPwdLgTv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different type.
    target.loginUsernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'loginUsernameEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_show_iv, "field 'loginPwdShowIv' and method 'onClick'");
    target.loginPwdShowIv = Utils.castView(view, R.id.login_pwd_show_iv, "field 'loginPwdShowIv'", ImageView.class);
    loginPwdShowIv = view;
    // Each clickable view forwards through a DebouncingOnClickListener to the single onClick,
    // which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'loginForgetTv' and method 'onClick'");
    target.loginForgetTv = Utils.castView(view, R.id.login_forget_tv, "field 'loginForgetTv'", TextView.class);
    loginForgetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts and the lock panel are bound without listeners; LoginActivity wires the
    // ExpandLockView events in initData instead.
    target.loginLogLl = Utils.findRequiredViewAsType(source, R.id.login_log_ll, "field 'loginLogLl'", LinearLayout.class);
    target.loginElv = Utils.findRequiredViewAsType(source, R.id.login_elv, "field 'loginElv'", ExpandLockView.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_lg_tv, "field 'loginPwdLgTv' and method 'onClick'");
    target.loginPwdLgTv = Utils.castView(view, R.id.login_pwd_lg_tv, "field 'loginPwdLgTv'", TextView.class);
    loginPwdLgTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginSsRl = Utils.findRequiredViewAsType(source, R.id.login_ss_rl, "field 'loginSsRl'", RelativeLayout.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUsernameEt = null;
    target.loginPwdEt = null;
    target.loginPwdShowIv = null;
    target.loginForgetTv = null;
    target.loginBtn = null;
    target.loginLogLl = null;
    target.loginElv = null;
    target.loginPwdLgTv = null;
    target.loginSsRl = null;
    target.cbRemember = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    loginPwdShowIv.setOnClickListener(null);
    loginPwdShowIv = null;
    loginForgetTv.setOnClickListener(null);
    loginForgetTv = null;
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    loginPwdLgTv.setOnClickListener(null);
    loginPwdLgTv = null;
  }
}
