/*
 * Connects the detail-info fragment's fields to views in its inflated layout and sends debounced
 * taps on the action button to its onClick. unbind clears the fields and the button's listener,
 * and throws if it is called twice.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.brivavia.wisdom.R;

public class ServiceXxzxDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind. A null value marks the binding as already released.
   */
  private ServiceXxzxDetailInfoFragment target;

  private View btnActionView;

  @UiThread
  public ServiceXxzxDetailInfoFragment_ViewBinding(final ServiceXxzxDetailInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or pointing to a view of another class, fails here with an
    // exception that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreateBy = Utils.findRequiredViewAsType(source, R.id.tvCreateBy, "field 'tvCreateBy'", TextView.class);
    target.tvCreateByDept = Utils.findRequiredViewAsType(source, R.id.tvCreateByDept, "field 'tvCreateByDept'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    // The description view must be an ExpandableTextView in the layout, not a plain TextView, or
    // this cast fails.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", ExpandableTextView.class);
    target.llOpinionFileList = Utils.findRequiredViewAsType(source, R.id.llOpinionFileList, "field 'llOpinionFileList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    // The button is found as a plain view so the same reference can be kept in btnActionView for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceXxzxDetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreateBy = null;
    target.tvCreateByDept = null;
    target.tvSendTime = null;
    target.tvDesc = null;
    target.llOpinionFileList = null;
    target.recyclerView = null;
    target.llBottomAction = null;
    target.btnAction = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
