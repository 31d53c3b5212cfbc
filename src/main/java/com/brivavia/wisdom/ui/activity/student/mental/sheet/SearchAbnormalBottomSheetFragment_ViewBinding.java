/*
 * Binds a SearchAbnormalBottomSheetFragment to its layout. The constructor looks up each required
 * view under a source view and stores it in the fragment's fields. It also sends clicks on six
 * views to the fragment's single onClick method through debouncing listeners. The constructor must
 * run before the fragment reads those fields, and unbind may then run once to null the fields,
 * detach every listener and drop the held references.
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

public class SearchAbnormalBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SearchAbnormalBottomSheetFragment target;

  /**
   * Each ...ClickView field keeps a clicked view so unbind can remove the listener attached here.
   */
  private View weekContentClickView;

  private View academicClickView;

  private View classClickView;

  private View gradeClickView;

  private View ensureClickView;

  private View termClickView;

  /**
   * Each required lookup fails with an exception if the id is missing or the view has the wrong
   * type, and the quoted text names the field or method in the message.
   */
  public SearchAbnormalBottomSheetFragment_ViewBinding(
      final SearchAbnormalBottomSheetFragment target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so llWeekContent and the clicked
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.llWeekContent, "field 'llWeekContent' and method 'onClick'");
    target.llWeekContent = Utils.castView(view, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
    weekContentClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick. All six
    // listeners forward to the same target.onClick, which has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAcademic, "field 'llAcademic' and method 'onClick'");
    target.llAcademic = Utils.castView(view, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    academicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClass, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(view, R.id.llClass, "field 'llClass'", LinearLayout.class);
    classClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    gradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llTerm is bound for clicks only and has no fragment field, so termClickView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    termClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAbnormalBottomSheetFragment target = this.target;
    // A second call after bindings are cleared fails here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means any repeated call stops at the guard above.
    this.target = null;

    // Nulling the view fields lets the views be released while the fragment object outlives its
    // layout.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.llWeekContent = null;
    target.tvWeek = null;
    target.llAcademic = null;
    target.tvMajor = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // The listeners are anonymous classes that capture target, so they are removed to break that
    // reference. Each ...ClickView is assumed non-null, which holds only after the constructor has
    // completed.
    weekContentClickView.setOnClickListener(null);
    weekContentClickView = null;
    academicClickView.setOnClickListener(null);
    academicClickView = null;
    classClickView.setOnClickListener(null);
    classClickView = null;
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
    termClickView.setOnClickListener(null);
    termClickView = null;
  }
}
