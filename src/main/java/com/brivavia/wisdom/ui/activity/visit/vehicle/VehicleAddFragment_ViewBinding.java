/*
 * Binds the widgets of a VehicleAddFragment from an inflated view tree into the fragment's fields
 * and sends clicks on three views to its onViewClicked. The constructor looks up each view by id
 * and casts it into the matching field. For each clickable view it keeps its own reference so that
 * unbind can remove the listener later. unbind nulls every fragment field, then detaches the
 * listeners, and may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class VehicleAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind and used as the marker that the bindings are already cleared.
   */
  private VehicleAddFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View baseApplyBtnView;

  private View rlRelationView;

  private View rlDrivingLicenseView;

  @UiThread
  public VehicleAddFragment_ViewBinding(final VehicleAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    baseApplyBtnView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.tcvRelationSelect = Utils.findRequiredViewAsType(source, R.id.tcvRelationSelect, "field 'tcvRelationSelect'", TabControlView.class);
    view = Utils.findRequiredView(source, R.id.rlRelation, "field 'rlRelation' and method 'onViewClicked'");
    target.rlRelation = Utils.castView(view, R.id.rlRelation, "field 'rlRelation'", RelativeLayout.class);
    rlRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etPlateColor = Utils.findRequiredViewAsType(source, R.id.etPlateColor, "field 'etPlateColor'", EditText.class);
    target.tvUploadDriving = Utils.findRequiredViewAsType(source, R.id.tvUploadDriving, "field 'tvUploadDriving'", TextView.class);
    target.tvUploadRelation = Utils.findRequiredViewAsType(source, R.id.tvUploadRelation, "field 'tvUploadRelation'", TextView.class);
    // This view is bound only for its click; no fragment field receives it, so unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.rlDrivingLicense, "method 'onViewClicked'");
    rlDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAddFragment target = this.target;
    // A second unbind lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseApplyBtn = null;
    target.tvProposerTitle = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.tvApplyDepartmentTitle = null;
    target.tcvRelationSelect = null;
    target.rlRelation = null;
    target.etCardNo = null;
    target.etMobile = null;
    target.etPlateColor = null;
    target.tvUploadDriving = null;
    target.tvUploadRelation = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the fragment.
    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    rlRelationView.setOnClickListener(null);
    rlRelationView = null;
    rlDrivingLicenseView.setOnClickListener(null);
    rlDrivingLicenseView = null;
  }
}
