/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks on the back
 * button to the activity's onClick. The one-argument constructor searches from the window's decor
 * view, so it must run after setContentView. Every lookup is required, so a missing or wrongly
 * typed view makes binding fail. unbind nulls every field and detaches the click listener, and a
 * second call throws because target has already been cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class SignLocationShowActivity_ViewBinding implements Unbinder {
  private SignLocationShowActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View headerBackView;

  public SignLocationShowActivity_ViewBinding(SignLocationShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignLocationShowActivity_ViewBinding(final SignLocationShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvSignLocation = Utils.findRequiredViewAsType(source, R.id.tvSignLocation, "field 'tvSignLocation'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    SignLocationShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvSignLocation = null;
    target.tvRange = null;
    target.tvLocation = null;
    target.mapView = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
