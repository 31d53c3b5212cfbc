/*
 * Wires the views of the demerit detail fragment's layout to the fragment's fields and sends
 * clicks on six of those views to the fragment's onClickView. The constructor looks up each view
 * by id under the given root and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field, so that unbind can detach its listener later. unbind is meant
 * to be called once: it nulls the target's view fields, removes the six listeners and drops its
 * own references, and a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDemeritDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private StudentDemeritDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the other ClickView fields
   * below do the same for their views.
   */
  private View rlNoticeClickView;

  private View rlDefenseClickView;

  private View rlDecisionClickView;

  private View rlAppealClickView;

  private View rlRelieveClickView;

  private View btnAction2ClickView;

  /**
   * source is the root searched for every id; the findRequired helpers throw when an id is not
   * found, so a layout missing any of these views cannot be bound.
   */
  public StudentDemeritDetailFragment_ViewBinding(final StudentDemeritDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvPunishmentContent = Utils.findRequiredViewAsType(source, R.id.tvPunishmentContent, "field 'tvPunishmentContent'", TextView.class);
    target.tvPunishmentCount = Utils.findRequiredViewAsType(source, R.id.tvPunishmentCount, "field 'tvPunishmentCount'", TextView.class);
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    // For clickable views the plain View is found first and then cast, so one instance serves as
    // the field, as the stored click view and as the listener's host.
    view = Utils.findRequiredView(source, R.id.rlNotice, "field 'rlNotice' and method 'onClickView'");
    target.rlNotice = Utils.castView(view, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeClickView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one; each of
    // the five rows and btnAction2 forwards the clicked view to the same target.onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDefense, "field 'rlDefense' and method 'onClickView'");
    target.rlDefense = Utils.castView(view, R.id.rlDefense, "field 'rlDefense'", RelativeLayout.class);
    rlDefenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvDefense = Utils.findRequiredViewAsType(source, R.id.tvDefense, "field 'tvDefense'", TextView.class);
    target.tvDefenseStatus = Utils.findRequiredViewAsType(source, R.id.tvDefenseStatus, "field 'tvDefenseStatus'", TextView.class);
    target.tvDefenseTime = Utils.findRequiredViewAsType(source, R.id.tvDefenseTime, "field 'tvDefenseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDecision, "field 'rlDecision' and method 'onClickView'");
    target.rlDecision = Utils.castView(view, R.id.rlDecision, "field 'rlDecision'", RelativeLayout.class);
    rlDecisionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvDecision = Utils.findRequiredViewAsType(source, R.id.tvDecision, "field 'tvDecision'", TextView.class);
    target.tvDecisionTime = Utils.findRequiredViewAsType(source, R.id.tvDecisionTime, "field 'tvDecisionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAppeal, "field 'rlAppeal' and method 'onClickView'");
    target.rlAppeal = Utils.castView(view, R.id.rlAppeal, "field 'rlAppeal'", RelativeLayout.class);
    rlAppealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tvAppeal, "field 'tvAppeal'", TextView.class);
    target.tvAppealStatus = Utils.findRequiredViewAsType(source, R.id.tvAppealStatus, "field 'tvAppealStatus'", TextView.class);
    target.tvAppealTime = Utils.findRequiredViewAsType(source, R.id.tvAppealTime, "field 'tvAppealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRelieve, "field 'rlRelieve' and method 'onClickView'");
    target.rlRelieve = Utils.castView(view, R.id.rlRelieve, "field 'rlRelieve'", RelativeLayout.class);
    rlRelieveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvRelieve = Utils.findRequiredViewAsType(source, R.id.tvRelieve, "field 'tvRelieve'", TextView.class);
    target.tvRelieveStatus = Utils.findRequiredViewAsType(source, R.id.tvRelieveStatus, "field 'tvRelieveStatus'", TextView.class);
    target.tvRelieveTime = Utils.findRequiredViewAsType(source, R.id.tvRelieveTime, "field 'tvRelieveTime'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // btnAction1 is bound only as a field and gets no click listener here, unlike btnAction2.
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDemeritDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views after they
    // were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call trips the guard above.
    this.target = null;

    target.tvStudentName = null;
    target.tvPunishmentContent = null;
    target.tvPunishmentCount = null;
    target.tvPunishmentTime = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.rlNotice = null;
    target.tvNotice = null;
    target.tvNoticeTime = null;
    target.rlDefense = null;
    target.tvDefense = null;
    target.tvDefenseStatus = null;
    target.tvDefenseTime = null;
    target.rlDecision = null;
    target.tvDecision = null;
    target.tvDecisionTime = null;
    target.rlAppeal = null;
    target.tvAppeal = null;
    target.tvAppealStatus = null;
    target.tvAppealTime = null;
    target.rlRelieve = null;
    target.tvRelieve = null;
    target.tvRelieveStatus = null;
    target.tvRelieveTime = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous listener objects, which each hold the target
    // fragment.
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
    rlDefenseClickView.setOnClickListener(null);
    rlDefenseClickView = null;
    rlDecisionClickView.setOnClickListener(null);
    rlDecisionClickView = null;
    rlAppealClickView.setOnClickListener(null);
    rlAppealClickView = null;
    rlRelieveClickView.setOnClickListener(null);
    rlRelieveClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
