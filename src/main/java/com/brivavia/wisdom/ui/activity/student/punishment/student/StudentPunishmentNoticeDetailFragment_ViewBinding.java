/*
 * Binds the notice detail fragment's views by id into its fields, and routes clicks on the relief
 * row and on the second action button to onClickView. The constructor runs on the UI thread
 * against the inflated layout. unbind reverses the binding by clearing every field and both
 * listeners, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentPunishmentNoticeDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private StudentPunishmentNoticeDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener from the relief row.
   */
  private View rlRelieveClickView;

  private View btnAction2ClickView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at bind time, naming
   * the quoted field in the message, instead of leaving a null field.
   */
  @UiThread
  public StudentPunishmentNoticeDetailFragment_ViewBinding(
      final StudentPunishmentNoticeDetailFragment target, View source) {
    this.target = target;

    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvPunishmentContent = Utils.findRequiredViewAsType(source, R.id.tvPunishmentContent, "field 'tvPunishmentContent'", TextView.class);
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.llRuleContent = Utils.findRequiredViewAsType(source, R.id.llRuleContent, "field 'llRuleContent'", LinearLayout.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    View view;
    // For click targets the view is fetched once as a plain View and then cast for the field, so
    // the same instance is stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rlRelieve, "field 'rlRelieve' and method 'onClickView'");
    target.rlRelieve = Utils.castView(view, R.id.rlRelieve, "field 'rlRelieve'", RelativeLayout.class);
    rlRelieveClickView = view;
    // The debouncing listener ignores rapid repeat clicks and then forwards the clicked view, so
    // onClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvRelieve = Utils.findRequiredViewAsType(source, R.id.tvRelieve, "field 'tvRelieve'", TextView.class);
    target.tvRelieveStatus = Utils.findRequiredViewAsType(source, R.id.tvRelieveStatus, "field 'tvRelieveStatus'", TextView.class);
    target.tvRelieveTime = Utils.findRequiredViewAsType(source, R.id.tvRelieveTime, "field 'tvRelieveTime'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
  }

  /**
   * Clears in a fixed order: first the target reference, so a repeat call fails fast, then every
   * view field, then both listeners. This releases the fragment's references into the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentPunishmentNoticeDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.tvPunishmentContent = null;
    target.tvPunishmentTime = null;
    target.llRuleContent = null;
    target.tvRuleTitle = null;
    target.tvRule = null;
    target.tvReason = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.rlRelieve = null;
    target.tvRelieve = null;
    target.tvRelieveStatus = null;
    target.tvRelieveTime = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;

    rlRelieveClickView.setOnClickListener(null);
    rlRelieveClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
