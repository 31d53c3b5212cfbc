/*
 * ButterKnife binding for LeaveShowCCListFragment. The constructor looks up each annotated view by
 * id in the inflated layout and assigns it to the fragment's field. It fails when a required view
 * is missing or has the wrong type. It also routes clicks on bt_search to the fragment's onClick.
 * unbind reverses this by nulling the fields and removing the click listener.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class LeaveShowCCListFragment_ViewBinding implements Unbinder {
  private LeaveShowCCListFragment target;

  /**
   * This keeps the bt_search view so unbind can detach its click listener later.
   */
  private View view7f080110;

  @UiThread
  public LeaveShowCCListFragment_ViewBinding(final LeaveShowCCListFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.spType, "field 'spType'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view7f080110 = view;
    // A DebouncingOnClickListener is used, so ButterKnife drops taps that follow too closely after
    // one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveShowCCListFragment target = this.target;
    // A second unbind throws here, which is why the fragment nulls its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;
    target.spType = null;

    view7f080110.setOnClickListener(null);
    view7f080110 = null;
  }
}
