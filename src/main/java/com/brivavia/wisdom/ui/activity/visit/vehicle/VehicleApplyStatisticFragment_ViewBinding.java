/*
 * Binds the orientation FAB and the heading TextView into a VehicleApplyStatisticFragment, and
 * sends FAB clicks to its onClick. unbind nulls both fields and removes the listener, and throws
 * if called a second time.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class VehicleApplyStatisticFragment_ViewBinding implements Unbinder {
  private VehicleApplyStatisticFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment field is nulled.
   */
  private View fabSwitchScreenView;

  @UiThread
  public VehicleApplyStatisticFragment_ViewBinding(final VehicleApplyStatisticFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if fabSwitchScreen is missing from the layout; the string is used only in that
    // message.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleApplyStatisticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.tvTitle = null;

    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
  }
}
