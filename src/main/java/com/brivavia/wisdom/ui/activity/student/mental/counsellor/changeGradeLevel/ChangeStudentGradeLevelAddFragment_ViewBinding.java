/*
 * Connects a ChangeStudentGradeLevelAddFragment to the views of an inflated layout and later
 * disconnects it. The constructor looks up each required view by id, stores typed references in
 * the target's fields, and routes clicks on five views to target.onClickView through debouncing
 * listeners. It keeps those five views so that unbind can detach their listeners, clear the
 * target's fields and mark the binding as finished.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChangeStudentGradeLevelAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  private ChangeStudentGradeLevelAddFragment target;

  /**
   * Views given click listeners; the three rl* views have no field on target, so these are their
   * only references here.
   */
  private View btnAction1View;
  private View btnAction2View;
  private View rlTermView;
  private View rlStudentView;
  private View rlNewGradeLevelView;

  public ChangeStudentGradeLevelAddFragment_ViewBinding(ChangeStudentGradeLevelAddFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife fails with the quoted description if the id is absent from source or the view
    // has another type.
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    target.tvOldGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvOldGradeLevel, "field 'tvOldGradeLevel'", TextView.class);
    target.tvNewGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvNewGradeLevel, "field 'tvNewGradeLevel'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // One lookup serves both the typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // Debouncing drops further clicks until the first one's reset runs, so rapid taps call
    // onClickView once; all five views share that handler, which must branch on clicked's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Registered for clicks only; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rlTerm, "method 'onClickView'");
    rlTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudent, "method 'onClickView'");
    rlStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewGradeLevel, "method 'onClickView'");
    rlNewGradeLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeStudentGradeLevelAddFragment target = this.target;
    // A second unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTerm = null;
    target.tvStudent = null;
    target.tvOldGradeLevel = null;
    target.tvNewGradeLevel = null;
    target.etReason = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing listeners stops the views from holding anonymous listeners that still reference the
    // target.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlStudentView.setOnClickListener(null);
    rlStudentView = null;
    rlNewGradeLevelView.setOnClickListener(null);
    rlNewGradeLevelView = null;
  }
}
