/*
 * Butter Knife binding for GongZiActivity. It finds each annotated view under the window's decor
 * view, stores it in the activity's field, and wires the back and month buttons to onViewClicked
 * through debounced listeners. unbind reverses this once by clearing the fields and detaching both
 * listeners, and it throws if called again.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class GongZiActivity_ViewBinding implements Unbinder {
  private GongZiActivity target;

  private View headerRightView;
  private View headerBackView;

  public GongZiActivity_ViewBinding(GongZiActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GongZiActivity_ViewBinding(final GongZiActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // findRequiredView throws if the id is absent, naming the field and method from this string;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    // The raw view is kept so unbind can remove its click listener.
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvGzxx = Utils.findRequiredViewAsType(source, R.id.tv_gzxx, "field 'tvGzxx'", TextView.class);
    target.tvno = Utils.findRequiredViewAsType(source, R.id.tvno, "field 'tvno'", TextView.class);
    target.lvGz = Utils.findRequiredViewAsType(source, R.id.lv_gz, "field 'lvGz'", NoScrollListView.class);
    // header_back has no field, only the click handler, so it is stored just for unbind.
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
    GongZiActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.listview = null;
    target.scrollView = null;
    target.tvGzxx = null;
    target.tvno = null;
    target.lvGz = null;

    // The listeners are detached because they hold the activity through target.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
