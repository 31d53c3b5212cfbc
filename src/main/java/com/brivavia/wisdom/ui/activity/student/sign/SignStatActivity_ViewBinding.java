/*
 * Connects SignStatActivity's header text views, tab indicator and ViewPager to its fields. It
 * routes clicks on header_back and header_right to the activity's onClick. The constructor must
 * run after the layout is set, because a missing id or a wrong widget type throws at once. The two
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind then clears all five target fields, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignStatActivity_ViewBinding implements Unbinder {
  private SignStatActivity target;

  private View view7f0903ab;

  private View view7f0903ad;

  public SignStatActivity_ViewBinding(SignStatActivity target) {
    // The decor view is the lookup root for an activity, so every id below must exist anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SignStatActivity_ViewBinding(final SignStatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no listener and so need no private field for unbind.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SignStatActivity target = this.target;
    // this.target doubles as the bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Each listener holds the target, so detaching it releases the activity from the views.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
