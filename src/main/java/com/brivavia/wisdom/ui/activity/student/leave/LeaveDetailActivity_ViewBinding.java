/*
 * Binds LeaveDetailActivity's view fields and click handlers to the views of a layout, then
 * releases them again. The constructor looks up each view by its resource id in a source view and
 * writes it into the activity's matching field. For eleven of those ids it also attaches a
 * debouncing click listener that forwards the tapped view to target.onClickView. unbind reverses
 * this by nulling every field and detaching every listener. An instance expects exactly one unbind
 * call after construction; a second call throws because target is already cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.StretchScrollView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null later marks the
   * bindings as already cleared.
   */
  private LeaveDetailActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener. The activity's btnAction1 field
   * points to the same view, but unbind nulls that field first and so cannot use it.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View llCcContentView;

  /**
   * The views with ids header_back, llUploadFileContent, llContact, llParentContact,
   * llParentContactVacation and llVacationEmergencyPhone are kept only here. The activity gets a
   * click callback for them but has no field for them, so this is the only reference unbind can
   * use to remove their listeners.
   */
  private View headerBackView;

  private View llUploadFileContentView;

  private View llContactView;

  private View llParentContactView;

  private View llParentContactVacationView;

  private View llVacationEmergencyPhoneView;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set when this runs; otherwise the required lookups below find nothing and throw.
   */
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for an id and fails straight away if the view is missing or has
   * the wrong type. A layout that lacks any of these ids therefore crashes here rather than
   * leaving a field null for later code to hit. The quoted description strings only appear in
   * those failure messages.
   */
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    // The order of these assignments has no effect on the result, because each lookup only reads
    // source and writes one separate target field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvLeaveTopTitle = Utils.findRequiredViewAsType(source, R.id.tvLeaveTopTitle, "field 'tvLeaveTopTitle'", TextView.class);
    target.tvLeaveTopSubtitle = Utils.findRequiredViewAsType(source, R.id.tvLeaveTopSubtitle, "field 'tvLeaveTopSubtitle'", TextView.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'llBottomAction'", LinearLayout.class);
    // Looked up as a plain View first because the same view is needed three times: cast into the
    // typed field, stored for unbind, and given a listener. The description names both the field
    // and the method so that a failure message points at both uses.
    View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable step
    // has run on the main thread. A fast double tap therefore calls onClickView only once. The
    // tapped view is passed through, so onClickView has to tell the buttons and rows apart, for
    // example by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Same pattern as btnAction1. Both action buttons send their taps to the same onClickView
    // handler.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // From here to the cc row, each line is a plain field binding with no listener. If any id is
    // absent or holds a different widget class, construction fails.
    target.rsvContent = Utils.findRequiredViewAsType(source, R.id.rsvContent, "field 'rsvContent'", StretchScrollView.class);
    target.llRepeatType = Utils.findRequiredViewAsType(source, R.id.llRepeatType, "field 'llRepeatType'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDotCenter = Utils.findRequiredViewAsType(source, R.id.tvDotCenter, "field 'tvDotCenter'", TextView.class);
    target.tvWeekly = Utils.findRequiredViewAsType(source, R.id.tvWeekly, "field 'tvWeekly'", TextView.class);
    target.llIsLeaveSchool = Utils.findRequiredViewAsType(source, R.id.llIsLeaveSchool, "field 'llIsLeaveSchool'", LinearLayout.class);
    target.tvIsLevel = Utils.findRequiredViewAsType(source, R.id.tvIsLevel, "field 'tvIsLevel'", TextView.class);
    target.llLeaveParamsType = Utils.findRequiredViewAsType(source, R.id.llLeaveParamsType, "field 'llLeaveParamsType'", LinearLayout.class);
    target.tvLeaveParamsType = Utils.findRequiredViewAsType(source, R.id.tvLeaveParamsType, "field 'tvLeaveParamsType'", TextView.class);
    target.llSickParamsType = Utils.findRequiredViewAsType(source, R.id.llSickParamsType, "field 'llSickParamsType'", LinearLayout.class);
    target.tvSickParamsType = Utils.findRequiredViewAsType(source, R.id.tvSickParamsType, "field 'tvSickParamsType'", TextView.class);
    target.llStudentContact = Utils.findRequiredViewAsType(source, R.id.llStudentContact, "field 'llStudentContact'", LinearLayout.class);
    target.tvStudentContact = Utils.findRequiredViewAsType(source, R.id.tvStudentContact, "field 'tvStudentContact'", TextView.class);
    target.leaveTypeDayTv = Utils.findRequiredViewAsType(source, R.id.leave_type_day_tv, "field 'leaveTypeDayTv'", TextView.class);
    target.leave_start_tv = Utils.findRequiredViewAsType(source, R.id.leave_start_tv, "field 'leave_start_tv'", TextView.class);
    target.leave_end_tv = Utils.findRequiredViewAsType(source, R.id.leave_end_tv, "field 'leave_end_tv'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llApplyReason = Utils.findRequiredViewAsType(source, R.id.llApplyReason, "field 'llApplyReason'", LinearLayout.class);
    target.leaveReasonTv = Utils.findRequiredViewAsType(source, R.id.leave_reason_tv, "field 'leaveReasonTv'", TextView.class);
    target.llOuterParams = Utils.findRequiredViewAsType(source, R.id.llOuterParams, "field 'llOuterParams'", LinearLayout.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tvDest, "field 'tvDest'", TextView.class);
    target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvTrainNumber = Utils.findRequiredViewAsType(source, R.id.tvTrainNumber, "field 'tvTrainNumber'", TextView.class);
    target.llEtaTime = Utils.findRequiredViewAsType(source, R.id.llEtaTime, "field 'llEtaTime'", LinearLayout.class);
    target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
    target.llInternshipParams = Utils.findRequiredViewAsType(source, R.id.llInternshipParams, "field 'llInternshipParams'", LinearLayout.class);
    target.tvIsDorm = Utils.findRequiredViewAsType(source, R.id.tvIsDorm, "field 'tvIsDorm'", TextView.class);
    target.llVacationParams = Utils.findRequiredViewAsType(source, R.id.llVacationParams, "field 'llVacationParams'", LinearLayout.class);
    target.tvVacationEmergencyName = Utils.findRequiredViewAsType(source, R.id.tvVacationEmergencyName, "field 'tvVacationEmergencyName'", TextView.class);
    target.tvVacationEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.tvVacationEmergencyPhone, "field 'tvVacationEmergencyPhone'", TextView.class);
    target.tvVacationDest = Utils.findRequiredViewAsType(source, R.id.tvVacationDest, "field 'tvVacationDest'", TextView.class);
    target.tvVacationTrainRoute = Utils.findRequiredViewAsType(source, R.id.tvVacationTrainRoute, "field 'tvVacationTrainRoute'", TextView.class);
    target.tvVacationTravelType = Utils.findRequiredViewAsType(source, R.id.tvVacationTravelType, "field 'tvVacationTravelType'", TextView.class);
    target.tvVacationTrainNum = Utils.findRequiredViewAsType(source, R.id.tvVacationTrainNum, "field 'tvVacationTrainNum'", TextView.class);
    target.tvVacationArrivePlace = Utils.findRequiredViewAsType(source, R.id.tvVacationArrivePlace, "field 'tvVacationArrivePlace'", TextView.class);
    target.tvVacationArriveTime = Utils.findRequiredViewAsType(source, R.id.tvVacationArriveTime, "field 'tvVacationArriveTime'", TextView.class);
    target.tvParentContactVacation = Utils.findRequiredViewAsType(source, R.id.tvParentContactVacation, "field 'tvParentContactVacation'", TextView.class);
    target.tvVacationRemark = Utils.findRequiredViewAsType(source, R.id.tvVacationRemark, "field 'tvVacationRemark'", TextView.class);
    target.llReportBackPlace = Utils.findRequiredViewAsType(source, R.id.llReportBackPlace, "field 'llReportBackPlace'", LinearLayout.class);
    target.tvReportBackPlace = Utils.findRequiredViewAsType(source, R.id.tvReportBackPlace, "field 'tvReportBackPlace'", TextView.class);
    target.llReportBackTime = Utils.findRequiredViewAsType(source, R.id.llReportBackTime, "field 'llReportBackTime'", LinearLayout.class);
    target.tvReportBackTime = Utils.findRequiredViewAsType(source, R.id.tvReportBackTime, "field 'tvReportBackTime'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.tvFileListTitle = Utils.findRequiredViewAsType(source, R.id.tvFileListTitle, "field 'tvFileListTitle'", TextView.class);
    // The attachment list and the approval flow list are both bound as MaxRecyclerView. A plain
    // RecyclerView in the layout under these ids would fail the type check.
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", MaxRecyclerView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    // The cc row is the only LinearLayout that is both bound as a field and made clickable. The
    // activity can therefore change its contents and also react to taps on it.
    view = Utils.findRequiredView(source, R.id.llCcContent, "field 'llCcContent' and method 'onClickView'");
    target.llCcContent = Utils.castView(view, R.id.llCcContent, "field 'llCcContent'", LinearLayout.class);
    llCcContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvCcCount = Utils.findRequiredViewAsType(source, R.id.tvCcCount, "field 'tvCcCount'", TextView.class);
    target.tvCcTitle = Utils.findRequiredViewAsType(source, R.id.tvCcTitle, "field 'tvCcTitle'", TextView.class);
    target.tvSelectCcPerson = Utils.findRequiredViewAsType(source, R.id.tvSelectCcPerson, "field 'tvSelectCcPerson'", TextView.class);
    target.llApproveContent = Utils.findRequiredViewAsType(source, R.id.llApproveContent, "field 'llApproveContent'", LinearLayout.class);
    // etApprove is the only EditText bound here. The file's other text views are read-only
    // TextViews, so etApprove's type has to match exactly.
    target.etApprove = Utils.findRequiredViewAsType(source, R.id.etApprove, "field 'etApprove'", EditText.class);
    target.recyclerViewApproveFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewApproveFile, "field 'recyclerViewApproveFile'", MaxRecyclerView.class);
    // Only the method is bound here, so no activity field receives this view. It is kept in
    // headerBackView so that unbind can still remove the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining five ids follow the same click-only pattern. Each row sends its taps to
    // onClickView, and the handler tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.llUploadFileContent, "method 'onClickView'");
    llUploadFileContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContact, "method 'onClickView'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llParentContact, "method 'onClickView'");
    llParentContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llParentContactVacation, "method 'onClickView'");
    llParentContactVacationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVacationEmergencyPhone, "method 'onClickView'");
    llVacationEmergencyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * After this runs, the activity's bound view fields are null, so any code that touches them
   * after unbind gets a NullPointerException. Callers should call this once, at teardown.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The null check then turns a second call
    // into an IllegalStateException rather than letting it run on null fields.
    LeaveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets so that a later call fails at the null check above
    // even if this call throws partway through.
    this.target = null;

    // Drops the activity's references to every bound view so that the view tree can be collected
    // while the activity object still exists. Click-only views have no activity field, so none of
    // them appear in this list.
    target.headerTitle = null;
    target.tvLeaveTopTitle = null;
    target.tvLeaveTopSubtitle = null;
    target.detailStatusIv = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.rsvContent = null;
    target.llRepeatType = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvWeek = null;
    target.tvDotCenter = null;
    target.tvWeekly = null;
    target.llIsLeaveSchool = null;
    target.tvIsLevel = null;
    target.llLeaveParamsType = null;
    target.tvLeaveParamsType = null;
    target.llSickParamsType = null;
    target.tvSickParamsType = null;
    target.llStudentContact = null;
    target.tvStudentContact = null;
    target.leaveTypeDayTv = null;
    target.leave_start_tv = null;
    target.leave_end_tv = null;
    target.tvContact = null;
    target.tvLocation = null;
    target.llApplyReason = null;
    target.leaveReasonTv = null;
    target.llOuterParams = null;
    target.tvDest = null;
    target.tvParentContact = null;
    target.tvProvince = null;
    target.tvTrainNumber = null;
    target.llEtaTime = null;
    target.tvEtaTime = null;
    target.llInternshipParams = null;
    target.tvIsDorm = null;
    target.llVacationParams = null;
    target.tvVacationEmergencyName = null;
    target.tvVacationEmergencyPhone = null;
    target.tvVacationDest = null;
    target.tvVacationTrainRoute = null;
    target.tvVacationTravelType = null;
    target.tvVacationTrainNum = null;
    target.tvVacationArrivePlace = null;
    target.tvVacationArriveTime = null;
    target.tvParentContactVacation = null;
    target.tvVacationRemark = null;
    target.llReportBackPlace = null;
    target.tvReportBackPlace = null;
    target.llReportBackTime = null;
    target.tvReportBackTime = null;
    target.detailAccessoryLl = null;
    target.tvFileListTitle = null;
    target.detailAccessoryLv = null;
    target.detailFlowRv = null;
    target.llCcContent = null;
    target.tvCcCount = null;
    target.tvCcTitle = null;
    target.tvSelectCcPerson = null;
    target.llApproveContent = null;
    target.etApprove = null;
    target.recyclerViewApproveFile = null;

    // None of these stored views can be null here, because the constructor's required lookups
    // throw rather than return null. Each listener is removed before its reference is dropped; the
    // other order would leave the listener attached with no handle left to remove it.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llCcContentView.setOnClickListener(null);
    llCcContentView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llUploadFileContentView.setOnClickListener(null);
    llUploadFileContentView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llParentContactView.setOnClickListener(null);
    llParentContactView = null;
    llParentContactVacationView.setOnClickListener(null);
    llParentContactVacationView = null;
    llVacationEmergencyPhoneView.setOnClickListener(null);
    llVacationEmergencyPhoneView = null;
  }
}
