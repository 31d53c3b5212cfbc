/*
 * Connects a StudentDemeritRelieveAddFragment to its inflated layout. The constructor looks up six
 * views by id and stores them in the fragment's fields. It also sends clicks on the btnAction2
 * button and the llUploadFileContent container to the fragment's onClickView, through debouncing
 * listeners. unbind reverses all of this: it nulls the fields and detaches both listeners. It may
 * run only once per binding.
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

public class StudentDemeritRelieveAddFragment_ViewBinding implements Unbinder {
  private StudentDemeritRelieveAddFragment target;

  /**
   * Holds btnAction2 separately so unbind can still clear its click listener after the matching
   * fragment field has been set to null.
   */
  private View btnAction2View;

  /**
   * llUploadFileContent has no field in the fragment, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View llUploadFileContentView;

  public StudentDemeritRelieveAddFragment_ViewBinding(
      final StudentDemeritRelieveAddFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", RequiredTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // Looked up as a plain View first so one reference serves both the typed fragment field and
    // the listener registration. A missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This view is only a click target, so it is found but never cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.llUploadFileContent, "method 'onClickView'");
    llUploadFileContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDemeritRelieveAddFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFileList = null;
    target.tvRemarkTitle = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners drops their references to the fragment, which would otherwise stay
    // reachable from the views.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llUploadFileContentView.setOnClickListener(null);
    llUploadFileContentView = null;
  }
}
