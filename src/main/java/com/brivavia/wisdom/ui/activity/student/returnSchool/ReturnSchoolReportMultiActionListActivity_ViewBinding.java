/*
 * Connects the views of a return-school report list activity to that activity's fields and routes
 * their clicks to it. The constructor looks up each view by id under a source view and casts it
 * into the activity's field. Five of the seven views get a debounced click listener that forwards
 * to the activity's single onClick; the header title and the drop-down menu get none. Its own
 * references to the clickable views let unbind detach their listeners after the activity's fields
 * are cleared, and unbind may run only once per instance.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.spinner.DropDownMenu;

public class ReturnSchoolReportMultiActionListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReturnSchoolReportMultiActionListActivity target;

  /**
   * Kept so unbind can remove the back view's listener even after target.headerBack has been
   * nulled.
   */
  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewApprove;

  private View viewDelete;

  private View viewLoadMore;

  @UiThread
  public ReturnSchoolReportMultiActionListActivity_ViewBinding(
      ReturnSchoolReportMultiActionListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnSchoolReportMultiActionListActivity_ViewBinding(
      final ReturnSchoolReportMultiActionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener drops clicks that arrive while another click is being handled, so
    // rapid taps reach onClick once; the clicked view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only, so no listener is set and no view reference is kept for unbind.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.ddmContent, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    viewApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_delete_btn, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.base_delete_btn, "field 'btnDelete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    viewLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSchoolReportMultiActionListActivity target = this.target;
    // A second unbind call reaches this because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.mDropDownMenu = null;
    target.btnApprove = null;
    target.btnDelete = null;
    target.fabLoadMore = null;

    // Listeners are removed through the saved views rather than through the target fields, which
    // were nulled just above.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
  }
}
