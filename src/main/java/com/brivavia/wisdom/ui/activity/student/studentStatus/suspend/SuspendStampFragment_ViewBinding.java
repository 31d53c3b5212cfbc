/*
 * Looks up the notice form fragment's eight views by id and assigns them to its fields, then nulls
 * them on unbind. It has no base binding to chain to, so binding and release both happen entirely
 * here.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class SuspendStampFragment_ViewBinding implements Unbinder {
  private SuspendStampFragment target;

  public SuspendStampFragment_ViewBinding(SuspendStampFragment target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing from the inflated layout or the view is not
    // of the requested class, and the exception names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvAddDepartment = Utils.findRequiredViewAsType(source, R.id.tvAddDepartment, "field 'tvAddDepartment'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.recyclerViewStamp = Utils.findRequiredViewAsType(source, R.id.recyclerViewStamp, "field 'recyclerViewStamp'", MaxRecyclerView.class);
    // viewBottomLine is declared as a plain View, so the untyped lookup is enough and no class
    // check is made.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
  }

  @Override
  public void unbind() {
    SuspendStampFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFormTitle = null;
    target.tvFormNotice = null;
    target.tvAddTime = null;
    target.tvAddDepartment = null;
    target.tvNoData = null;
    target.recyclerViewStamp = null;
    target.viewBottomLine = null;
  }
}
