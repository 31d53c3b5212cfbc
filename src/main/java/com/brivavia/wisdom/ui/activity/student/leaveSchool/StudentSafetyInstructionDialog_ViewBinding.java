/*
 * Wires StudentSafetyInstructionDialog's tvTitle, pdfView and btnEnsure fields to their views in
 * the inflated dialog layout and clears them on unbind. Each lookup throws if its id is missing or
 * its view has the wrong type, so the layout must contain all three. After unbind the dialog's
 * fields are null, and a second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivavia.wisdom.R;

public class StudentSafetyInstructionDialog_ViewBinding implements Unbinder {
  private StudentSafetyInstructionDialog target;

  @UiThread
  public StudentSafetyInstructionDialog_ViewBinding(StudentSafetyInstructionDialog target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSafetyInstructionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pdfView = null;
    target.btnEnsure = null;
  }
}
