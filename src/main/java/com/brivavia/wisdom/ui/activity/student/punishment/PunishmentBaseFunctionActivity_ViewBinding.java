/*
 * Assigns the activity's annotated view fields by finding each id under a root view, and sends
 * clicks on the back and right header views to the activity's onClick. The constructor does every
 * lookup at once, and unbind undoes it by clearing the fields and listeners, and it may run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PunishmentBaseFunctionActivity_ViewBinding implements Unbinder {
  private PunishmentBaseFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Uses the window's decor view as the root, so every id must exist in the activity's content
   * view.
   */
  public PunishmentBaseFunctionActivity_ViewBinding(PunishmentBaseFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunishmentBaseFunctionActivity_ViewBinding(PunishmentBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops quick repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PunishmentBaseFunctionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners stops the header views from calling into the activity after unbind.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
