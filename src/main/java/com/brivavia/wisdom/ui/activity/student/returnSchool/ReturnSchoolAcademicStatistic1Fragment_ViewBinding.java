/*
 * Connects the fragment's annotated fields to views in the given layout and routes clicks on four
 * views to the fragment's onClick. The constructor looks up each view through Utils, which rejects
 * a view that is missing or of the wrong type. It keeps the four clickable views so unbind can
 * detach their listeners. unbind clears every field and listener once, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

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

public class ReturnSchoolAcademicStatistic1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReturnSchoolAcademicStatistic1Fragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View view7f09030d;

  private View view7f0901fa;

  private View view7f090784;

  private View view7f090538;

  public ReturnSchoolAcademicStatistic1Fragment_ViewBinding(
      final ReturnSchoolAcademicStatistic1Fragment target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is found untyped, then cast, then stored, so one lookup serves
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    view7f09030d = view;
    // Wraps onClick in ButterKnife's debouncing, on top of the ToolUtils checks that onClick
    // itself makes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are found and typed in a single call.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
    target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    target.cvSecondContent = Utils.findRequiredViewAsType(source, R.id.cvSecondContent, "field 'cvSecondContent'", CardView.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
    target.cvThirdContent = Utils.findRequiredViewAsType(source, R.id.cvThirdContent, "field 'cvThirdContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    view7f090784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the field resets below still reach the
    // fragment.
    ReturnSchoolAcademicStatistic1Fragment target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so the views no longer hold the fragment through their click handlers.
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
  }
}
