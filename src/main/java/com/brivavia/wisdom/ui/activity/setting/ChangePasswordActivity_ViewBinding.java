/*
 * Connects a ChangePasswordActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on the four clickable views to the
 * activity's onClick through a debouncing listener. unbind undoes this by nulling the activity's
 * fields and removing the listeners, and it may run only once per binding. The four click-view
 * fields keep the views that got listeners, so unbind can still reach them after clearing the
 * activity's fields.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChangePasswordActivity target;

  private View headerRightClickView;
  private View headerBackClickView;
  private View npwdShowClickView;
  private View repwdShowClickView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.changePasswordOld = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'changePasswordOld'", EditText.class);
    target.changePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.change_password_new_1, "field 'changePasswordNew1'", EditText.class);
    target.changePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.change_password_new_2, "field 'changePasswordNew2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.npwd_show_iv, "field 'changePassWordShow1' and method 'onClick'");
    target.changePassWordShow1 = Utils.castView(view, R.id.npwd_show_iv, "field 'changePassWordShow1'", ImageView.class);
    npwdShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.repwd_show_iv, "field 'changePassWordShow2' and method 'onClick'");
    target.changePassWordShow2 = Utils.castView(view, R.id.repwd_show_iv, "field 'changePassWordShow2'", ImageView.class);
    repwdShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.changePasswordOld = null;
    target.changePasswordNew1 = null;
    target.changePasswordNew2 = null;
    target.headerBack = null;
    target.changePassWordShow1 = null;
    target.changePassWordShow2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    npwdShowClickView.setOnClickListener(null);
    npwdShowClickView = null;
    repwdShowClickView.setOnClickListener(null);
    repwdShowClickView = null;
  }
}
