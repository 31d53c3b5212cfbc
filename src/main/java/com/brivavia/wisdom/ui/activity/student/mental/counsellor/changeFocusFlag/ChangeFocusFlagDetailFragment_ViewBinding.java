/*
 * Wires a ChangeFocusFlagDetailFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's matching field. It also routes clicks on
 * both action buttons to the fragment's onClickView. unbind clears those fields and both
 * listeners, and works only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ChangeFocusFlagDetailFragment_ViewBinding implements Unbinder {
  private ChangeFocusFlagDetailFragment target;

  private View action1View;

  private View action2View;

  /**
   * Every lookup is required, so a layout without any of these ids fails here with an exception
   * that quotes the field description, rather than leaving a null field for later code to hit.
   */
  public ChangeFocusFlagDetailFragment_ViewBinding(final ChangeFocusFlagDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llFlowContent = Utils.findRequiredViewAsType(source, R.id.llFlowContent, "field 'llFlowContent'", LinearLayout.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The button is found as a plain View first so the same reference can be kept in action1View
    // for removing its listener in unbind, then cast to Button for the fragment's field.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    action1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled;
    // both buttons share onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeFocusFlagDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-nulled action
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentNo = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvTerm = null;
    target.tvReason = null;
    target.llFlowContent = null;
    target.detailFlowRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
  }
}
