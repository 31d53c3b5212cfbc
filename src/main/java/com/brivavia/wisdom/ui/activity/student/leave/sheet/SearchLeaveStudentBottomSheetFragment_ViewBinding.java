/*
 * Connects the fragment's views and click handler for ButterKnife. The constructor looks up each
 * required view in the inflated layout and assigns it to the fragment's matching field. It routes
 * clicks on the four filter rows and the ensure button to the fragment's onClick through
 * debouncing listeners. It keeps its own references to those five clickable views, so unbind can
 * remove their listeners after clearing the fragment's fields.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchLeaveStudentBottomSheetFragment_ViewBinding implements Unbinder {
  private SearchLeaveStudentBottomSheetFragment target;

  /**
   * Held here as well as in the fragment because unbind nulls the fragment's fields first and
   * still needs these views to detach their listeners.
   */
  private View llAcademicView;

  private View llClassView;

  private View llLeaveTypeView;

  private View llLeaveStatusView;

  private View btnEnsureView;

  public SearchLeaveStudentBottomSheetFragment_ViewBinding(
      final SearchLeaveStudentBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the description string names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // Looked up as a plain View so the same instance can be cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.llAcademic, "field 'llAcademic' and method 'onClick'");
    target.llAcademic = Utils.castView(view, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    llAcademicView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable post runs
    // on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClass, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(view, R.id.llClass, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLeaveType, "field 'llLeaveType' and method 'onClick'");
    target.llLeaveType = Utils.castView(view, R.id.llLeaveType, "field 'llLeaveType'", LinearLayout.class);
    llLeaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLeaveStatus, "field 'llLeaveStatus' and method 'onClick'");
    target.llLeaveStatus = Utils.castView(view, R.id.llLeaveStatus, "field 'llLeaveStatus'", LinearLayout.class);
    llLeaveStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLeaveStatus = Utils.findRequiredViewAsType(source, R.id.tvLeaveStatus, "field 'tvLeaveStatus'", TextView.class);
    // llContent is bound as a field only and gets no click listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Works once only: the target reference is cleared first, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SearchLeaveStudentBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.llAcademic = null;
    target.tvAcademic = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llLeaveType = null;
    target.tvLeaveType = null;
    target.llLeaveStatus = null;
    target.tvLeaveStatus = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llLeaveTypeView.setOnClickListener(null);
    llLeaveTypeView = null;
    llLeaveStatusView.setOnClickListener(null);
    llLeaveStatusView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
