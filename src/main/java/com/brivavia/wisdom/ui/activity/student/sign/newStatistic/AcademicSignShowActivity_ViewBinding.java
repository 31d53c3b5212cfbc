/*
 * Binds AcademicSignShowActivity's two header buttons, its title text and its bottom tab bar.
 * Clicks on the back and right-header views go to the activity's onClick. unbind clears those
 * fields and listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;

public class AcademicSignShowActivity_ViewBinding implements Unbinder {
  private AcademicSignShowActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * The single-argument form searches the window's decor view, so it must run after
   * setContentView; AcademicSignShowActivity binds right after setting its layout.
   */
  public AcademicSignShowActivity_ViewBinding(AcademicSignShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcademicSignShowActivity_ViewBinding(final AcademicSignShowActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // header_title gets no listener, so unbind only nulls its field.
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
    // Any view type other than BottomTabBar under this id makes binding fail at once.
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomTabBar.class);
  }

  @Override
  public void unbind() {
    AcademicSignShowActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.bottomTab = null;

    // Listeners are detached before the references are dropped, so a surviving view cannot call
    // into the finished activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
