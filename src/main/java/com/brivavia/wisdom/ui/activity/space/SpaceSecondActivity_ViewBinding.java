/*
 * Connects SpaceSecondActivity's annotated fields and its onClick handler to the views of its
 * layout, and later disconnects them. The constructor looks up each required view by id and
 * assigns it to the activity. It also wraps the two clickable headers in DebouncingOnClickListener
 * instances that call target.onClick. unbind nulls the fields, removes both listeners and refuses
 * any second call.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SpaceSecondActivity_ViewBinding implements Unbinder {
  private SpaceSecondActivity target;

  private View view7f090377;

  private View view7f090379;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public SpaceSecondActivity_ViewBinding(SpaceSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceSecondActivity_ViewBinding(final SpaceSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout, so a missing header stops the binding.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // The clickable views are kept here so unbind can detach their listeners after the activity's
    // fields are nulled.
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseKingRv = Utils.findRequiredViewAsType(source, R.id.base_king_rv, "field 'baseKingRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpaceSecondActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.baseTitleTv = null;
    target.baseKingRv = null;

    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
