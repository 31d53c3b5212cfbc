/*
 * Binds the fragment's three annotated view fields to views in the given layout and sends clicks
 * on both floating buttons to its onClick, which tells them apart by view id. ButterKnife.bind in
 * onCreateView creates this object, and unbind reverses the work and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.spinner.DropDownMenu;

public class ReturnSchoolReportListFragment_ViewBinding implements Unbinder {
  private ReturnSchoolReportListFragment target;

  private View viewFabFirst;

  private View viewFabLoadMore;

  public ReturnSchoolReportListFragment_ViewBinding(
      final ReturnSchoolReportListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and the method that need it.
    view =
        Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore =
        Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    // Kept so unbind can detach the click listener later.
    viewFabLoadMore = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.mDropDownMenu =
        Utils.findRequiredViewAsType(source, R.id.ddmContent, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst =
        Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    viewFabFirst = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind() {
    ReturnSchoolReportListFragment target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fabLoadMore = null;
    target.mDropDownMenu = null;
    target.fabFirst = null;

    // The listeners are removed so the buttons no longer hold references back to the fragment.
    viewFabLoadMore.setOnClickListener(null);
    viewFabLoadMore = null;
    viewFabFirst.setOnClickListener(null);
    viewFabFirst = null;
  }
}
