/*
 * Wires the activity's annotated view fields and click handler to the inflated layout, and undoes
 * the wiring on unbind. Each required id is looked up in the source view, cast to the field's type
 * and assigned. header_back and header_right also get a debouncing listener that routes to
 * target.onClick. Those two views are kept in headerBackView and headerRightView so that unbind
 * can remove their listeners after clearing the fields.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterBaseFunctionActivity_ViewBinding implements Unbinder {
  private RegisterBaseFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run before this
   * constructor is called.
   */
  public RegisterBaseFunctionActivity_ViewBinding(RegisterBaseFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterBaseFunctionActivity_ViewBinding(final RegisterBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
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
    RegisterBaseFunctionActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
