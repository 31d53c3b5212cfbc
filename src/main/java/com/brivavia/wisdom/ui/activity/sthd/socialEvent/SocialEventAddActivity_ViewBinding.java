/*
 * Connects each view field of SocialEventAddActivity to the view with the matching id under a root
 * view, and routes clicks from six views to the activity's onViewClicked. The constructor must run
 * after the activity's layout is set, because every lookup requires its view to exist. unbind
 * undoes both halves: it clears the activity's fields and detaches every listener it installed. It
 * may be called only once.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SocialEventAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used as the marker that the bindings are still live.
   */
  private SocialEventAddActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove it. header_back and the two
   * time rows are not stored in any activity field, so these references are the only handles to
   * them here.
   */
  private View baseApplyBtnView;
  private View baseApproveTvView;
  private View headerBackView;
  private View clStartTimeView;
  private View clEndTimeView;
  private View selectPictureView;

  /**
   * Uses the window's decor view as the search root, so any view in the content layout can be
   * found.
   */
  public SocialEventAddActivity_ViewBinding(SocialEventAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted description if the id is absent under source or the view has
   * the wrong class. A layout that lacks one of these ids therefore fails at bind time rather than
   * later.
   */
  public SocialEventAddActivity_ViewBinding(final SocialEventAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    baseApplyBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then forwards to onViewClicked. The activity's own isFastClick checks add a
    // second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    target.etOrg = Utils.findRequiredViewAsType(source, R.id.etOrg, "field 'etOrg'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etJoin = Utils.findRequiredViewAsType(source, R.id.etJoin, "field 'etJoin'", EditText.class);
    target.etJoinCount = Utils.findRequiredViewAsType(source, R.id.etJoinCount, "field 'etJoinCount'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
    target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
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
    target.tvBaseSubtitle = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'tvBaseSubtitle'", TextView.class);
    // This view is needed only for its click, so the description names the method alone and no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clStartTime, "method 'onViewClicked'");
    clStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clEndTime, "method 'onViewClicked'");
    clEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called a second time. Target is set to null before anything else, which marks the
   * bindings as cleared.
   */
  @Override
  public void unbind() {
    SocialEventAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.etName = null;
    target.etLocation = null;
    target.etOrg = null;
    target.etContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etJoin = null;
    target.etJoinCount = null;
    target.recyclerView = null;
    target.baseApproveTitleTv = null;
    target.baseCopyTitleTv = null;
    target.baseApproveTv = null;
    target.baseCopyTv = null;
    target.tvBaseSubtitle = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    baseApproveTvView.setOnClickListener(null);
    baseApproveTvView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    clStartTimeView.setOnClickListener(null);
    clStartTimeView = null;
    clEndTimeView.setOnClickListener(null);
    clEndTimeView = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
  }
}
