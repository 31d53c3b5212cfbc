/*
 * ResumptionFormListActivity_ViewBinding fills the activity's three header views, its
 * MagicIndicator and its pager from a source view tree. It sends header_back and header_right
 * clicks to the activity's onClick through debouncing listeners, and unbind undoes the fields and
 * listeners once.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResumptionFormListActivity_ViewBinding implements Unbinder {
  private ResumptionFormListActivity target;

  private View view2131297144;

  private View view2131297146;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * attached the layout.
   */
  public ResumptionFormListActivity_ViewBinding(ResumptionFormListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResumptionFormListActivity_ViewBinding(final ResumptionFormListActivity target,
      View source) {
    this.target = target;

    View view;
    // Both header views that take clicks are found once and then cast, so the stored field is the
    // same view that receives the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view2131297146 = view;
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
    ResumptionFormListActivity target = this.target;
    // A second unbind throws because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // The two kept views drop their listeners so they no longer hold the activity through the
    // captured target.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
  }
}
