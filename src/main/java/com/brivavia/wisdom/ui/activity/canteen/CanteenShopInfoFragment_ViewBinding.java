/*
 * Binder for the shop info fragment that finds its two text views and the licence image by id,
 * stores them in the fragment's fields, and sends licence taps to the fragment's onClick. unbind
 * nulls those fields and detaches the listener, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenShopInfoFragment_ViewBinding implements Unbinder {
  private CanteenShopInfoFragment target;

  /**
   * Held so unbind can remove the listener from the licence view.
   */
  private View ivLicenseClickView;

  public CanteenShopInfoFragment_ViewBinding(final CanteenShopInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tvBusinessTime, "field 'tvBusinessTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    // One lookup serves both the field and the click handler; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivLicense, "field 'ivLicense' and method 'onClick'");
    target.ivLicense = Utils.castView(view, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    ivLicenseClickView = view;
    // Debounced wrapper that passes the clicked view on, so the fragment's switch on getId picks
    // the licence case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CanteenShopInfoFragment target = this.target;
    // A repeated unbind fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessTime = null;
    target.tvPosition = null;
    target.ivLicense = null;

    // Removing the listener lets the view drop its reference to the fragment.
    ivLicenseClickView.setOnClickListener(null);
    ivLicenseClickView = null;
  }
}
