/*
 * Wires MentalBaseFunctionActivity's header and paging views. The constructors look up the back
 * and right header texts, the title, the MagicIndicator and the ViewPager, store them in the
 * activity's fields, and send back and right clicks to the activity's onClick. unbind reverses
 * this once, clearing the fields and detaching both click listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MentalBaseFunctionActivity_ViewBinding implements Unbinder {
  private MentalBaseFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public MentalBaseFunctionActivity_ViewBinding(MentalBaseFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentalBaseFunctionActivity_ViewBinding(final MentalBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws here with the quoted name, so the layout must include
    // header_back, header_title, header_right, base_mi and base_vg.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener forwards the click to the activity's onClick and drops rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title is bound for display only and gets no listener.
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
    // The indicator and pager are plain field bindings; no link between them is made here.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentalBaseFunctionActivity target = this.target;
    // Calling unbind twice throws because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Only the two clickable header views carry listeners, so only they need detaching.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
