/*
 * Binds the statistics list activity's header views, magic indicator and scrollable view pager
 * into the activity's fields, and routes clicks on the header back and right views to the
 * activity's onClick. A binder is created with the activity, or with the activity and a root view,
 * and unbind is meant to be called once to release the fields and listeners.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReturnSchoolAcademicStatisticListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to detect a second unbind call.
   */
  private ReturnSchoolAcademicStatisticListActivity target;

  private View headerBackView;

  private View headerRightView;

  public ReturnSchoolAcademicStatisticListActivity_ViewBinding(
      ReturnSchoolAcademicStatisticListActivity target) {
    // Uses the window's decor view as the root, so the lookups below search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSchoolAcademicStatisticListActivity_ViewBinding(
      final ReturnSchoolAcademicStatisticListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // Kept so unbind can detach the listener; the field on the activity is cleared separately.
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
    ReturnSchoolAcademicStatisticListActivity target = this.target;
    // A second call fails here instead of dereferencing the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
