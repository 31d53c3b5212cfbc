/*
 * Binds the detail fragment's views and the click handling of its two action buttons. The
 * constructor looks up each required view by id in the source view and assigns it to the
 * fragment's fields. It then routes clicks on both action buttons to the fragment's onClickView
 * through debouncing listeners, keeping each button view for later. unbind() reverses this once:
 * it nulls the fields, detaches the listeners and throws if called again.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ChangeStudentGradeLevelDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which marks the bindings as cleared.
   */
  private ChangeStudentGradeLevelDetailFragment target;

  /**
   * Kept apart from target.btnAction1 because unbind() nulls that field before it removes this
   * view's listener.
   */
  private View btnAction1View;

  private View btnAction2View;

  public ChangeStudentGradeLevelDetailFragment_ViewBinding(final ChangeStudentGradeLevelDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The library's required-view lookups throw if the id is absent or the view has another type,
    // and the quoted description names the failing field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvOldGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvOldGradeLevel, "field 'tvOldGradeLevel'", TextView.class);
    target.tvNewGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvNewGradeLevel, "field 'tvNewGradeLevel'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llFlowContent = Utils.findRequiredViewAsType(source, R.id.llFlowContent, "field 'llFlowContent'", LinearLayout.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The lookup and the cast are separate steps so that this one view instance is stored,
    // assigned to the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener drops a repeat click that arrives before the earlier click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, so the fragment must tell them apart from v.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while its fields are still reachable.
    ChangeStudentGradeLevelDetailFragment target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentNo = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvTerm = null;
    target.tvOldGradeLevel = null;
    target.tvNewGradeLevel = null;
    target.tvReason = null;
    target.llFlowContent = null;
    target.detailFlowRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // The saved views are used because the target's button fields are already null, and removing
    // the listeners releases their references to the fragment.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
