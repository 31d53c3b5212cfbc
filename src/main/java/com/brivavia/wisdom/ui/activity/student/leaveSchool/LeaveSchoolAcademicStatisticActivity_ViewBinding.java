/*
 * Connects the activity's fields to views under a given root and routes clicks on six of those
 * views to the activity's onClick. The constructor looks up each required view by id and casts it
 * to the field's type. For clickable views it also keeps the view so the listener can be removed
 * later. unbind reverses all of this in one pass and can run only once. The three table views are
 * not set here, since the activity finds them itself.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolAcademicStatisticActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private LeaveSchoolAcademicStatisticActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener.
   */
  private View headerBackClickView;

  private View headerRightClickView;

  private View fabSwitchScreenClickView;

  private View cvFirstContentClickView;

  private View rlAcademicSelectClickView;

  private View llGradeSelectClickView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set; the
   * activity does this by binding after setContentView.
   */
  public LeaveSchoolAcademicStatisticActivity_ViewBinding(
      LeaveSchoolAcademicStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolAcademicStatisticActivity_ViewBinding(
      final LeaveSchoolAcademicStatisticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, using the description string to name the
    // field and method in the error. castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClickView = view;
    // The debouncing listener passes each accepted click to onClick, which switches on the view
    // id; the same pattern repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a click handler is found and cast in a single call and is not kept.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The first card gets a click listener, while the second and third cards below are bound only
    // as fields.
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
    target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
    cvFirstContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    target.cvSecondContent = Utils.findRequiredViewAsType(source, R.id.cvSecondContent, "field 'cvSecondContent'", CardView.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
    target.cvThirdContent = Utils.findRequiredViewAsType(source, R.id.cvThirdContent, "field 'cvThirdContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    rlAcademicSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    llGradeSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolAcademicStatisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.fabSwitchScreen = null;
    target.tvGrade = null;
    target.tvTitle = null;
    target.cvFirstContent = null;
    target.tvSecondTitle = null;
    target.cvSecondContent = null;
    target.tvThirdTitle = null;
    target.cvThirdContent = null;
    target.rlAcademicSelect = null;
    target.llGradeSelect = null;
    target.tvAcademic = null;

    // Listeners are removed through the stored click views, because the activity's fields were
    // nulled just above.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
    fabSwitchScreenClickView.setOnClickListener(null);
    fabSwitchScreenClickView = null;
    cvFirstContentClickView.setOnClickListener(null);
    cvFirstContentClickView = null;
    rlAcademicSelectClickView.setOnClickListener(null);
    rlAcademicSelectClickView = null;
    llGradeSelectClickView.setOnClickListener(null);
    llGradeSelectClickView = null;
  }
}
