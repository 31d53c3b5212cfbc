/*
 * Connects SecondServiceHubActivity's annotated fields and its onClick handler to views found by
 * id, and undoes that in unbind. Both header buttons send clicks through a
 * DebouncingOnClickListener to the same onClick, which tells them apart by view id.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class SecondServiceHubActivity_ViewBinding implements Unbinder {
  private SecondServiceHubActivity target;

  private View headerBackView;

  private View headerRightView;

  public SecondServiceHubActivity_ViewBinding(SecondServiceHubActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SecondServiceHubActivity_ViewBinding(final SecondServiceHubActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, naming both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Suppresses rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondServiceHubActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.workbenchAppsMrv = null;
    target.tvCardTitle = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
