/*
 * Binds the sign statistics activity's header views and bottom tab bar into its fields and routes
 * header_back clicks to the activity's onClick. unbind clears those fields and the back button's
 * listener, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;

public class TeacherSignShowActivity_ViewBinding implements Unbinder {
  private TeacherSignShowActivity target;

  private View headerBackView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  public TeacherSignShowActivity_ViewBinding(TeacherSignShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSignShowActivity_ViewBinding(final TeacherSignShowActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type throws, with the
    // quoted field description in the message.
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
    TeacherSignShowActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.bottomTab = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
