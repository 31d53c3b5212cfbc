/*
 * Connects StudentDemeritDefenseAddFragment's fields to views in the given layout, and routes
 * clicks on btnAction2 and on llUploadFileContent to the fragment's onClickView, which switches on
 * the view id. Every lookup throws if its id is missing or has the wrong type. unbind clears the
 * fields and both listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;

public class StudentDemeritDefenseAddFragment_ViewBinding implements Unbinder {
  private StudentDemeritDefenseAddFragment target;

  private View btnAction2View;

  /**
   * llUploadFileContent has no field in the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View llUploadFileContentView;

  public StudentDemeritDefenseAddFragment_ViewBinding(
      final StudentDemeritDefenseAddFragment target, View source) {
    this.target = target;

    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", RequiredTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // One lookup serves both the field and the listener, and the message names both uses for the
    // error text.
    View view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The local view variable is reused, and the message names only the method because nothing is
    // stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.llUploadFileContent, "method 'onClickView'");
    llUploadFileContentView = view;
    // Debouncing keeps a quick double tap from launching the permission request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDemeritDefenseAddFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFileList = null;
    target.tvRemarkTitle = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    // Both listeners are removed so neither view keeps the fragment reachable through its
    // anonymous listener.
    llUploadFileContentView.setOnClickListener(null);
    llUploadFileContentView = null;
  }
}
