/*
 * Binds SecondActivity's six view fields and its two header click targets to views in its layout,
 * and releases them in unbind. Each header button is both a field and a click target, so it is
 * found once, cast to TextView and given a debouncing listener that forwards to onClick. The other
 * views are looked up directly. unbind works only once and detaches both listeners.
 */
package com.brivavia.wisdom.ui.activity.second;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SecondActivity_ViewBinding implements Unbinder {
  private SecondActivity target;

  private View headerBackView;

  private View headerRightView;

  @UiThread
  public SecondActivity_ViewBinding(SecondActivity target) {
    // The activity's decor view is the lookup root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondActivity_ViewBinding(final SecondActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so the error for a missing view mentions the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // viewTemp is a plain View, so no type check or cast is needed.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseKingRv = Utils.findRequiredViewAsType(source, R.id.base_king_rv, "field 'baseKingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.baseTitleTv = null;
    target.baseKingRv = null;

    // Both listeners capture the activity, so they are removed before the view references are
    // dropped.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
