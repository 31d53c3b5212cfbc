/*
 * Connects ClassListActivity's header views, tab indicator and pager to the views in its layout.
 * It also routes header_back and header_right clicks to the activity's onClick, and unbind
 * reverses this. ButterKnife.bind(this) finds this class by name and calls the one-argument
 * constructor. findRequiredView throws if any id is missing, and the error message names the field
 * or method.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  /**
   * The two click views are kept so that unbind can detach their listeners.
   */
  private View headerBackClick;

  private View headerRightClick;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // The window's decor view serves as the search root, so any id inside the content view set
    // earlier can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackClick = view;
    // Clicks are debounced so that rapid repeat taps on back are ignored before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightClick = view;
    // header_right gets the same debounced route to onClick even though its view starts hidden.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassListActivity target = this.target;
    // unbind can run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // The listeners are cleared so that the header views no longer refer to the activity through
    // the anonymous listeners.
    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
    headerRightClick.setOnClickListener(null);
    headerRightClick = null;
  }
}
