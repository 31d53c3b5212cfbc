/*
 * Wires a DormAloneStatisticAcademicGradeFragment to the views of its inflated layout. The
 * constructor looks up each view by id in source, assigns it to the matching field on the target,
 * and gives five of those views a click listener that forwards to target.onClick. The binding
 * keeps the target and the five clickable views so that unbind can null every field it set and
 * remove the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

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

/**
 * Implementing Unbinder lets the owner release these view references by calling unbind when the
 * view is torn down.
 */
public class DormAloneStatisticAcademicGradeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private DormAloneStatisticAcademicGradeFragment target;

  /**
   * view1 to view5 keep the clickable views so that unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public DormAloneStatisticAcademicGradeFragment_ViewBinding(
      final DormAloneStatisticAcademicGradeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description string when the layout
    // has no view with this id, so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    view1 = view;
    // The debouncing listener drops rapid repeat clicks before handing the clicked view to
    // target.onClick, where the handler tells controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound with findRequiredViewAsType only get a field assignment, with a type check but
    // no listener.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
    target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    // Unlike cvFirstContent, the second and third cards get no click listener, so taps on them
    // never reach onClick.
    target.cvSecondContent = Utils.findRequiredViewAsType(source, R.id.cvSecondContent, "field 'cvSecondContent'", CardView.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
    target.cvThirdContent = Utils.findRequiredViewAsType(source, R.id.cvThirdContent, "field 'cvThirdContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGradeSelect, "field 'llGradeSelect' and method 'onClick'");
    target.llGradeSelect = Utils.castView(view, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    view5 = view;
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
    DormAloneStatisticAcademicGradeFragment target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call fails at the check above instead
    // of clearing things again.
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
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

    // Removing each listener ends its reference to the target, so a retained view cannot call back
    // into a released fragment.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
