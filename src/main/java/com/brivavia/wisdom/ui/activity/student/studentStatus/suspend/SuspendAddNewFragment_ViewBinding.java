/*
 * Finds the fragment's views in the inflated layout, stores them in the fragment's fields and
 * connects six clickable views to the fragment's single onClick. unbind undoes all of this. The
 * constructor needs the layout already inflated, because each lookup is required and fails if the
 * id is missing or the view has the wrong type. Six views are also kept in this object's own
 * fields so that unbind can remove their listeners. unbind works only once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class SuspendAddNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so null means the bindings have
   * already been cleared.
   */
  private SuspendAddNewFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in the
   * fragment's llFlowNode field.
   */
  private View llFlowNodeView;

  private View llSelectUserView;

  private View btnApproveView;

  /**
   * The start-time, end-time and file-picker views get no field in the fragment, so these
   * references are unbind's only handle for clearing their listeners.
   */
  private View rlStartTimeView;

  private View rlEndTimeView;

  private View applySelectFileView;

  public SuspendAddNewFragment_ViewBinding(final SuspendAddNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the fragment
    // field where one exists, so one lookup serves both the field and the listener.
    View view;
    // The description string is used only in the exception message, when the id is absent or the
    // view is not of the given class.
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
    target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
    llFlowNodeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same onClick with the tapped view, so that method has to
        // tell the six sources apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser' and method 'onClick'");
    target.llSelectUser = Utils.castView(view, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
    llSelectUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tvSelectUser, "field 'tvSelectUser'", TextView.class);
    target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
    target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
    target.llGuardianName = Utils.findRequiredViewAsType(source, R.id.llGuardianName, "field 'llGuardianName'", LinearLayout.class);
    target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
    target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
    target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
    target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
    target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    // The field name differs from the layout id: the fragment's recyclerView is the view with id
    // apply_accessory_rv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This gets a listener only and no field; the row itself is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuspendAddNewFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of working on
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.llFlowNode = null;
    target.tvFlowNode = null;
    target.llSelectUser = null;
    target.tvSelectUser = null;
    target.tcvGuardianSelect = null;
    target.etHomeLocation = null;
    target.llGuardianName = null;
    target.etGuardianName = null;
    target.llGuardianType = null;
    target.etGuardianType = null;
    target.etGuardianContact = null;
    target.etStudentContact = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etReason = null;
    target.recyclerView = null;
    target.btnApprove = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    llFlowNodeView.setOnClickListener(null);
    llFlowNodeView = null;
    llSelectUserView.setOnClickListener(null);
    llSelectUserView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
  }
}
