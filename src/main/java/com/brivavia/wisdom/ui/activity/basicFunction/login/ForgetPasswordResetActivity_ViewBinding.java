/*
 * Looks up the views of the forgotten-password reset screen, stores them in the activity's fields
 * and sends clicks on seven of them to the activity's one onClick method. The constructor must run
 * after the layout is set, and unbind reverses its work. Unbind may run only once, because it
 * clears target and throws if target is already null.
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

public class ForgetPasswordResetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Being null afterwards is how unbind spots a second
   * call.
   */
  private ForgetPasswordResetActivity target;

  /**
   * Each of the seven click-view fields keeps a clicked view so that unbind can remove its
   * listener later, even where the activity keeps no field for that view.
   */
  private View ivShowClickView;

  private View ivShow2ClickView;

  private View ivClearClickView;

  private View ivClear2ClickView;

  private View tvSendCodeClickView;

  private View tvOtherClickView;

  private View tvSubmitClickView;

  public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be
    // inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordResetActivity_ViewBinding(final ForgetPasswordResetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout missing any of these views fails here, not later.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    // The view is looked up once and then used in three ways: cast into the activity field,
    // remembered for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.login_pwd_show_iv, "field 'ivShow' and method 'onClick'");
    target.ivShow = Utils.castView(view, R.id.login_pwd_show_iv, "field 'ivShow'", ImageView.class);
    ivShowClickView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, which
    // guards against double submits and double code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same onClick, so that method must tell views apart from the
        // clicked view it is given, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_show_iv2, "field 'ivShow2' and method 'onClick'");
    target.ivShow2 = Utils.castView(view, R.id.login_pwd_show_iv2, "field 'ivShow2'", ImageView.class);
    ivShow2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear2, "field 'ivClear2' and method 'onClick'");
    target.ivClear2 = Utils.castView(view, R.id.ivClear2, "field 'ivClear2'", ImageView.class);
    ivClear2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvOther and tvSubmit are wired only for clicks. The activity gets no field for them, so the
    // stored click views are the only references kept.
    view = Utils.findRequiredView(source, R.id.tvOther, "method 'onClick'");
    tvOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above.
    this.target = null;

    // Nulling each view field stops the activity from pointing at views after unbind.
    target.etUserName = null;
    target.etCode = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.ivShow = null;
    target.ivShow2 = null;
    target.ivClear = null;
    target.ivClear2 = null;
    target.tvSendCode = null;

    // The listeners are removed because each anonymous listener holds the activity. Leaving them
    // on the views would keep the activity reachable for as long as the views live.
    ivShowClickView.setOnClickListener(null);
    ivShowClickView = null;
    ivShow2ClickView.setOnClickListener(null);
    ivShow2ClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    ivClear2ClickView.setOnClickListener(null);
    ivClear2ClickView = null;
    tvSendCodeClickView.setOnClickListener(null);
    tvSendCodeClickView = null;
    tvOtherClickView.setOnClickListener(null);
    tvOtherClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
