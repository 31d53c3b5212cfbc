/*
 * Attaches MeetingApplyActivity's header title, confirm button and list fields to their views.
 * Clicks on the confirm button and on the back control go to the activity's onClick, which tells
 * them apart by id. unbind clears those fields and both listeners, and it can be called only once.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MeetingApplyActivity_ViewBinding implements Unbinder {
  private MeetingApplyActivity target;

  private View documentBtnView;

  private View headerBackView;

  /**
   * Uses the decor view as the search root, so this must run after setContentView.
   */
  public MeetingApplyActivity_ViewBinding(MeetingApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingApplyActivity_ViewBinding(final MeetingApplyActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.document_btn, "field 'documentBtn' and method 'onClick'");
    target.documentBtn = Utils.castView(view, R.id.document_btn, "field 'documentBtn'", TextView.class);
    documentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.confereeRv = Utils.findRequiredViewAsType(source, R.id.conferee_rv, "field 'confereeRv'", RecyclerView.class);
    // The back control is looked up only to receive a click listener; the activity has no field
    // for it.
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
    MeetingApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are detached through the views this object kept, because the back control has
    // no activity field and documentBtn is nulled here first.
    target.headerTitle = null;
    target.documentBtn = null;
    target.confereeRv = null;

    documentBtnView.setOnClickListener(null);
    documentBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
