/*
 * Binds the fragment's no-data label and record list from its inflated layout and clears both on
 * unbind; both ids are required, so a layout that lacks either one fails the binding.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class SolicitationFragment_ViewBinding implements Unbinder {
  private SolicitationFragment target;

  public SolicitationFragment_ViewBinding(SolicitationFragment target, View source) {
    this.target = target;

    target.baseNoData = Utils.findRequiredViewAsType(source, R.id.document_no_data, "field 'baseNoData'", TextView.class);
    target.baseListXrv = Utils.findRequiredViewAsType(source, R.id.base_list_xrv, "field 'baseListXrv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SolicitationFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseNoData = null;
    target.baseListXrv = null;
  }
}
