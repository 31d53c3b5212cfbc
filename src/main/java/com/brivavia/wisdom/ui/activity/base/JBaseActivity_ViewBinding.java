/*
 * Connects JBaseActivity's annotated view fields and its onClick handler to the views of a layout.
 * Each lookup fails with an exception when a required view is missing or has the wrong type. Both
 * header buttons get a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * all of this by dropping the field references and the listeners.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JBaseActivity_ViewBinding implements Unbinder {
  private JBaseActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Searches the whole window through its decor view, so it must run after setContentView has
   * inflated the layout.
   */
  public JBaseActivity_ViewBinding(JBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JBaseActivity_ViewBinding(final JBaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // The view is kept here as well as in the target field, so unbind can still detach its
    // listener after it has nulled the target's fields.
    headerBackView = view;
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
    JBaseActivity target = this.target;
    // Clearing target first means a second unbind call throws this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
