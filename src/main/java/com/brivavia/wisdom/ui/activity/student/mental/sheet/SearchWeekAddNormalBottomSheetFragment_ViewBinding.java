/*
 * Connects SearchWeekAddNormalBottomSheetFragment to its inflated layout: each required view is
 * looked up in source by id and stored in target, and btnEnsure, llAcademic and llClass get
 * debouncing listeners that forward taps to target.onClick. Those three views are also kept here
 * so unbind can clear their listeners; unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchWeekAddNormalBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchWeekAddNormalBottomSheetFragment target;

  private View btnEnsureView;

  private View llAcademicView;

  private View llClassView;

  public SearchWeekAddNormalBottomSheetFragment_ViewBinding(
      final SearchWeekAddNormalBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // llTerm, tvTerm, llWeekContent and tvWeek are required here even though the fragment hides
    // the term and week rows, so the layout must still contain them.
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.llTerm, "field 'llTerm'", LinearLayout.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.llWeekContent = Utils.findRequiredViewAsType(source, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The listener placed on btnEnsure here is replaced by the fragment's initViews, which runs
    // after binding.
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llAcademic and llClass have no field in target; the local *View fields are the only
    // references kept for unbind.
    view = Utils.findRequiredView(source, R.id.llAcademic, "method 'onClick'");
    llAcademicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClass, "method 'onClick'");
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWeekAddNormalBottomSheetFragment target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.llTerm = null;
    target.tvTerm = null;
    target.llWeekContent = null;
    target.tvWeek = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Listeners are detached before the references are dropped, so these views stop calling back
    // into the released fragment.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
  }
}
