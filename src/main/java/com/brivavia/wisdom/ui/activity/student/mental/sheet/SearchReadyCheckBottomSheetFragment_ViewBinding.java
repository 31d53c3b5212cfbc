/*
 * Binds the views of a bottom sheet fragment's layout into that fragment's fields and sends clicks
 * on six of those views to the fragment's single onClick method. The constructor looks up each
 * view by resource id inside the given source view and stores typed references on the target. For
 * each clickable view it also keeps its own reference, so unbind can detach the listener later.
 * After construction, unbind may be called once; a second call throws.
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

public class SearchReadyCheckBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchReadyCheckBottomSheetFragment target;

  /**
   * These click view fields are kept apart from the target's fields because four of the clickable
   * views have no field on the fragment at all.
   */
  private View llGradeView;

  private View btnEnsureView;

  private View llTermView;

  private View llAcademicView;

  private View llClassView;

  private View llResultView;

  public SearchReadyCheckBottomSheetFragment_ViewBinding(final SearchReadyCheckBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // the layout or the view has another type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // One lookup serves both the typed field and the click listener, and its message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the three after it are bound only for clicks; the fragment receives just the
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    llTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAcademic, "method 'onClick'");
    llAcademicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClass, "method 'onClick'");
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResult, "method 'onClick'");
    llResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchReadyCheckBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call stops at the check above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvResult = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable after unbind.
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
  }
}
