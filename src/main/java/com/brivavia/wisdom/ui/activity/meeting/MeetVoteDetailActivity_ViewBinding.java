/*
 * Connects MeetVoteDetailActivity's views and click handlers to the layout, and releases them
 * again later. The constructor looks up each view by id under a root view and stores it in the
 * activity's fields. It attaches listeners to the approve button and the back control, and both
 * forward to the activity's single onClick. unbind reverses this once by clearing the fields and
 * detaching the two listeners, after which this object cannot be used again.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MeetVoteDetailActivity_ViewBinding implements Unbinder {
  private MeetVoteDetailActivity target;

  /**
   * Kept only so unbind can detach the approve button's listener; the activity's typed field is
   * cleared separately.
   */
  private View baseApproveBtnView;

  private View headerBackView;

  /**
   * Searches from the window's decor view, so setContentView must already have run and every id
   * must exist in the activity's content.
   */
  public MeetVoteDetailActivity_ViewBinding(MeetVoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetVoteDetailActivity_ViewBinding(final MeetVoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // The view is looked up untyped first because it serves as both a field and a click target;
    // castView then checks that it is a Button and throws with a message naming the field if it is
    // not.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClick'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_time_tv, "field 'detailTimeTv'", TextView.class);
    target.detailCreatorTv = Utils.findRequiredViewAsType(source, R.id.detail_creator_tv, "field 'detailCreatorTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailOptionRv = Utils.findRequiredViewAsType(source, R.id.detail_option_rv, "field 'detailOptionRv'", RecyclerView.class);
    // The back control gets a listener but no field on the activity, so only its view reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeetVoteDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailTimeTv = null;
    target.detailCreatorTv = null;
    target.detailStatusTv = null;
    target.detailOptionRv = null;

    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
