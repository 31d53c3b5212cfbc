/*
 * Connects CapitalDetailActivity's annotated fields to views in its layout and sends back-button
 * clicks to its onClick, as ButterKnife.bind expects. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. unbind clears every field reference
 * and the click listener.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.capital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CapitalDetailActivity_ViewBinding implements Unbinder {
  private CapitalDetailActivity target;

  private View headerBackView;

  public CapitalDetailActivity_ViewBinding(CapitalDetailActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CapitalDetailActivity_ViewBinding(final CapitalDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched untyped first, so the same instance can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    headerBackView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvCapitalTitle = Utils.findRequiredViewAsType(source, R.id.tvCapitalTitle, "field 'tvCapitalTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // viewPlaceholder is declared as a plain View, so no cast is needed.
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.viewPlaceholder, "field 'viewPlaceholder'");
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewFile, "field 'recyclerViewFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CapitalDetailActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvCapitalTitle = null;
    target.recyclerView = null;
    target.loadView = null;
    target.rlNoData = null;
    target.viewPlaceholder = null;
    target.llFileContent = null;
    target.recyclerViewFile = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
