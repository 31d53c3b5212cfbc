/*
 * Finds the time sheet's header labels and both wheels by id in the view given by the fragment's
 * bind call, and assigns them to its fields. unbind nulls them again and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.brivavia.wisdom.R;

public class DailyTimeBottomSheetFragment_ViewBinding implements Unbinder {
  private DailyTimeBottomSheetFragment target;

  public DailyTimeBottomSheetFragment_ViewBinding(DailyTimeBottomSheetFragment target,
      View source) {
    this.target = target;

    // Lookups throw at once, naming the field, if an id is missing or of another class. The date
    // wheel is required here even though this sheet hides it.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DateWheelLayout.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimeWheelLayout.class);
  }

  @Override
  public void unbind() {
    DailyTimeBottomSheetFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.datePicker = null;
    target.timePicker = null;
  }
}
