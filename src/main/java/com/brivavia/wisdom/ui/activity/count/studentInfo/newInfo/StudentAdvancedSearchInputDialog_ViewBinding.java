/*
 * Fills the dialog's four view fields from the inflated layout and routes both button clicks to
 * the dialog's onClick; unbind reverses this. The fields are assigned directly, so they cannot be
 * private in the dialog.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentAdvancedSearchInputDialog_ViewBinding implements Unbinder {
  private StudentAdvancedSearchInputDialog target;

  private View btnAction1Click;
  private View btnAction2Click;

  public StudentAdvancedSearchInputDialog_ViewBinding(StudentAdvancedSearchInputDialog target,
      View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // missing from the layout, so a mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1Click = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It then forwards the view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    StudentAdvancedSearchInputDialog target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.etInput = null;

    // Removing the listeners ends the anonymous classes' hold on the dialog.
    btnAction1Click.setOnClickListener(null);
    btnAction1Click = null;
    btnAction2Click.setOnClickListener(null);
    btnAction2Click = null;
  }
}
