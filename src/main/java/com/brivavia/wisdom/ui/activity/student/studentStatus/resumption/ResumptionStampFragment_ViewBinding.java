/*
 * ButterKnife binding for ResumptionStampFragment. The constructor finds the fragment's eight
 * views by id and casts seven of them to their field types. unbind nulls all eight. It implements
 * Unbinder directly and has no base binding to call.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ResumptionStampFragment_ViewBinding implements Unbinder {
  private ResumptionStampFragment target;

  @UiThread
  public ResumptionStampFragment_ViewBinding(ResumptionStampFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from the inflated
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvAddDepartment = Utils.findRequiredViewAsType(source, R.id.tvAddDepartment, "field 'tvAddDepartment'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.recyclerViewStamp = Utils.findRequiredViewAsType(source, R.id.recyclerViewStamp, "field 'recyclerViewStamp'", MaxRecyclerView.class);
    // Uses findRequiredView without a cast because the field is a plain View.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
  }

  @Override
  public void unbind() {
    ResumptionStampFragment target = this.target;
    // Nulling target makes a second unbind call throw instead of clearing the fields again.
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
