/*
 * Wires MonthSelectBottomSheetFragment to its layout. The constructor looks up each view by id and
 * assigns it to the matching fragment field. Both action-bar buttons get a debounced click
 * listener that calls onViewClicked, which tells them apart by view id. unbind reverses all of
 * this, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class MonthSelectBottomSheetFragment_ViewBinding implements Unbinder {
  private MonthSelectBottomSheetFragment target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners after the
   * fragment fields are cleared.
   */
  private View tvActionBarRightView;

  private View tvActionBarLeftView;

  public MonthSelectBottomSheetFragment_ViewBinding(final MonthSelectBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the description string goes into that error message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onViewClicked'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    tvActionBarRightView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap cannot save the range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onViewClicked'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    tvActionBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab control and both date pickers are looked up here; none of them gets a click
    // listener.
    target.tcvRangeSelect = Utils.findRequiredViewAsType(source, R.id.tcvRangeSelect, "field 'tcvRangeSelect'", TabControlView.class);
    target.startDatePicker = Utils.findRequiredViewAsType(source, R.id.startDatePicker, "field 'startDatePicker'", DatePicker.class);
    target.endDatePicker = Utils.findRequiredViewAsType(source, R.id.endDatePicker, "field 'endDatePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    MonthSelectBottomSheetFragment target = this.target;
    // The target is cleared before the views are, so a second unbind call fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tcvRangeSelect = null;
    target.startDatePicker = null;
    target.endDatePicker = null;

    // Removing the listeners drops their references to the fragment held through target.
    tvActionBarRightView.setOnClickListener(null);
    tvActionBarRightView = null;
    tvActionBarLeftView.setOnClickListener(null);
    tvActionBarLeftView = null;
  }
}
