/*
 * Fills BanwenActivity's header views, tab indicator and pager from a root view. It sends clicks
 * on header_back and header_right to target.onClick through DebouncingOnClickListener. unbind
 * nulls those fields, removes both listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BanwenActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private BanwenActivity target;

  private View headerBackView;

  private View headerRightView;

  @UiThread
  public BanwenActivity_ViewBinding(BanwenActivity target) {
    // The decor view is the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanwenActivity_ViewBinding(final BanwenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with a message naming the field and the onClick method.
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
    // header_right gets a click listener even though the activity hides it and its onClick case is
    // empty.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are found and cast in one call, and get no listeners.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BanwenActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listeners here ends the callbacks into the released activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
