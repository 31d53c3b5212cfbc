/*
 * Connects HtsqDetail's fields to the views of its layout and routes clicks on the header back
 * view and on the action button to onViewClicked. The constructor looks up each view by id under
 * the given root and fails if one is absent. unbind reverses every assignment and detaches both
 * click listeners, and it can run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class HtsqDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private HtsqDetail target;

  /**
   * Holds the header back view so unbind can still remove its listener after the target's field is
   * nulled.
   */
  private View view7f09028e;

  /**
   * Holds the action button for the same reason.
   */
  private View view7f09010d;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before binding, as HtsqDetail.onCreate does.
   */
  public HtsqDetail_ViewBinding(HtsqDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtsqDetail_ViewBinding(final HtsqDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is not found under the
    // root.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f09028e = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvHtmc = Utils.findRequiredViewAsType(source, R.id.tv_htmc, "field 'tvHtmc'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvZbdw = Utils.findRequiredViewAsType(source, R.id.tv_zbdw, "field 'tvZbdw'", TextView.class);
    target.tvHtzy = Utils.findRequiredViewAsType(source, R.id.tv_htzy, "field 'tvHtzy'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.listYj0 = Utils.findRequiredViewAsType(source, R.id.list_yj0, "field 'listYj0'", NoScrollListView.class);
    target.listYj1 = Utils.findRequiredViewAsType(source, R.id.list_yj1, "field 'listYj1'", NoScrollListView.class);
    target.listYj2 = Utils.findRequiredViewAsType(source, R.id.list_yj2, "field 'listYj2'", NoScrollListView.class);
    target.listYj3 = Utils.findRequiredViewAsType(source, R.id.list_yj3, "field 'listYj3'", NoScrollListView.class);
    target.listYj4 = Utils.findRequiredViewAsType(source, R.id.list_yj4, "field 'listYj4'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HtsqDetail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvHtmc = null;
    target.tvJf = null;
    target.tvYf = null;
    target.tvZbdw = null;
    target.tvHtzy = null;
    target.listFile = null;
    target.listYj0 = null;
    target.listYj1 = null;
    target.listYj2 = null;
    target.listYj3 = null;
    target.listYj4 = null;
    target.btQd = null;

    // Listeners are detached through the saved views because the target's fields are already null.
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
  }
}
