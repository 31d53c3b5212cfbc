/*
 * Looks up FormFlowFragment's tvFlow and detailFlowRv under the given root, throwing
 * IllegalStateException if either is missing or has the wrong type. unbind nulls both.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class FormFlowFragment_ViewBinding implements Unbinder {
  private FormFlowFragment target;

  @UiThread
  public FormFlowFragment_ViewBinding(FormFlowFragment target, View source) {
    this.target = target;

    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tvFlow, "field 'tvFlow'", TextView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind throws instead of repeating the work.
    FormFlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlow = null;
    target.detailFlowRv = null;
  }
}
