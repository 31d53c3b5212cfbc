/*
 * Connects a bottom-sheet fragment's views to its fields and click handling, then undoes that
 * connection. The constructor looks up each view by resource id under the given root, stores text
 * views, layouts and a button in the fragment's fields, and attaches debounced click listeners to
 * six views. Every listener sends the click to the fragment's single onClick method. The click
 * views are kept in this object so that unbind can detach their listeners and clear every field,
 * after which the binding cannot be used again.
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

public class SearchLevelBottomSheetFragment_ViewBinding implements Unbinder {
  private SearchLevelBottomSheetFragment target;

  /**
   * Each of these holds a view with a listener attached, kept only so unbind can remove that
   * listener.
   */
  private View llGradeClickView;

  private View btnEnsureClickView;

  private View termClickView;

  private View academicClickView;

  private View classClickView;

  private View leaveClickView;

  /**
   * Each required lookup fails with the quoted description if the id is missing under source, so
   * the layout must contain every id used here.
   */
  public SearchLevelBottomSheetFragment_ViewBinding(SearchLevelBottomSheetFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view so it can be both cast into a field and given a listener.
    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // The grade row is both a fragment field and a click target, so it is found once, cast, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeClickView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call this same method, which must tell the views apart by v.
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The term, academic, class and leave rows take clicks but get no fragment field.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    termClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAcademic, "method 'onClick'");
    academicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClass, "method 'onClick'");
    classClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeave, "method 'onClick'");
    leaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchLevelBottomSheetFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields lets the fragment drop its view references once its view is destroyed.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvLevel = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Removing the listeners stops these views from holding a reference back to the fragment
    // through the anonymous listeners.
    llGradeClickView.setOnClickListener(null);
    llGradeClickView = null;
    btnEnsureClickView.setOnClickListener(null);
    btnEnsureClickView = null;
    termClickView.setOnClickListener(null);
    termClickView = null;
    academicClickView.setOnClickListener(null);
    academicClickView = null;
    classClickView.setOnClickListener(null);
    classClickView = null;
    leaveClickView.setOnClickListener(null);
    leaveClickView = null;
  }
}
