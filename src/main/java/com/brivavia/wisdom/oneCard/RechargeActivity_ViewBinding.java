/*
 * Connects a RechargeActivity's views to its fields and sends their clicks to its onClick method,
 * then undoes both in unbind. The constructor finds each view by id under a root view, casts it,
 * and stores it in the activity's field. For the six clickable views it also keeps its own
 * reference, so unbind can later detach their listeners. Every listener forwards the clicked view
 * to target.onClick, so the activity tells the buttons apart by their ids. unbind works once; a
 * second call throws.
 */
package com.brivavia.wisdom.oneCard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * 一卡通充值
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RechargeActivity target;

  /**
   * This field and the ones below keep the clickable views so that unbind can remove their
   * listeners after the activity's own fields have been cleared.
   */
  private View headerRightView;

  private View rechargeFiftyView;

  private View rechargeThirtyView;

  private View rechargeTenView;

  private View rechargeView;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View headerBackView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // A required lookup: it fails with the quoted field description if the id is absent or the
    // view is not a TextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so one instance serves both as the activity's
    // field and as the listener host.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    // A DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is
    // still pending, which keeps a fast double tap from triggering onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sumTv, "field 'sumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargeFiftyBtn, "field 'rechargeFiftyBtn' and method 'onClick'");
    target.rechargeFiftyBtn = Utils.castView(view, R.id.rechargeFiftyBtn, "field 'rechargeFiftyBtn'", TextView.class);
    rechargeFiftyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeThirtyBtn, "field 'rechargeThirtyBtn' and method 'onClick'");
    target.rechargeThirtyBtn = Utils.castView(view, R.id.rechargeThirtyBtn, "field 'rechargeThirtyBtn'", TextView.class);
    rechargeThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeTenBtn, "field 'rechargeTenBtn' and method 'onClick'");
    target.rechargeTenBtn = Utils.castView(view, R.id.rechargeTenBtn, "field 'rechargeTenBtn'", TextView.class);
    rechargeTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rechargeInputEt = Utils.findRequiredViewAsType(source, R.id.rechargeInputEt, "field 'rechargeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound only for its click and not to any field, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Guard for a second unbind; target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the guard above fires on any later call.
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.sumTv = null;
    target.rechargeFiftyBtn = null;
    target.rechargeThirtyBtn = null;
    target.rechargeTenBtn = null;
    target.rechargeInputEt = null;
    target.rechargeBtn = null;

    // Detaching each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    rechargeFiftyView.setOnClickListener(null);
    rechargeFiftyView = null;
    rechargeThirtyView.setOnClickListener(null);
    rechargeThirtyView = null;
    rechargeTenView.setOnClickListener(null);
    rechargeTenView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
