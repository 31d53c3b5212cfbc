/*
 * Connects the views of a bottom-sheet layout to fields of SearchHelpTaskBottomSheetFragment and
 * sends clicks on eight of those views to the fragment's one onClick method. The constructor finds
 * each view by id under the given root, casts it where a field needs it, assigns it to the
 * fragment, and puts a debouncing click listener on the clickable ones. It keeps each clickable
 * view in its own field. unbind reverses this once: it clears the fragment's fields, removes every
 * listener, and drops its own references.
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

public class SearchHelpTaskBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private SearchHelpTaskBottomSheetFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener. llTermView, llAcademicView,
   * llClassView and llHelpView are the only references this class keeps to those four views, since
   * the fragment gets no field for them.
   */
  private View llGradeView;

  private View llStartView;

  private View llEndView;

  private View btnEnsureView;

  private View llTermView;

  private View llAcademicView;

  private View llClassView;

  private View llHelpView;

  /**
   * source must contain every id used below. findRequiredView throws IllegalStateException, using
   * the quoted field and method text, if any of them is missing, so a layout change that drops an
   * id fails here rather than later.
   */
  public SearchHelpTaskBottomSheetFragment_ViewBinding(final SearchHelpTaskBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // One lookup serves two uses: castView types the view for the fragment field, and the untyped
    // view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Every listener passes the clicked
    // view to the same target.onClick, so that method must tell the views apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStart, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.llStart, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEnd, "field 'llEnd' and method 'onClick'");
    target.llEnd = Utils.castView(view, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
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
    // llTerm has a click handler but no fragment field, so it is only looked up, not cast.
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
    view = Utils.findRequiredView(source, R.id.llHelp, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    SearchHelpTaskBottomSheetFragment target = this.target;
    // A second unbind call throws instead of running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views from a layout that is being
    // discarded.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llStart = null;
    target.tvStart = null;
    target.llEnd = null;
    target.tvEnd = null;
    target.tvHelp = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Each listener's anonymous class captures target, so leaving a listener attached would keep
    // the fragment reachable through its view.
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
  }
}
