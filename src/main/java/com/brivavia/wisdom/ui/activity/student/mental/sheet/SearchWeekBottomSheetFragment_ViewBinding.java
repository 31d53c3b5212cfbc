/*
 * Connects a SearchWeekBottomSheetFragment to the views of its inflated layout. The constructor
 * looks up each required view by id, assigns eleven view fields on the target, and attaches
 * debounced click listeners that forward to target.onClick(v). It also keeps its own references to
 * the clickable views, because unbind needs them to detach those listeners after it has cleared
 * the target's fields. unbind may run once only; a second call throws IllegalStateException
 * because target is already null.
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

public class SearchWeekBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private SearchWeekBottomSheetFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment itself has no field
   * for it.
   */
  private View btnEnsureView;

  private View llTermView;

  private View llWeekContentView;

  private View llAcademicView;

  private View llClassView;

  private View llGradeView;

  public SearchWeekBottomSheetFragment_ViewBinding(SearchWeekBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // btnEnsure is both a field and a click target, so it is found untyped first, then cast for
    // the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    // All six click targets call the same target.onClick(v), so that method must tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llTerm only takes a listener; nothing is assigned on the target for it.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    llTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeekContent, "method 'onClick'");
    llWeekContentView = view;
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
    // Like btnEnsure, llGrade is stored on the target and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWeekBottomSheetFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a fragment that may
    // have rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvWeek = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from reaching the fragment after unbind.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
    llWeekContentView.setOnClickListener(null);
    llWeekContentView = null;
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
  }
}
