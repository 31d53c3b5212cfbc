/*
 * Binds HelpRecordFragment's calendar and list views by id and clears them again. The constructor
 * throws if either id is absent from the layout or has another view type. unbind nulls the target
 * first, so a second call throws instead of running twice.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;

public class HelpRecordFragment_ViewBinding implements Unbinder {
  private HelpRecordFragment target;

  public HelpRecordFragment_ViewBinding(HelpRecordFragment target, View source) {
    this.target = target;

    target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcvDayDate = null;
    target.recyclerView = null;
  }
}
