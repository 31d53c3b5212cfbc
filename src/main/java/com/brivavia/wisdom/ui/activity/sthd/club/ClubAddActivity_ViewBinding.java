/*
 * Binds a ClubAddActivity's fields to views under a given root and sends clicks from seven of
 * those views to the activity's onViewClicked. Every view lookup is a required lookup, so a
 * missing id or a wrong widget type throws during construction and no partial binding is used. The
 * constructor stores the target and each clickable view, and unbind uses those references to clear
 * the fields and detach the listeners. unbind must run at most once, because a second call finds
 * the target already null and throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClubAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private ClubAddActivity target;

  /**
   * Each view field keeps a view that received a click listener, so unbind can remove that
   * listener later. None of them is read anywhere else.
   */
  private View view7f0900eb;

  private View view7f0900ee;

  private View view7f090377;

  private View view7f0901ba;

  private View view7f0901cb;

  private View view7f0901cc;

  private View view7f0904c0;

  public ClubAddActivity_ViewBinding(ClubAddActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    // If it is not, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ClubAddActivity_ViewBinding(final ClubAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // This view serves as both a field and a click source, so one lookup feeds both. The
    // description names both uses so that a failure message points at each of them.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    view7f0900eb = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so
    // a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same target method. The activity has to tell the
        // views apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
    target.tvClubType = Utils.findRequiredViewAsType(source, R.id.tvClubType, "field 'tvClubType'", TextView.class);
    target.tvClubLeader = Utils.findRequiredViewAsType(source, R.id.tvClubLeader, "field 'tvClubLeader'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherDepart = Utils.findRequiredViewAsType(source, R.id.tvTeacherDepart, "field 'tvTeacherDepart'", TextView.class);
    target.etClubName = Utils.findRequiredViewAsType(source, R.id.etClubName, "field 'etClubName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'etIntro'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
    target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
    target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
    target.tvBaseSubtitle = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'tvBaseSubtitle'", TextView.class);
    // header_back is bound only for clicks and gets no activity field. Its reference is kept
    // solely so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clClubType, clTeacher and clTeacherDepart follow the same click-only pattern as header_back.
    view = Utils.findRequiredView(source, R.id.clClubType, "method 'onViewClicked'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTeacher, "method 'onViewClicked'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTeacherDepart, "method 'onViewClicked'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture-picker view is the last of the seven click sources, and it also has no matching
    // field.
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    view7f0904c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubAddActivity target = this.target;
    // Reading the target and then nulling it means any later call to unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views once the bindings
    // end.
    target.headTitle = null;
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.tvClubType = null;
    target.tvClubLeader = null;
    target.tvTeacher = null;
    target.tvTeacherDepart = null;
    target.etClubName = null;
    target.etPhone = null;
    target.etIntro = null;
    target.recyclerView = null;
    target.baseApproveTitleTv = null;
    target.baseCopyTitleTv = null;
    target.baseApproveTv = null;
    target.baseCopyTv = null;
    target.tvBaseSubtitle = null;

    // Removing each listener drops the anonymous listener, which holds the target, from the view.
    // The view field is then cleared as well.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
  }
}
