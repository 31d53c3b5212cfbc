/*
 * Connects NoticeFormAddFragment's layout views to its fields and sends clicks on five views to
 * its onClickView method. unbind undoes both steps. The constructor looks up each view by id in
 * source and casts it where the field needs a specific type. If a view is missing or has the wrong
 * type, the lookup throws an exception whose message names the field or method. Each clickable
 * view is kept in a private field so unbind can detach its listener later. unbind sets target to
 * null first, so it works once and throws on any later call.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NoticeFormAddFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value means the bindings are already
   * cleared.
   */
  private NoticeFormAddFragment target;

  /**
   * Kept only so unbind can detach the listener. btnAction2 is both a target field and a click
   * source.
   */
  private View viewBtnAction2;

  private View viewLlDownloadModel;

  private View viewRlAddStudentContent;

  private View viewRlAddRule;

  private View viewRlNoticeCount;

  public NoticeFormAddFragment_ViewBinding(final NoticeFormAddFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerStudentList = Utils.findRequiredViewAsType(source, R.id.recyclerStudentList, "field 'recyclerStudentList'", RecyclerView.class);
    target.viewSplitStudent = Utils.findRequiredView(source, R.id.viewSplitStudent, "field 'viewSplitStudent'");
    target.llRegulation = Utils.findRequiredViewAsType(source, R.id.llRegulation, "field 'llRegulation'", LinearLayout.class);
    target.recyclerRegulationList = Utils.findRequiredViewAsType(source, R.id.recyclerRegulationList, "field 'recyclerRegulationList'", RecyclerView.class);
    target.viewSplitRule = Utils.findRequiredView(source, R.id.viewSplitRule, "field 'viewSplitRule'");
    target.llNoticeCount = Utils.findRequiredViewAsType(source, R.id.llNoticeCount, "field 'llNoticeCount'", LinearLayout.class);
    target.recyclerFeedbackCount = Utils.findRequiredViewAsType(source, R.id.recyclerFeedbackCount, "field 'recyclerFeedbackCount'", RecyclerView.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // The message names both the field and the method, so a missing view is reported against both
    // of its uses.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    // castView only checks the type of the view found on the line above, so the id is looked up
    // once for both uses.
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClickView once. All five listeners call the same
    // method, so onClickView has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This view is bound for clicks only. The fragment has no field for it, so only the listener
    // and the local reference exist.
    view = Utils.findRequiredView(source, R.id.rlAddStudentContent, "method 'onClickView'");
    viewRlAddStudentContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddRule, "method 'onClickView'");
    viewRlAddRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoticeCount, "method 'onClickView'");
    viewRlNoticeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDownloadModel, "method 'onClickView'");
    viewLlDownloadModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeFormAddFragment target = this.target;
    // Guards against a second unbind. Without it, the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is torn down.
    target.recyclerStudentList = null;
    target.viewSplitStudent = null;
    target.llRegulation = null;
    target.recyclerRegulationList = null;
    target.viewSplitRule = null;
    target.llNoticeCount = null;
    target.recyclerFeedbackCount = null;
    target.recyclerViewFileList = null;
    target.rb1 = null;
    target.rb2 = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener means later taps no longer call into the fragment through the
    // captured target.
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewRlAddStudentContent.setOnClickListener(null);
    viewRlAddStudentContent = null;
    viewRlAddRule.setOnClickListener(null);
    viewRlAddRule = null;
    viewRlNoticeCount.setOnClickListener(null);
    viewRlNoticeCount = null;
    viewLlDownloadModel.setOnClickListener(null);
    viewLlDownloadModel = null;
  }
}
