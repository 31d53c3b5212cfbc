/*
 * Wires ForgetPasswordActivity's view fields and click handling to a view tree, and undoes that
 * wiring later. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the activity. Three views (header_right, bt_hq, header_back) get a debouncing
 * listener that forwards to the activity's single onViewClicked. unbind() clears the fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Listener-holding views are kept here so unbind() can detach their listeners; header_back has
   * no activity field, so this is its only reference.
   */
  private View viewHeaderRight;

  private View viewHeaderBack;

  private View viewBtHq;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is used as the lookup root, so any id anywhere in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // findRequiredView throws if the id is missing; the description string only labels that error
    // message.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    // ButterKnife's debouncing listener swallows rapid repeated clicks, so a double tap triggers
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler, so onViewClicked must branch on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etMess = Utils.findRequiredViewAsType(source, R.id.et_mess, "field 'etMess'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_hq, "field 'btHq' and method 'onViewClicked'");
    target.btHq = Utils.castView(view, R.id.bt_hq, "field 'btHq'", Button.class);
    viewBtHq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.change_password_new_1, "field 'changePasswordNew1'", EditText.class);
    target.changePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.change_password_new_2, "field 'changePasswordNew2'", EditText.class);
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    // header_back is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a second unbind() call detect the cleared state and throw.
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.etId = null;
    target.etMess = null;
    target.btHq = null;
    target.changePasswordNew1 = null;
    target.changePasswordNew2 = null;
    target.viewTemp = null;
    target.etIdcard = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewBtHq.setOnClickListener(null);
    viewBtHq = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
