/*
 * Binds RechargeActivity's header, amount, preset, input and main-button fields to views in the
 * activity window. It gives the right header, back, three preset and main buttons debouncing
 * listeners that forward to the activity's onClick. Each view that has a listener is kept in its
 * own field, so unbind can clear every bound field, detach each listener and drop each view
 * reference. Utils is asked for required views, and unbind throws on a second call.
 */
package com.brivavia.wisdom.student;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131297145;

  private View view2131297143;

  private View view2131298129;

  private View view2131298132;

  private View view2131298131;

  private View view2131298128;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view covers the whole window, so every id is searched from the top of the view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // Views that are both fields and click targets are found once, cast to TextView for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sumTv and rechargeInputEt have no listeners, so each is found and cast in a single step.
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sumTv, "field 'sumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargeFiftyBtn, "field 'rechargeFiftyBtn' and method 'onClick'");
    target.rechargeFiftyBtn = Utils.castView(view, R.id.rechargeFiftyBtn, "field 'rechargeFiftyBtn'", TextView.class);
    view2131298129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeThirtyBtn, "field 'rechargeThirtyBtn' and method 'onClick'");
    target.rechargeThirtyBtn = Utils.castView(view, R.id.rechargeThirtyBtn, "field 'rechargeThirtyBtn'", TextView.class);
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeTenBtn, "field 'rechargeTenBtn' and method 'onClick'");
    target.rechargeTenBtn = Utils.castView(view, R.id.rechargeTenBtn, "field 'rechargeTenBtn'", TextView.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechargeInputEt = Utils.findRequiredViewAsType(source, R.id.rechargeInputEt, "field 'rechargeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", TextView.class);
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.sumTv = null;
    target.rechargeFiftyBtn = null;
    target.rechargeThirtyBtn = null;
    target.rechargeTenBtn = null;
    target.rechargeInputEt = null;
    target.rechargeBtn = null;

    // Each listener is removed before its view reference is dropped, so these views no longer
    // point back to the activity through the listener.
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131298129.setOnClickListener(null);
    view2131298129 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
