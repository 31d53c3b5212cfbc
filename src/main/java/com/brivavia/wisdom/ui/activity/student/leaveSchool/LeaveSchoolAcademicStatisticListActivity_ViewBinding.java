/*
 * Connects the activity's header and pager views by ID and routes clicks on the back and
 * right-hand header buttons to the activity's onClick. The two-argument constructor finds each
 * required view under the given root, casts it to the declared type and assigns the activity
 * field. The one-argument form uses the window's decor view as that root. unbind reverses all of
 * this once, clearing the fields and the two click listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaveSchoolAcademicStatisticListActivity_ViewBinding implements Unbinder {
  private LeaveSchoolAcademicStatisticListActivity target;

  private View headerBackView;

  private View headerRightView;

  public LeaveSchoolAcademicStatisticListActivity_ViewBinding(
      LeaveSchoolAcademicStatisticListActivity target) {
    // The decor view only holds these IDs after setContentView, which is why onCreate sets the
    // layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolAcademicStatisticListActivity_ViewBinding(
      final LeaveSchoolAcademicStatisticListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the ID is not found under source,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener ignores further clicks until the current one has finished
    // dispatching, so a double tap normally reaches onClick once.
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
    // The field is copied to a local and cleared before the views are released, so a second unbind
    // finds null and throws.
    LeaveSchoolAcademicStatisticListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
