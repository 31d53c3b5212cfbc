/*
 * Connects BghListActivity's view fields and its single click handler to views found under a root
 * view, and disconnects them in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Three views, header_right, header_back and search, all call
 * onViewClicked with the clicked view, so one switch can tell them apart. unbind nulls the target
 * first, so it throws IllegalStateException if called twice.
 */
package com.brivavia.wisdom.ui.activity.zylt;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BghListActivity_ViewBinding implements Unbinder {
  private BghListActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View headerRightView;

  private View headerBackView;

  private View searchView;

  public BghListActivity_ViewBinding(BghListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BghListActivity_ViewBinding(final BghListActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.fragmentList = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", ListView.class);
    target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshLayout.class);
    // header_right is both a field and a click target, so it is found once as a View and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BghListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.fragmentList = null;
    target.refeshLayout = null;
    // Only fields are nulled here; header_back and search have no fields.
    target.headerRight = null;

    // Removing the three listeners releases the anonymous classes that hold the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
