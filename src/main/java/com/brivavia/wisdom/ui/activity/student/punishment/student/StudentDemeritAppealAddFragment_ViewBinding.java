/*
 * Connects StudentDemeritAppealAddFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the fragment's field, and attaches debouncing click listeners
 * to the submit button and the upload area, both of which call onClickView. unbind reverses this
 * by nulling the fields and detaching the listeners, and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;

public class StudentDemeritAppealAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StudentDemeritAppealAddFragment target;

  private View btnAction2ClickTarget;

  private View llUploadFileContentClickTarget;

  @UiThread
  public StudentDemeritAppealAddFragment_ViewBinding(StudentDemeritAppealAddFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id,
    // so the layout must contain every bound view.
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", RequiredTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // btnAction2 is both a bound field and a click source, so the same view is also kept in
    // btnAction2ClickTarget to detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // llUploadFileContent has no field in the fragment; only this view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.llUploadFileContent, "method 'onClickView'");
    llUploadFileContentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDemeritAppealAddFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFileList = null;
    target.tvRemarkTitle = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops the views from holding references to the fragment.
    btnAction2ClickTarget.setOnClickListener(null);
    btnAction2ClickTarget = null;
    llUploadFileContentClickTarget.setOnClickListener(null);
    llUploadFileContentClickTarget = null;
  }
}
