/*
 * Connects a leave-edit screen's layout to its activity: the constructor looks up each required
 * view by resource id, checks its type, stores it in the activity's field, and gives thirteen
 * views a click listener. Every listener sends the clicked view to the activity's one
 * onViewClicked method. The binding keeps its own references to those thirteen views so that
 * unbind can detach their listeners. Call order matters: construct once the layout is in place,
 * call unbind at most once, and leave the activity's view fields untouched after unbind has nulled
 * them.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class LeaveEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is non-null from construction until unbind, and
   * unbind uses null here to detect a second call.
   */
  private LeaveEditActivity target;

  /**
   * The thirteen View fields below hold each view that received a click listener, including layout
   * rows with no activity field. They exist only so unbind can reach those views again to remove
   * the listeners.
   */
  private View baseApplyBtnView;

  private View tvGetCodeView;

  private View baseApproveTvView;

  private View leaveApplyTypeRlView;

  private View leaveApplyStartRlView;

  private View leaveApplyEndRlView;

  private View leaveApplySelectPictureIbView;

  private View rlNowLocationView;

  private View rlParentAgreeView;

  private View rlProvinceView;

  private View rlEtaTimeView;

  private View rlStartTimeRangeView;

  private View rlEndTimeRangeView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view; otherwise every required-view lookup fails and the constructor throws.
   */
  public LeaveEditActivity_ViewBinding(LeaveEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as an inflated layout. Each lookup is required: if an id is
   * missing under source, or a view is not of the expected class, the constructor throws. The
   * activity is then left with only the fields assigned before the failure, and the unassigned
   * ones stay as they were.
   */
  public LeaveEditActivity_ViewBinding(final LeaveEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the lookup or cast fails. It names
    // both the field and the handler, because this single view supplies both.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    baseApplyBtnView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released. This stops a fast double tap from running the handler twice, for example
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method and pass only the clicked view. That view is
        // therefore the only way the handler can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Fields whose views have no listener are found and cast in one step. The class argument sets
    // the type that is checked.
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.tcvRangeSelect = Utils.findRequiredViewAsType(source, R.id.tcvRangeSelect, "field 'tcvRangeSelect'", TabControlView.class);
    target.leaveApplyTypeTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_type_tv, "field 'leaveApplyTypeTv'", TextView.class);
    target.leaveStartTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_start_tv, "field 'leaveStartTv'", TextView.class);
    target.leaveEndTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_end_tv, "field 'leaveEndTv'", TextView.class);
    target.tvStartTimeRange = Utils.findRequiredViewAsType(source, R.id.tvStartTimeRange, "field 'tvStartTimeRange'", TextView.class);
    target.tvEndTimeRange = Utils.findRequiredViewAsType(source, R.id.tvEndTimeRange, "field 'tvEndTimeRange'", TextView.class);
    target.tvDurationTitle = Utils.findRequiredViewAsType(source, R.id.tvDurationTitle, "field 'tvDurationTitle'", RequiredTextView.class);
    // The id tvDuration is bound to the field leaveDurationEt as a TextView. A layout change to
    // this id must keep a TextView-compatible class, or the cast fails.
    target.leaveDurationEt = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'leaveDurationEt'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tvNowLocation, "field 'tvNowLocation'", TextView.class);
    target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
    // tvGetCode follows the same two-step pattern as the button above: find, cast, then keep the
    // view for listener removal.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.etDestLocation = Utils.findRequiredViewAsType(source, R.id.etDestLocation, "field 'etDestLocation'", EditText.class);
    target.etTrainNumber = Utils.findRequiredViewAsType(source, R.id.etTrainNumber, "field 'etTrainNumber'", EditText.class);
    target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
    target.leaveReasonEt = Utils.findRequiredViewAsType(source, R.id.leave_apply_reason_et, "field 'leaveReasonEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llOuterTopParams = Utils.findRequiredViewAsType(source, R.id.llOuterTopParams, "field 'llOuterTopParams'", LinearLayout.class);
    target.llOuterBottomParams = Utils.findRequiredViewAsType(source, R.id.llOuterBottomParams, "field 'llOuterBottomParams'", LinearLayout.class);
    target.tvImageDesc = Utils.findRequiredViewAsType(source, R.id.tvImageDesc, "field 'tvImageDesc'", TextView.class);
    target.llTimeRange = Utils.findRequiredViewAsType(source, R.id.llTimeRange, "field 'llTimeRange'", LinearLayout.class);
    target.mtcWeekRange = Utils.findRequiredViewAsType(source, R.id.mtcWeekRange, "field 'mtcWeekRange'", MultiTabControlView.class);
    target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
    target.baseApproveSubtitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'baseApproveSubtitleTv'", TextView.class);
    target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
    target.baseCopySubtitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_subtitle_tv, "field 'baseCopySubtitleTv'", TextView.class);
    // baseApproveTv is both stored in the activity and clickable, so it is kept both in the target
    // field and in baseApproveTvView.
    view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
    target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
    baseApproveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
    target.llOldAttach = Utils.findRequiredViewAsType(source, R.id.llOldAttach, "field 'llOldAttach'", LinearLayout.class);
    target.recyclerViewOldAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewOldAttach, "field 'recyclerViewOldAttach'", RecyclerView.class);
    // From here to the end of the constructor, the views are only click sources. Their description
    // strings name just the method, and no activity field is set, so the stored View fields below
    // are the only references this class keeps.
    view = Utils.findRequiredView(source, R.id.leave_apply_type_rl, "method 'onViewClicked'");
    leaveApplyTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_start_rl, "method 'onViewClicked'");
    leaveApplyStartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_end_rl, "method 'onViewClicked'");
    leaveApplyEndRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    leaveApplySelectPictureIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNowLocation, "method 'onViewClicked'");
    rlNowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlParentAgree, "method 'onViewClicked'");
    rlParentAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProvince, "method 'onViewClicked'");
    rlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEtaTime, "method 'onViewClicked'");
    rlEtaTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStartTimeRange, "method 'onViewClicked'");
    rlStartTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndTimeRange, "method 'onViewClicked'");
    rlEndTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and the click listeners so the views no longer call
   * into the activity after teardown.
   */
  @Override
  public void unbind() {
    LeaveEditActivity target = this.target;
    // A second call, or a call after the target was already cleared, fails at once instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, a retry still reports the bindings
    // as cleared rather than running again.
    this.target = null;

    // Nulls every view field the constructor assigned on the activity. Activity code that reads
    // these fields after unbind gets null.
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.tvApplyDepartmentTitle = null;
    target.tcvRangeSelect = null;
    target.leaveApplyTypeTv = null;
    target.leaveStartTv = null;
    target.leaveEndTv = null;
    target.tvStartTimeRange = null;
    target.tvEndTimeRange = null;
    target.tvDurationTitle = null;
    target.leaveDurationEt = null;
    target.etContact = null;
    target.tvNowLocation = null;
    target.tvParentContact = null;
    target.tvGetCode = null;
    target.etVerifyCode = null;
    target.tvProvince = null;
    target.etDestLocation = null;
    target.etTrainNumber = null;
    target.tvEtaTime = null;
    target.leaveReasonEt = null;
    target.recyclerView = null;
    target.llOuterTopParams = null;
    target.llOuterBottomParams = null;
    target.tvImageDesc = null;
    target.llTimeRange = null;
    target.mtcWeekRange = null;
    target.baseApproveTitleTv = null;
    target.baseApproveSubtitleTv = null;
    target.baseCopyTitleTv = null;
    target.baseCopySubtitleTv = null;
    target.baseApproveTv = null;
    target.baseCopyTv = null;
    target.llOldAttach = null;
    target.recyclerViewOldAttach = null;

    // Listeners are removed before the references are dropped. This is why the constructor kept
    // these views: several of them have no activity field, so this is the only way to reach them.
    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    baseApproveTvView.setOnClickListener(null);
    baseApproveTvView = null;
    leaveApplyTypeRlView.setOnClickListener(null);
    leaveApplyTypeRlView = null;
    leaveApplyStartRlView.setOnClickListener(null);
    leaveApplyStartRlView = null;
    leaveApplyEndRlView.setOnClickListener(null);
    leaveApplyEndRlView = null;
    leaveApplySelectPictureIbView.setOnClickListener(null);
    leaveApplySelectPictureIbView = null;
    rlNowLocationView.setOnClickListener(null);
    rlNowLocationView = null;
    rlParentAgreeView.setOnClickListener(null);
    rlParentAgreeView = null;
    rlProvinceView.setOnClickListener(null);
    rlProvinceView = null;
    rlEtaTimeView.setOnClickListener(null);
    rlEtaTimeView = null;
    rlStartTimeRangeView.setOnClickListener(null);
    rlStartTimeRangeView = null;
    rlEndTimeRangeView.setOnClickListener(null);
    rlEndTimeRangeView = null;
  }
}
