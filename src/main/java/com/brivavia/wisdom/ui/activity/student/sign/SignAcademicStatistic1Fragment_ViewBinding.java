/*
 * Looks up the fragment's views in a supplied root view, stores them in the fragment's fields, and
 * routes clicks on four of them to the fragment's single onClick method, which must branch on the
 * view id. The four clickable views are also kept here so that unbind can detach their listeners.
 * unbind may be called only once, and afterwards the fragment's view fields are null and must not
 * be used.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class SignAcademicStatistic1Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as released so that a second unbind call
   * fails.
   */
  private SignAcademicStatistic1Fragment target;

  /**
   * Clickable views are held apart from the target's fields because unbind nulls those fields
   * first and still needs these references to remove the listeners.
   */
  private View fabSwitchScreenView;

  private View fabFirstView;

  private View rlAcademicSelectView;

  private View llGradeSelectView;

  /**
   * source must be the inflated fragment layout, and every id looked up here must exist in it.
   * Otherwise ButterKnife's required-view lookup throws and binding stops part way.
   */
  public SignAcademicStatistic1Fragment_ViewBinding(final SignAcademicStatistic1Fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    // The debouncing listener ignores any click that arrives before the main thread has finished
    // handling the previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    fabFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound by type with no listener, so unbind has nothing to detach for
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    rlAcademicSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    llGradeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    SignAcademicStatistic1Fragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;
    target.llTopAction = null;
    target.rlAcademicSelect = null;
    target.tvAcademic = null;
    target.llGradeSelect = null;
    target.tvGrade = null;

    // Removing the listeners means the views no longer hold anonymous classes that capture the
    // fragment.
    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    rlAcademicSelectView.setOnClickListener(null);
    rlAcademicSelectView = null;
    llGradeSelectView.setOnClickListener(null);
    llGradeSelectView = null;
  }
}
