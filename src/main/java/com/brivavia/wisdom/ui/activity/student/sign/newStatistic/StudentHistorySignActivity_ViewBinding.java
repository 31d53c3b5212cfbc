/*
 * Connects StudentHistorySignActivity's annotated fields to views in its layout and routes header
 * back and header right clicks to its onClick. The one-argument constructor searches the
 * activity's decor view. A missing view fails with an error that names the field. unbind clears
 * those fields and detaches both click listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentHistorySignActivity_ViewBinding implements Unbinder {
  private StudentHistorySignActivity target;

  /**
   * The two clickable header views are kept so unbind can remove their listeners.
   */
  private View view7f0903ab;

  private View view7f0903ad;

  public StudentHistorySignActivity_ViewBinding(StudentHistorySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentHistorySignActivity_ViewBinding(final StudentHistorySignActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f0903ab = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and forwards the
    // rest to the activity's onClick.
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
    StudentHistorySignActivity target = this.target;
    // A second call finds target null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Clearing the listeners also drops their reference to the activity held by the anonymous
    // classes.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
