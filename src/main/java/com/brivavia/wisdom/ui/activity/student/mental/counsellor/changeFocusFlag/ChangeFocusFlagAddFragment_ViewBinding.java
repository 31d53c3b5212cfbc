/*
 * Connects a ChangeFocusFlagAddFragment to its layout. The constructor looks up required views
 * under the source view, fills the fragment's text, input, container and button fields, and sends
 * clicks on the two buttons and the term and student rows to the fragment's single onClickView.
 * unbind reverses this once: it clears the fragment's fields and detaches the listeners, and a
 * second call throws.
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

public class ChangeFocusFlagAddFragment_ViewBinding implements Unbinder {
  private ChangeFocusFlagAddFragment target;

  /**
   * Kept only so unbind can remove the listeners; rlTerm and rlStudent have no fragment field, so
   * these are their only references.
   */
  private View btnAction1View;
  private View btnAction2View;
  private View rlTermView;
  private View rlStudentView;

  public ChangeFocusFlagAddFragment_ViewBinding(final ChangeFocusFlagAddFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving a field null.
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
    // onClickView twice. All four views share onClickView, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = Utils.findRequiredView(source, R.id.rlTerm, "method 'onClickView'");
    rlTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudent, "method 'onClickView'");
    rlStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeFocusFlagAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.tvTerm = null;
    target.tvStudent = null;
    target.etReason = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops the views holding anonymous listeners that capture the
    // fragment.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlStudentView.setOnClickListener(null);
    rlStudentView = null;
  }
}
