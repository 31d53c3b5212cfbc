/*
 * Wires a ChangeFocusFlagEditFragment to its inflated layout. The constructor fills the fragment's
 * term, student, reason and bottom-bar fields. It routes clicks from the two action buttons and
 * the term and student rows to the fragment's onClickView. unbind clears those fields and all four
 * click listeners, and works only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChangeFocusFlagEditFragment_ViewBinding implements Unbinder {
  private ChangeFocusFlagEditFragment target;

  private View action1View;

  private View action2View;

  private View termView;

  private View studentView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here with an exception
   * that quotes the field or method description.
   */
  public ChangeFocusFlagEditFragment_ViewBinding(final ChangeFocusFlagEditFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    action1View = view;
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
    // The term and student rows are bound for clicks only, with no fragment field; the view is
    // kept in termView solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rlTerm, "method 'onClickView'");
    termView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled;
    // onClickView tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudent, "method 'onClickView'");
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeFocusFlagEditFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of calling setOnClickListener on
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTerm = null;
    target.tvStudent = null;
    target.etReason = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // stop keeping it reachable.
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
    termView.setOnClickListener(null);
    termView = null;
    studentView.setOnClickListener(null);
    studentView = null;
  }
}
