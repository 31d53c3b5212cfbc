/*
 * Binds StudentSignShowActivity's header views and bottom tab bar into its fields and forwards
 * header_back clicks to its onClick; unbind clears all of them and throws if called twice.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;

public class StudentSignShowActivity_ViewBinding implements Unbinder {
  private StudentSignShowActivity target;

  private View headerBackView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content
   * view can be found.
   */
  public StudentSignShowActivity_ViewBinding(StudentSignShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentSignShowActivity_ViewBinding(final StudentSignShowActivity target, View source) {
    this.target = target;

    View view;
    // header_back is both a field and a click source, so it is found once and that same instance
    // gets the debounced listener.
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
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomTabBar.class);
  }

  @Override
  public void unbind() {
    StudentSignShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.bottomTab = null;

    // Removing the listener drops the reference to the activity that the view holds through the
    // anonymous class.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
