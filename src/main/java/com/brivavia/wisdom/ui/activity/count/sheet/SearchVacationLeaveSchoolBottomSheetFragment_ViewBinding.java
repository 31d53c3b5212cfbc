/*
 * Binds the fragment's header, filter rows and confirm button to views in the inflated layout by
 * resource id, then routes clicks on ten of them to the fragment's single onClick method. The
 * constructor must run once against the inflated root before the fragment reads any bound field.
 * unbind() then undoes it in two steps: it nulls every field it filled in the fragment, and it
 * removes each click listener using the raw view references this object kept. The target reference
 * doubles as the bound or unbound flag, so unbind() can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchVacationLeaveSchoolBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() clears it first and tests it to reject a
   * second call.
   */
  private SearchVacationLeaveSchoolBottomSheetFragment target;

  /**
   * Uncast view references, one per clickable view, are kept here rather than read back from the
   * fragment, because unbind() nulls the fragment's fields before it detaches the listeners.
   */
  private View tvActionBarRightView;
  private View tvActionBarLeftView;
  private View llGradeView;
  private View llVacationView;
  private View llStartDateView;
  private View llEndDateView;
  private View llLeaveTypeView;
  private View llLeaveDateView;
  private View llBackDateView;
  private View btnEnsureView;

  /**
   * Every lookup uses the required variant, so a missing id or a view of the wrong class fails
   * here with a message built from the quoted description, instead of leaving a null field to fail
   * later.
   */
  public SearchVacationLeaveSchoolBottomSheetFragment_ViewBinding(final SearchVacationLeaveSchoolBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    // Lookup and cast are split for clickable views so the uncast View can be stored for listener
    // removal while the fragment field gets the typed TextView.
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onClick'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    tvActionBarRightView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same target.onClick, so the fragment must tell the sources
        // apart by the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onClick'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    tvActionBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; they are only stored on the
    // fragment.
    target.llAcademic = Utils.findRequiredViewAsType(source, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVacation, "field 'llVacation' and method 'onClick'");
    target.llVacation = Utils.castView(view, R.id.llVacation, "field 'llVacation'", LinearLayout.class);
    llVacationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVacation = Utils.findRequiredViewAsType(source, R.id.tvVacation, "field 'tvVacation'", TextView.class);
    // The layout id is llStartDate but the fragment field is llStart, and the description names
    // the field, so an error message points at the field rather than at the id.
    view = Utils.findRequiredView(source, R.id.llStartDate, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.llStartDate, "field 'llStart'", LinearLayout.class);
    llStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    // As with the start row, the id llEndDate fills the field llEnd.
    view = Utils.findRequiredView(source, R.id.llEndDate, "field 'llEnd' and method 'onClick'");
    target.llEnd = Utils.castView(view, R.id.llEndDate, "field 'llEnd'", LinearLayout.class);
    llEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLeaveType, "field 'llLeaveType' and method 'onClick'");
    target.llLeaveType = Utils.castView(view, R.id.llLeaveType, "field 'llLeaveType'", LinearLayout.class);
    llLeaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLeaveDate, "field 'llLeaveDate' and method 'onClick'");
    target.llLeaveDate = Utils.castView(view, R.id.llLeaveDate, "field 'llLeaveDate'", LinearLayout.class);
    llLeaveDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tvLeaveDate, "field 'tvLeaveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBackDate, "field 'llBackDate' and method 'onClick'");
    target.llBackDate = Utils.castView(view, R.id.llBackDate, "field 'llBackDate'", LinearLayout.class);
    llBackDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBackDate = Utils.findRequiredViewAsType(source, R.id.tvBackDate, "field 'tvBackDate'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The confirm button is cast to Button, not TextView, so the layout must declare a
    // Button-compatible view under btnEnsure.
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the work starts, so a
    // second unbind() throws instead of running twice.
    SearchVacationLeaveSchoolBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the fragment's view is
    // gone, even while the fragment object lives on.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.llAcademic = null;
    target.tvAcademic = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llVacation = null;
    target.tvVacation = null;
    target.llStart = null;
    target.tvStartDate = null;
    target.llEnd = null;
    target.tvEndDate = null;
    target.llLeaveType = null;
    target.tvLeaveType = null;
    target.llLeaveDate = null;
    target.tvLeaveDate = null;
    target.llBackDate = null;
    target.tvBackDate = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Each listener is an anonymous class holding the fragment, so removing it breaks the
    // view-to-fragment reference; the saved raw views are used because the fragment's fields are
    // already null.
    tvActionBarRightView.setOnClickListener(null);
    tvActionBarRightView = null;
    tvActionBarLeftView.setOnClickListener(null);
    tvActionBarLeftView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llVacationView.setOnClickListener(null);
    llVacationView = null;
    llStartDateView.setOnClickListener(null);
    llStartDateView = null;
    llEndDateView.setOnClickListener(null);
    llEndDateView = null;
    llLeaveTypeView.setOnClickListener(null);
    llLeaveTypeView = null;
    llLeaveDateView.setOnClickListener(null);
    llLeaveDateView = null;
    llBackDateView.setOnClickListener(null);
    llBackDateView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
