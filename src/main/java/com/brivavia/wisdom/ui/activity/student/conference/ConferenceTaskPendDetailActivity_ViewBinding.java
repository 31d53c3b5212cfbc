/*
 * Binds the detail activity's header title, text fields, bottom bar and two buttons to views found
 * by id, and routes clicks on the back arrow and both buttons to onClickView. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one accepts any
 * root view. Every lookup is required and fails with the field name if the id is missing or
 * mistyped. unbind nulls the fields, detaches the three click listeners and throws if called
 * twice.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ConferenceTaskPendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by unbind and checked there to reject a repeated call.
   */
  private ConferenceTaskPendDetailActivity target;

  /**
   * The back arrow has no field on the activity, so it is kept here only to remove its listener
   * later.
   */
  private View viewHeaderBack;

  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Uses the decor view so every view in the activity's window can be found, including the header.
   */
  public ConferenceTaskPendDetailActivity_ViewBinding(ConferenceTaskPendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceTaskPendDetailActivity_ViewBinding(final ConferenceTaskPendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvReceiveGrade = Utils.findRequiredViewAsType(source, R.id.tvReceiveGrade, "field 'tvReceiveGrade'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'llBottomAction'", LinearLayout.class);
    // Each button is looked up once as a View, used as the click source, and cast to Button for
    // the activity field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    // The debouncing listener guards against rapid repeated taps on the same control reaching
    // onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Only the click is bound for the back arrow; the view itself is stored here and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceTaskPendDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvSubject = null;
    target.tvContent = null;
    target.tvReceiveGrade = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvAddUser = null;
    target.tvAddTime = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the activity after unbind.
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
