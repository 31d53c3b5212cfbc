/*
 * Connects ResumptionAddFragment to its inflated layout. The constructor finds each view by id in
 * source and stores it in a field of the fragment. It also gives six views debounced listeners,
 * and each of them forwards the clicked view to the fragment's onClick. Only the clickable views
 * are also kept in this object, so that unbind can remove their listeners. unbind clears every
 * field it set, along with those listeners, and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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

public class ResumptionAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private ResumptionAddFragment target;
  /**
   * Kept so unbind can detach the listeners. tvNotice, rlNowClass and apply_select_file_ib have no
   * field in the fragment, so these are this class's only references to them.
   */
  private View llFlowNodeView;

  private View llSelectUserView;

  private View baseApproveBtnView;

  private View tvNoticeView;

  private View rlNowClassView;

  private View applySelectFileIbView;

  /**
   * source must be the fragment's own view tree, so this runs only after the fragment's view
   * exists. Any missing id throws an exception naming the field or method it was meant for.
   */
  public ResumptionAddFragment_ViewBinding(ResumptionAddFragment target, View source) {
    this.target = target;

    View view;
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
    // llFlowNode is looked up once as a plain View and then cast to LinearLayout for the field.
    // The same object gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
    target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
    llFlowNodeView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // processed, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
        // llSelectUser follows the same pattern as llFlowNode: it is both stored in a field and
        // clickable.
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
        // tcvGuardianSelect is a TabControlView from the XUI library and is only stored here; this
        // binding does not wire its selection events.
        target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
        target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
        target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
        target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
        target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
        target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
        target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
        target.tvNowClass = Utils.findRequiredViewAsType(source, R.id.tvNowClass, "field 'tvNowClass'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        // Field names differ from ids here: recyclerView holds apply_accessory_rv, and below,
        // btnApprove holds base_approve_btn.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    // tvNotice, rlNowClass and apply_select_file_ib only receive click listeners. onClick gets
    // these exact views, so it must tell them apart by id, for instance R.id.rlNowClass rather
    // than the tvNowClass field bound above.
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    view = Utils.findRequiredView(source, R.id.rlNowClass, "method 'onClick'");
    rlNowClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResumptionAddFragment target = this.target;
        // A second call stops here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the fragment holds no views once the binding is released.
        target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClass = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.tvSchoolingLength = null;
    target.llFlowNode = null;
    target.tvFlowNode = null;
    target.llSelectUser = null;
    target.tvSelectUser = null;
    target.tcvGuardianSelect = null;
    target.etHomeLocation = null;
    target.etGuardianName = null;
    target.llGuardianType = null;
    target.etGuardianType = null;
    target.etGuardianContact = null;
    target.etStudentContact = null;
    target.tvNowClass = null;
    target.etReason = null;
    target.recyclerView = null;
    target.btnApprove = null;
    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // fragment through target.
    llFlowNodeView.setOnClickListener(null);
    llFlowNodeView = null;
    llSelectUserView.setOnClickListener(null);
    llSelectUserView = null;
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    rlNowClassView.setOnClickListener(null);
    rlNowClassView = null;
    applySelectFileIbView.setOnClickListener(null);
    applySelectFileIbView = null;
  }
}
