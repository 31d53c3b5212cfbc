/*
 * Connects LeaveSchoolAcademicStatistic2Fragment to its inflated layout. The constructor looks up
 * each required view by id and stores it in the matching fragment field. It also gives the four
 * clickable views a debouncing listener that forwards to the fragment's onClick. Its own
 * references to those four views let unbind detach their listeners after clearing the fragment's
 * fields; unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolAcademicStatistic2Fragment_ViewBinding implements Unbinder {
  private LeaveSchoolAcademicStatistic2Fragment target;

  /**
   * Kept only so unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View viewFabSwitchScreen;
  private View viewFabFirst;
  private View viewRlAcademicSelect;
  private View viewLlGradeSelect;

  public LeaveSchoolAcademicStatistic2Fragment_ViewBinding(final LeaveSchoolAcademicStatistic2Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // so binding fails fast on a mismatched layout.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    viewFabSwitchScreen = view;
    // All four listeners call the same onClick, which dispatches on the view id.
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    viewFabFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are cast straight to their field types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    viewRlAcademicSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    viewLlGradeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolAcademicStatistic2Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;
    target.llTopAction = null;
    target.rlAcademicSelect = null;
    target.llGradeSelect = null;
    target.tvAcademic = null;
    target.tvGrade = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners.
    viewFabSwitchScreen.setOnClickListener(null);
    viewFabSwitchScreen = null;
    viewFabFirst.setOnClickListener(null);
    viewFabFirst = null;
    viewRlAcademicSelect.setOnClickListener(null);
    viewRlAcademicSelect = null;
    viewLlGradeSelect.setOnClickListener(null);
    viewLlGradeSelect = null;
  }
}
