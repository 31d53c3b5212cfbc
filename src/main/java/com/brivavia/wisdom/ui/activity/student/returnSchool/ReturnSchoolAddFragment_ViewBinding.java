/*
 * Binds the add-form fragment's twelve annotated fields from its inflated view and connects four
 * click targets, the submit button, notice, transport row and return-time row, to the fragment's
 * onClick. The fragment passes its root view to the constructor, and unbind, called once, nulls
 * the fields and detaches all four listeners.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ReturnSchoolAddFragment_ViewBinding implements Unbinder {
  private ReturnSchoolAddFragment target;

  /**
   * The four View fields keep the click targets so unbind can remove their listeners; only the
   * submit button is also stored on the fragment.
   */
  private View approveView;

  private View noticeView;

  private View transportTypeView;

  private View returnTimeView;

  /**
   * source is the fragment's inflated root, so every lookup below searches only that layout, and a
   * missing id throws.
   */
  public ReturnSchoolAddFragment_ViewBinding(final ReturnSchoolAddFragment target, View source) {
    this.target = target;

    View view;
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.llTransportType = Utils.findRequiredViewAsType(source, R.id.llTransportType, "field 'llTransportType'", LinearLayout.class);
    target.etTransportType = Utils.findRequiredViewAsType(source, R.id.etTransportType, "field 'etTransportType'", EditText.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
    target.etTrainRoute = Utils.findRequiredViewAsType(source, R.id.etTrainRoute, "field 'etTrainRoute'", EditText.class);
    target.etTrainNum = Utils.findRequiredViewAsType(source, R.id.etTrainNum, "field 'etTrainNum'", EditText.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field 'tvReturnTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The submit button is both a field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    approveView = view;
    // Each listener forwards the clicked view itself, which lets the fragment's single onClick
    // tell the four targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notice, transport and return-time views are only click targets, so they are stored here
    // and not on the fragment.
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTransportType, "method 'onClick'");
    transportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReturnTime, "method 'onClick'");
    returnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnSchoolAddFragment target = this.target;
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.llTransportType = null;
    target.etTransportType = null;
    target.tvTransport = null;
    target.etTrainRoute = null;
    target.etTrainNum = null;
    target.tvReturnTime = null;
    target.etRemark = null;
    target.btnApprove = null;

    // Each anonymous listener captures the fragment, so removing the listeners drops the views'
    // references to it.
    approveView.setOnClickListener(null);
    approveView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    transportTypeView.setOnClickListener(null);
    transportTypeView = null;
    returnTimeView.setOnClickListener(null);
    returnTimeView = null;
  }
}
