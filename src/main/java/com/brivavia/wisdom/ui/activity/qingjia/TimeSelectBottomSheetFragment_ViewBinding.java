/*
 * Connects TimeSelectBottomSheetFragment fields to views found by id in its inflated layout.
 * Clicks on both action bar buttons go to onViewClicked through debouncing listeners. The
 * constructor fails at once when a required view is missing or has the wrong type. unbind clears
 * every bound field and both click listeners, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;

public class TimeSelectBottomSheetFragment_ViewBinding implements Unbinder {
  private TimeSelectBottomSheetFragment target;

  /**
   * Kept only so unbind can remove the right button's click listener; view7f090abc does the same
   * for the left button.
   */
  private View view7f090abd;

  private View view7f090abc;

  public TimeSelectBottomSheetFragment_ViewBinding(final TimeSelectBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onViewClicked'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    view7f090abd = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked, which
    // cuts the chance of a double tap saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onViewClicked'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    view7f090abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.work_daily, "field 'mCalendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    TimeSelectBottomSheetFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.recyclerView = null;
    target.mCalendarView = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the fragment reachable.
    view7f090abd.setOnClickListener(null);
    view7f090abd = null;
    view7f090abc.setOnClickListener(null);
    view7f090abc = null;
  }
}
