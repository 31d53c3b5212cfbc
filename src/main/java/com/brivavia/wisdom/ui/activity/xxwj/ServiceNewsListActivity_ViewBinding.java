/*
 * Binds the news list screen's header views, indicator, pager and search field into the activity.
 * Clicks on the back button, the right header button and the search container are all sent to the
 * activity's single onClick(View), which switches on the clicked view's id. The three clickable
 * views are kept so unbind() can detach their listeners after nulling the fields. unbind() may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceNewsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null value marks the bindings as already cleared.
   */
  private ServiceNewsListActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * The search container has no field in the activity, so this reference is the only one kept for
   * it, and unbind() needs it to remove its listener.
   */
  private View searchView;

  @UiThread
  public ServiceNewsListActivity_ViewBinding(ServiceNewsListActivity target) {
    // Looks views up under the window's decor view, so this constructor requires that the content
    // view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNewsListActivity_ViewBinding(final ServiceNewsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can tell the three sources apart by id.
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
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    // This binding only routes clicks; the found view is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.clSearch, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewsListActivity target = this.target;
    // Throws on a repeated call, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;
    target.etSearch = null;

    // Each listener removal breaks the view-to-activity reference held by the anonymous listener
    // that captured target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
