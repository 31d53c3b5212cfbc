/*
 * Connects a SearchCheckResultBottomSheetFragment to the views of its inflated layout. The
 * constructor looks up each view by resource id and assigns eleven of them to fields of the
 * fragment. It also gives six views a debouncing click listener, and every one of those listeners
 * forwards to the fragment's single onClick. The six clickable views are also kept here so that
 * unbind can later detach their listeners and clear the fragment's view fields. unbind may be
 * called only once per binding.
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

public class SearchCheckResultBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SearchCheckResultBottomSheetFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, because four of them (llTerm,
   * llAcademic, llClass, llResult) have no fragment field and unbind still needs them to remove
   * their listeners.
   */
  private View llGradeView;

  private View btnEnsureView;

  private View llTermView;

  private View llAcademicView;

  private View llClassView;

  private View llResultView;

  public SearchCheckResultBottomSheetFragment_ViewBinding(
      final SearchCheckResultBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted description only feeds that error message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    // The debouncing wrapper ignores further taps until the main thread re-enables clicks, so a
    // quick double tap reaches onClick once.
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
    // llTerm only needs a listener, so it is looked up without a cast and never stored on the
    // fragment.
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
    // Copying to a local and nulling this.target before anything else makes a second unbind call
    // fail with the exception instead of clearing twice.
    SearchCheckResultBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be released while the
    // fragment object itself lives on.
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

    // Removing the listeners stops the views from holding anonymous listener objects that
    // reference the fragment.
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
