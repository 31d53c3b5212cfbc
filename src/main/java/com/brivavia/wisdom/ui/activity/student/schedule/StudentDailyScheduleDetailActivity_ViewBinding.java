/*
 * Wires the views of a schedule-detail screen into fields of StudentDailyScheduleDetailActivity
 * and routes clicks from four of them to the activity's single onClick(View). The constructor
 * looks up each view by resource id, casts it and stores it on the target. The header back button,
 * the related-content row and the two action buttons also get click listeners. unbind() reverses
 * this: it clears the target's view fields and detaches those listeners, and it may run only once
 * per binding.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDailyScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(), so a second unbind() finds it null and
   * throws.
   */
  private StudentDailyScheduleDetailActivity target;

  /**
   * Each of these four holds a view that received a click listener, so unbind() can remove the
   * listener after the target's own fields are cleared.
   */
  private View viewHeaderBack;

  private View viewRelateContent;

  private View viewAction1;

  private View viewAction2;

  /**
   * Binds against the window's decor view, so every id below must be found somewhere in the
   * activity's whole view tree.
   */
  public StudentDailyScheduleDetailActivity_ViewBinding(StudentDailyScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentDailyScheduleDetailActivity_ViewBinding(final StudentDailyScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run its pending reset, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the lookup-then-cast pair above, but in one call; a view of the wrong class throws
    // instead of being assigned.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocationTop = Utils.findRequiredViewAsType(source, R.id.tvLocationTop, "field 'tvLocationTop'", TextView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tvDateTitle, "field 'tvDateTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvRelate = Utils.findRequiredViewAsType(source, R.id.tvRelate, "field 'tvRelate'", TextView.class);
    // This row shares the same onClick as the buttons, so the activity must tell callers apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.llRelateContent, "field 'llRelateContent' and method 'onClick'");
    target.llRelateContent = Utils.castView(view, R.id.llRelateContent, "field 'llRelateContent'", LinearLayout.class);
    viewRelateContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOpinionFileList = Utils.findRequiredViewAsType(source, R.id.llOpinionFileList, "field 'llOpinionFileList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    // Both action buttons are bound as TextView, so the layout may use TextView or any subclass
    // for them.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", TextView.class);
    viewAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", TextView.class);
    viewAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDailyScheduleDetailActivity target = this.target;
    // Guards against double unbinding: target is cleared before any field, so a repeat call fails
    // here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity stops pointing at views after unbinding; code
    // using these fields afterwards sees null.
    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.tvTitle = null;
    target.tvLocationTop = null;
    target.tvCardTitle = null;
    target.tvDateTitle = null;
    target.tvDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llLocation = null;
    target.tvLocationTitle = null;
    target.tvLocation = null;
    target.llDesc = null;
    target.tvDesc = null;
    target.tvRelate = null;
    target.llRelateContent = null;
    target.llOpinionFileList = null;
    target.recyclerView = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener breaks the link from view to anonymous listener, which captures
    // target; setting the holder to null then drops the view itself.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewRelateContent.setOnClickListener(null);
    viewRelateContent = null;
    viewAction1.setOnClickListener(null);
    viewAction1 = null;
    viewAction2.setOnClickListener(null);
    viewAction2 = null;
  }
}
