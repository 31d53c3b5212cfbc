/*
 * Connects XxwjDetail's annotated view fields and its back-button handler to views found under a
 * root view, and unbind clears those references again.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class XxwjDetail_ViewBinding implements Unbinder {
  private XxwjDetail target;

  private View headerBackView;

  @UiThread
  public XxwjDetail_ViewBinding(XxwjDetail target) {
    // Uses the window's decor view as the root, so it only finds the views after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxwjDetail_ViewBinding(final XxwjDetail target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFwr = Utils.findRequiredViewAsType(source, R.id.tv_fwr, "field 'tvFwr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvWh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // The debouncing listener stops rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XxwjDetail target = this.target;
    // The first call nulls target, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvTitle = null;
    target.tvFwr = null;
    target.tvSj = null;
    target.tvWh = null;
    target.tvCont = null;
    target.tvFj = null;
    target.listFile = null;

    // Removing the listener stops the back view from keeping a path to the released activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
