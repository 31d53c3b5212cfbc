/*
 * Connects WeekLedgerActivity's annotated header views, indicator and pager to views found in the
 * activity's layout. Clicks on the back and right header views are sent to the activity's onClick.
 * unbind reverses all of this and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WeekLedgerActivity_ViewBinding implements Unbinder {
  private WeekLedgerActivity target;

  /**
   * Holds the header_back view so that unbind can detach its click listener.
   */
  private View view7f0903ab;

  /**
   * Holds the header_right view for the same reason.
   */
  private View view7f0903ad;

  /**
   * With no root given, views are looked up from the window's decor view, which contains the whole
   * content set by setContentView.
   */
  public WeekLedgerActivity_ViewBinding(WeekLedgerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeekLedgerActivity_ViewBinding(final WeekLedgerActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found untyped first and then cast,
    // keeping one reference for the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f0903ab = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_title has no click binding, so its view is not stored for unbind.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  /**
   * Throws if called twice. It clears every bound field and removes both header listeners, so
   * those views no longer hold the activity.
   */
  @Override
  public void unbind() {
    WeekLedgerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
