/*
 * Binds SuspendFormListActivity's header views, indicator and pager by id, and routes clicks on
 * the back and right header items to the activity's onClick through debounced listeners. unbind
 * clears those fields and detaches both listeners, and it throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SuspendFormListActivity_ViewBinding implements Unbinder {
  private SuspendFormListActivity target;

  private View view7f080136;

  private View view7f080145;

  /**
   * Searches the whole window from the decor view. The activity's content must be set before this
   * runs, or the required lookups throw.
   */
  public SuspendFormListActivity_ViewBinding(SuspendFormListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuspendFormListActivity_ViewBinding(final SuspendFormListActivity target, View source) {
    this.target = target;

    View view;
    // The back and right header items are both fields and click targets, so each is found once and
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f080145 = view;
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
    SuspendFormListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
  }
}
