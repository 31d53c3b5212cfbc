/*
 * Connects LeaveSchoolUndoMultiListActivity's view fields and its onClick to the layout. The
 * constructor looks up each id in the given root view (the window's decor view by default) and
 * stores the result in the matching field. It gives five views click listeners that forward to
 * target.onClick. unbind reverses this once, clearing the fields and removing the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolUndoMultiListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private LeaveSchoolUndoMultiListActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View view7f0903ab;

  private View view7f0903ad;

  private View view7f0900e8;

  private View view7f090336;

  private View view7f0905ce;

  public LeaveSchoolUndoMultiListActivity_ViewBinding(LeaveSchoolUndoMultiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolUndoMultiListActivity_ViewBinding(final LeaveSchoolUndoMultiListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // Each listener is a DebouncingOnClickListener, which filters clicks arriving in quick
    // succession before handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    // llClassSelect gets only a listener and no field, matching the activity, which declares no
    // field for it.
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveSchoolUndoMultiListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.fabLoadMore = null;
    target.tvClass = null;

    // Removing the listeners means the views no longer reach the activity after unbind.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
