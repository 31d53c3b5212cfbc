/*
 * Connects NoticeSendListActivity's five view fields to its layout and sends clicks on the header
 * back and right views to onClick. The two clickable views are also stored here so unbind() can
 * remove their listeners after it nulls the activity's fields. A second unbind() throws.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoticeSendListActivity_ViewBinding implements Unbinder {
  private NoticeSendListActivity target;

  private View headerBackView;

  private View headerRightView;

  public NoticeSendListActivity_ViewBinding(NoticeSendListActivity target) {
    // Lookups start at the decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSendListActivity_ViewBinding(final NoticeSendListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if header_back is missing. The string only names the field and method in that error.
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
    // header_right is bound to onClick even though the activity hides it.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    // The debouncing listener ignores a rapid repeat click so onClick is not run twice.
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
    NoticeSendListActivity target = this.target;
    // Guards against unbinding twice. target is cleared before the fields so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removes listeners that capture the activity, so the views no longer reference it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
