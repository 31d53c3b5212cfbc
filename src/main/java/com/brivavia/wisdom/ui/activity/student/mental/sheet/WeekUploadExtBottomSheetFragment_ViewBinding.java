/*
 * Binds the fragment's annotated view fields from a root view and routes clicks on five views to
 * the fragment's onClick, then reverses both in unbind. Each lookup is required and fails when the
 * id is missing from the layout. Clicks pass through DebouncingOnClickListener before reaching
 * onClick. All five clicked views are kept in their own fields, so unbind can detach listeners
 * even from the three views that have no field in the fragment.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WeekUploadExtBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WeekUploadExtBottomSheetFragment target;

  private View viewClWeek;

  private View viewBtnEnsure;

  private View viewClTerm;

  private View viewClClass;

  private View viewBtnSave;

  @UiThread
  public WeekUploadExtBottomSheetFragment_ViewBinding(final WeekUploadExtBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    // clWeek is both a field and a click source, so it is looked up once, cast into the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.clWeek, "field 'clWeek' and method 'onClick'");
    target.clWeek = Utils.castView(view, R.id.clWeek, "field 'clWeek'", ConstraintLayout.class);
    viewClWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    // btnEnsure is bound the same way as clWeek, as a field and a click source.
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    viewBtnEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // clTerm, clClass and btnSave have only a click binding, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.clTerm, "method 'onClick'");
    viewClTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clClass, "method 'onClick'");
    viewClClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekUploadExtBottomSheetFragment target = this.target;
    // A second call fails instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views from the layout.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.clWeek = null;
    target.tvWeek = null;
    target.tvClassName = null;
    target.etRemark = null;
    target.btnEnsure = null;

    // Detaches each stored listener so a click can no longer reach the fragment once the
    // references are released.
    viewClWeek.setOnClickListener(null);
    viewClWeek = null;
    viewBtnEnsure.setOnClickListener(null);
    viewBtnEnsure = null;
    viewClTerm.setOnClickListener(null);
    viewClTerm = null;
    viewClClass.setOnClickListener(null);
    viewClClass = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
