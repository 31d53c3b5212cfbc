/*
 * Connects the activity's annotated view fields and its click handling to a layout. The
 * constructor looks up each view by id, casts it into the target's field, and gives five clickable
 * views listeners that all forward to the activity's single onClick switch. Those clickable views
 * are also kept in fields here, so unbind can detach their listeners and clear every reference;
 * unbind works only once.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class ReturnSchoolUndoMultiListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ReturnSchoolUndoMultiListActivity target;

  /**
   * Each of these fields holds a view that received a listener, kept only so unbind can remove
   * that listener.
   */
  private View view7f090377;

  private View view7f090379;

  private View view7f0900eb;

  private View view7f09030c;

  private View view7f090514;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content.
   */
  public ReturnSchoolUndoMultiListActivity_ViewBinding(
      ReturnSchoolUndoMultiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSchoolUndoMultiListActivity_ViewBinding(
      final ReturnSchoolUndoMultiListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    // This view only gets a listener; the activity has no field for it.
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
    ReturnSchoolUndoMultiListActivity target = this.target;
    // A second call fails immediately instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.fabLoadMore = null;
    target.tvClass = null;

    // Removing the listeners means the views no longer hold the target through the anonymous
    // listener objects.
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
