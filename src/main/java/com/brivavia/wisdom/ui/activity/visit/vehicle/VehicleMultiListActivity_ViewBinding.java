/*
 * Wires VehicleMultiListActivity's bound fields and its onClick handler to views found under a
 * source view, and later releases them. The constructor finds each required view, casts it into
 * the activity's field, and gives the five clickable views a DebouncingOnClickListener that
 * forwards to target.onClick. Those clickable views are kept in the view7f… fields so unbind can
 * remove their listeners. unbind clears all fields and listeners and can run once only.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class VehicleMultiListActivity_ViewBinding implements Unbinder {
  private VehicleMultiListActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View view7f090377;

  private View view7f090379;

  private View view7f0900eb;

  private View view7f09030c;

  private View view7f090514;

  public VehicleMultiListActivity_ViewBinding(VehicleMultiListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor; onCreate keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleMultiListActivity_ViewBinding(final VehicleMultiListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the quoted field and method named in the message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title only gets a field, not a click listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleMultiListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.fabLoadMore = null;

    // Listeners are removed before each reference is dropped, so the views stop calling back into
    // the activity.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
  }
}
