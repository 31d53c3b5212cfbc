/*
 * Connects a ChangeCardPasswordActivity to its layout. The constructor looks up ten views under a
 * root view (the window's decor view by default) and assigns them to the activity's fields. Clicks
 * on the back header, both show-password icons and the document button go to the activity's single
 * onClick through debounced listeners. Those four clickable views are also kept here so that
 * unbind can detach their listeners; unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.brivavia.wisdom.oneCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChangeCardPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChangeCardPasswordActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View headerBackView;

  private View npwdShowView;

  private View repwdShowView;

  private View documentBtnView;

  public ChangeCardPasswordActivity_ViewBinding(ChangeCardPasswordActivity target) {
    // With no explicit root, views are searched across the whole window, so this must run after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCardPasswordActivity_ViewBinding(final ChangeCardPasswordActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing from the layout or
    // has another view type. The layout must therefore contain every id listed here.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.changePasswordOld = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'changePasswordOld'", EditText.class);
    target.changePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.change_password_new_1, "field 'changePasswordNew1'", EditText.class);
    target.changePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.change_password_new_2, "field 'changePasswordNew2'", EditText.class);
    // A view that is both a field and a click target is fetched once, cast for the field,
    // remembered for unbind and then given its listener.
    View view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.npwd_show_iv, "field 'changePassWordShow1' and method 'onClick'");
    target.changePassWordShow1 = Utils.castView(view, R.id.npwd_show_iv, "field 'changePassWordShow1'", ImageView.class);
    npwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repwd_show_iv, "field 'changePassWordShow2' and method 'onClick'");
    target.changePassWordShow2 = Utils.castView(view, R.id.repwd_show_iv, "field 'changePassWordShow2'", ImageView.class);
    repwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.document_btn, "field 'document_btn' and method 'onClick'");
    target.document_btn = Utils.castView(view, R.id.document_btn, "field 'document_btn'", TextView.class);
    documentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCardPasswordActivity target = this.target;
    // A second unbind fails here, before it can reach the view fields that the first call already
    // cleared.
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
    target.document_btn = null;
    target.tvTips = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    npwdShowView.setOnClickListener(null);
    npwdShowView = null;
    repwdShowView.setOnClickListener(null);
    repwdShowView = null;
    documentBtnView.setOnClickListener(null);
    documentBtnView = null;
  }
}
