/*
 * Finds the activity's three header text views, its tab indicator and its pager in a root view and
 * stores them in the activity's fields. Clicks on the back and right header views are sent to the
 * activity's onClick. The one-argument constructor uses the window's decor view as that root.
 * unbind clears the fields, detaches both listeners and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CgListActivity_ViewBinding implements Unbinder {
  private CgListActivity target;

  private View headerBackClickView;

  private View headerRightClickView;

  public CgListActivity_ViewBinding(CgListActivity target) {
    // The decor view is the top of the window's view tree, so any id inflated by setContentView
    // lies below it; this constructor has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CgListActivity_ViewBinding(final CgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // Kept so unbind can clear the listener; header_title gets no listener and so has no field
    // like this.
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightClickView = view;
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
    CgListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
  }
}
