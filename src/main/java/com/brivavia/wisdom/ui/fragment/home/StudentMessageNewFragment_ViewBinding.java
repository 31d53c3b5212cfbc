/*
 * Connects the fragment's annotated fields and its onClick method to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id. The description
 * string names the field or method for the error raised when the view is absent. Clicks on both
 * header icons go to target.onClick, and the two icon views are kept so unbind can detach their
 * listeners.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class StudentMessageNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the mark that the bindings were
   * already cleared.
   */
  private StudentMessageNewFragment target;

  /**
   * Kept only so unbind can remove the click listener from the head_right_ic view.
   */
  private View view7f0903a5;

  /**
   * Kept only so unbind can remove the click listener from the head_right_scan_ic view.
   */
  private View view7f0903a6;

  @UiThread
  public StudentMessageNewFragment_ViewBinding(final StudentMessageNewFragment target,
      View source) {
    this.target = target;

    View view;
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.head_right_ic, "field 'headRightIc' and method 'onClick'");
    target.headRightIc = Utils.castView(view, R.id.head_right_ic, "field 'headRightIc'", ImageView.class);
    view7f0903a5 = view;
    // Goes through ButterKnife's debouncing listener, so quick repeat clicks can be dropped even
    // before the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_scan_ic, "field 'headQrIc' and method 'onClick'");
    target.headQrIc = Utils.castView(view, R.id.head_right_scan_ic, "field 'headQrIc'", ImageView.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMessageNewFragment target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views.
    target.headTitleTv = null;
    target.headRightIc = null;
    target.headQrIc = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
