/*
 * Binds the activity's header and pager views to its fields and sends clicks on the back and right
 * header buttons through debouncing listeners to the activity's onClick. unbind nulls those fields
 * and detaches both listeners, and it throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DropOutFormListActivity_ViewBinding implements Unbinder {
  private DropOutFormListActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Binds against the whole window decor view, so it has to run after setContentView has installed
   * the layout, or the required lookups throw.
   */
  public DropOutFormListActivity_ViewBinding(DropOutFormListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DropOutFormListActivity_ViewBinding(final DropOutFormListActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used for both the field and the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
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
    DropOutFormListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // The listeners capture the activity, so they are detached before the references are dropped
    // to keep the views from holding it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
