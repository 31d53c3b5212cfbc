/*
 * Finds the activity's header views, tab indicator and pager in a root view and stores them in the
 * activity's fields. It sends clicks on the back and right header buttons to the activity's
 * onClick, and unbind undoes all of it.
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

public class SignStatisticListActivity_ViewBinding implements Unbinder {
  private SignStatisticListActivity target;

  private View view7f0903ab;

  private View view7f0903ad;

  public SignStatisticListActivity_ViewBinding(SignStatisticListActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SignStatisticListActivity_ViewBinding(final SignStatisticListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f0903ab = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more,
    // then calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    SignStatisticListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Listeners are removed so the header views no longer hold the activity through the anonymous
    // listeners.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
