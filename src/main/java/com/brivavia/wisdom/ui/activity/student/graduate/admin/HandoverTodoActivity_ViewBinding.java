/*
 * Butter Knife view binding for HandoverTodoActivity, created when the activity calls
 * ButterKnife.bind(this) after setContentView. It stores the header views, the MagicIndicator and
 * the ViewPager in the activity's fields. Clicks on header_back and header_right go to the
 * activity's onClick through debouncing listeners. unbind clears everything it set and may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HandoverTodoActivity_ViewBinding implements Unbinder {
  private HandoverTodoActivity target;

  private View headerBackView;

  private View headerRightView;

  public HandoverTodoActivity_ViewBinding(HandoverTodoActivity target) {
    // The decor view contains the layout only after setContentView, so binding earlier makes the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HandoverTodoActivity_ViewBinding(final HandoverTodoActivity target, View source) {
    this.target = target;

    View view;
    // These two clickable views are both stored in the activity and wired to onClick, so one
    // lookup serves both purposes.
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
    // The debounce drops a click that closely follows another handled click, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HandoverTodoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
