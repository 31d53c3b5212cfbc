/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and writes typed references into the fragment's fields. It also attaches a
 * debouncing click listener to seventeen views, and every one of them forwards to the fragment's
 * single onClick. A missing id or a view of the wrong type makes the lookup throw an exception
 * that names the affected field or method, so the layout and the fragment must agree. unbind
 * reverses this once by clearing the fragment's fields and detaching every listener, and a second
 * call throws.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that tells unbind
   * whether the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Each View field in this class holds a view that received a listener, kept only so unbind can
   * detach it. Three of them are also stored in target fields, but unbind nulls those target
   * fields before it reaches the listeners, so it needs its own copy.
   */
  private View viewMineFaceIv;

  private View viewHeadQrIc;

  private View viewTvStudentPortrait;

  private View viewMineInfoRl;

  private View viewMineTimetableRl;

  private View viewMineStudentRl;

  private View viewMineLeaveRl;

  private View viewMineSalaryRl;

  private View viewMineModifyPwdRl;

  private View viewMineFeedbackRl;

  private View viewMineUpdateRl;

  private View viewMineAboutRl;

  private View viewMineClearRl;

  private View viewMineGuideRl;

  private View viewHeadRightIc;

  private View viewRlFacePicture;

  private View viewMineCardRl;

  /**
   * source is the root of the fragment's inflated layout. The target fields are written directly,
   * so they must be visible from this package.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so the same lookup fills the
    // field and gets the listener.
    View view;
    // The title is bound as a field only, so no click handling is attached to it here.
    target.mineTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mineTitleTv'", TextView.class);
    // The description string only feeds the exception message when mine_face_iv is absent, naming
    // both the field and the onClick handler that depend on it.
    view = Utils.findRequiredView(source, R.id.mine_face_iv, "field 'mineFaceIv' and method 'onClick'");
    // The cast is checked separately from the lookup so the untyped view can still receive the
    // listener below.
    target.mineFaceIv = Utils.castView(view, R.id.mine_face_iv, "field 'mineFaceIv'", ImageView.class);
    viewMineFaceIv = view;
    // The debouncing listener suppresses a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick with the tapped view, so the fragment must tell
        // the sources apart by v.getId(). target is final so the anonymous class can capture it.
        target.onClick(v);
      }
    });
    target.mineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mineNameTv'", TextView.class);
    target.mineRoleTv = Utils.findRequiredViewAsType(source, R.id.mine_role_tv, "field 'mineRoleTv'", TextView.class);
    target.mineIdTv = Utils.findRequiredViewAsType(source, R.id.mine_id_tv, "field 'mineIdTv'", TextView.class);
    target.minePhoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'minePhoneTv'", TextView.class);
    target.mineSchoolTv = Utils.findRequiredViewAsType(source, R.id.mine_school_tv, "field 'mineSchoolTv'", TextView.class);
    target.mineCollegeTv = Utils.findRequiredViewAsType(source, R.id.mine_college_tv, "field 'mineCollegeTv'", TextView.class);
    // Bound as a field only, with no listener.
    target.llMainAction = Utils.findRequiredViewAsType(source, R.id.llMainAction, "field 'llMainAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_qr_ic, "field 'head_qr_ic' and method 'onClick'");
    target.head_qr_ic = Utils.castView(view, R.id.head_qr_ic, "field 'head_qr_ic'", ImageView.class);
    viewHeadQrIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStudentPortrait, "field 'tvStudentPortrait' and method 'onClick'");
    target.tvStudentPortrait = Utils.castView(view, R.id.tvStudentPortrait, "field 'tvStudentPortrait'", TextView.class);
    viewTvStudentPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, each row only needs a click listener and no target field, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.mine_info_rl, "method 'onClick'");
    viewMineInfoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_timetable_rl, "method 'onClick'");
    viewMineTimetableRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_student_rl, "method 'onClick'");
    viewMineStudentRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_leave_rl, "method 'onClick'");
    viewMineLeaveRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_salary_rl, "method 'onClick'");
    viewMineSalaryRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_modify_pwd_rl, "method 'onClick'");
    viewMineModifyPwdRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback_rl, "method 'onClick'");
    viewMineFeedbackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_update_rl, "method 'onClick'");
    viewMineUpdateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_rl, "method 'onClick'");
    viewMineAboutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clear_rl, "method 'onClick'");
    viewMineClearRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guide_rl, "method 'onClick'");
    viewMineGuideRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header's right icon is wired for clicks but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.head_right_ic, "method 'onClick'");
    viewHeadRightIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFacePicture, "method 'onClick'");
    viewRlFacePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_card_rl, "method 'onClick'");
    viewMineCardRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once per binding. After it runs, the fragment's bound fields are null, and
   * any code that touches them will fail.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly completed unbind still blocks a
    // repeat call.
    this.target = null;

    // Nulling the fragment's fields releases its references into the view hierarchy, so the
    // fragment instance no longer holds the old views.
    target.mineTitleTv = null;
    target.mineFaceIv = null;
    target.mineNameTv = null;
    target.mineRoleTv = null;
    target.mineIdTv = null;
    target.minePhoneTv = null;
    target.mineSchoolTv = null;
    target.mineCollegeTv = null;
    target.llMainAction = null;
    target.head_qr_ic = null;
    target.tvStudentPortrait = null;

    // Removing each listener drops the anonymous listener that captures the fragment, and then the
    // local reference is cleared as well.
    viewMineFaceIv.setOnClickListener(null);
    viewMineFaceIv = null;
    viewHeadQrIc.setOnClickListener(null);
    viewHeadQrIc = null;
    viewTvStudentPortrait.setOnClickListener(null);
    viewTvStudentPortrait = null;
    viewMineInfoRl.setOnClickListener(null);
    viewMineInfoRl = null;
    viewMineTimetableRl.setOnClickListener(null);
    viewMineTimetableRl = null;
    viewMineStudentRl.setOnClickListener(null);
    viewMineStudentRl = null;
    viewMineLeaveRl.setOnClickListener(null);
    viewMineLeaveRl = null;
    viewMineSalaryRl.setOnClickListener(null);
    viewMineSalaryRl = null;
    viewMineModifyPwdRl.setOnClickListener(null);
    viewMineModifyPwdRl = null;
    viewMineFeedbackRl.setOnClickListener(null);
    viewMineFeedbackRl = null;
    viewMineUpdateRl.setOnClickListener(null);
    viewMineUpdateRl = null;
    viewMineAboutRl.setOnClickListener(null);
    viewMineAboutRl = null;
    viewMineClearRl.setOnClickListener(null);
    viewMineClearRl = null;
    viewMineGuideRl.setOnClickListener(null);
    viewMineGuideRl = null;
    viewHeadRightIc.setOnClickListener(null);
    viewHeadRightIc = null;
    viewRlFacePicture.setOnClickListener(null);
    viewRlFacePicture = null;
    viewMineCardRl.setOnClickListener(null);
    viewMineCardRl = null;
  }
}
