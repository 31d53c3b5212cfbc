package com.brivavia.wisdom.ui.activity.huodong;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

/**
 * Wires MyHuoDongActivity's annotated fields to views found by id under a root view; the
 * one-argument constructor uses the window's decor view as that root. The back header gets a
 * DebouncingOnClickListener that forwards clicks to the activity's onViewClicked, and the view is
 * kept so unbind can remove that listener. unbind nulls every bound field and the listener and
 * clears target, so a second call throws IllegalStateException instead of unbinding twice.
 */
public class MyHuoDongActivity_ViewBinding implements Unbinder {
  private MyHuoDongActivity target;

  private View headerBackView;

  public MyHuoDongActivity_ViewBinding(MyHuoDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHuoDongActivity_ViewBinding(final MyHuoDongActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyHuoDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
