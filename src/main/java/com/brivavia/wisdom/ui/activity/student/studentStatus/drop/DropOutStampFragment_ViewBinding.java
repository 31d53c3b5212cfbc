/*
 * Wires a DropOutStampFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the matching fragment field, and sends taps on the title to the fragment's
 * onClick through a debouncing listener. unbind clears those fields and the title listener so the
 * fragment no longer holds the old view tree. unbind may run only once: a second call finds target
 * null and throws IllegalStateException. findRequiredView fails during construction if an id is
 * absent from the layout.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class DropOutStampFragment_ViewBinding implements Unbinder {
  private DropOutStampFragment target;
  
  /**
   * Kept separately from target.tvTitle so unbind can still detach the click listener after that
   * field has been nulled.
   */
  private View tvTitleView;
  
  public DropOutStampFragment_ViewBinding(final DropOutStampFragment target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    this.tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvAddDepartment = Utils.findRequiredViewAsType(source, R.id.tvAddDepartment, "field 'tvAddDepartment'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.recyclerViewStamp = Utils.findRequiredViewAsType(source, R.id.recyclerViewStamp, "field 'recyclerViewStamp'", MaxRecyclerView.class);
    target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
  }
  
  @Override
  public void unbind() {
    DropOutStampFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target before the fields makes any later unbind call hit the IllegalStateException
    // above.
    this.target = null;
    target.tvTitle = null;
    target.tvFormTitle = null;
    target.tvFormNotice = null;
    target.tvAddTime = null;
    target.tvAddDepartment = null;
    target.tvNoData = null;
    target.recyclerViewStamp = null;
    target.viewBottomLine = null;
    this.tvTitleView.setOnClickListener(null);
    this.tvTitleView = null;
  }
}
