/*
 * Wires GraduateBaseFunctionActivity's annotated fields to views looked up by id and routes both
 * header clicks to its onClick; unbind reverses the wiring.
 */
package com.brivavia.wisdom.ui.activity.student.graduate;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GraduateBaseFunctionActivity_ViewBinding implements Unbinder {
  private GraduateBaseFunctionActivity target;

  private View viewHeaderBack;

  private View viewHeaderRight;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public GraduateBaseFunctionActivity_ViewBinding(GraduateBaseFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GraduateBaseFunctionActivity_ViewBinding(final GraduateBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, and for
    // header_right onClick applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GraduateBaseFunctionActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Listeners are removed through the kept view references, so the views no longer call into the
    // activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
