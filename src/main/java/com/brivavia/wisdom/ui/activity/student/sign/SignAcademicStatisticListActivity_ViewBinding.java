/*
 * Binds the list activity's header texts, indicator and pager from a root view, and sends clicks
 * on the back and right header views to the activity's onClick. The single-argument constructor
 * uses the window's decor view as root, so it must run after setContentView. unbind nulls the five
 * view fields, removes both click listeners, and throws if called twice.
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

public class SignAcademicStatisticListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private SignAcademicStatisticListActivity target;

  /**
   * Kept separately so that unbind can still detach the listener after the activity's header_back
   * field has been nulled.
   */
  private View headerBackView;

  private View headerRightView;

  public SignAcademicStatisticListActivity_ViewBinding(SignAcademicStatisticListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignAcademicStatisticListActivity_ViewBinding(final SignAcademicStatisticListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // Clicks are debounced and then handed to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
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
    SignAcademicStatisticListActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on the null references
    // below.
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
