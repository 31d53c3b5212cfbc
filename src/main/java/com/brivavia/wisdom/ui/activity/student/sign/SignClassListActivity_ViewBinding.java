/*
 * Binds the class list activity's two header buttons, title, indicator and pager, and forwards
 * back and right clicks to the activity's onClick. The one-argument constructor takes the decor
 * view as root, so the content view has to be set first. Unbinding clears the activity's five view
 * fields and both listeners, and may happen only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignClassListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SignClassListActivity target;

  private View headerBackView;

  /**
   * The right header view is retained so that its listener can be cleared after
   * target.header_right is nulled.
   */
  private View headerRightView;

  public SignClassListActivity_ViewBinding(SignClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignClassListActivity_ViewBinding(final SignClassListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    // If the layout lacks header_right, the required lookup throws and the remaining fields stay
    // unbound.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    SignClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
