/*
 * Wires the @BindView fields of AcademicSubjectConferenceFormCountFragment to the views of its
 * inflated layout, and forwards clicks on fabSwitchScreen, fabFirst and ivSwitch to its onClick
 * switch. ButterKnife.bind(this, root) in onCreateView builds this object. onDestroyView calls
 * unbind once and then nulls its Unbinder, which matters because a second unbind here throws. All
 * nine ids must be present in the layout; a missing id or a view of the wrong type fails during
 * binding.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class AcademicSubjectConferenceFormCountFragment_ViewBinding implements Unbinder {
  private AcademicSubjectConferenceFormCountFragment target;

  private View fabSwitchScreenClickView;

  private View fabFirstClickView;

  private View ivSwitchClickView;

  /**
   * Runs inside ButterKnife.bind before onCreateView returns, so every field is set before
   * onViewCreated touches rlAcademicSelect, llGradeSelect, fabFirst or llTopAction.
   */
  public AcademicSubjectConferenceFormCountFragment_ViewBinding(final AcademicSubjectConferenceFormCountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    // castView checks the found view against FloatingActionButton and fails, naming the field in
    // its message, if the layout uses another view class.
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenClickView = view;
    // Every listener goes to the same onClick, which tells the three sources apart by view id; the
    // debouncing wrapper drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    fabFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    target.llGradeSelect = Utils.findRequiredViewAsType(source, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    AcademicSubjectConferenceFormCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the null check above rather than touching the
    // fields again.
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;
    target.ivSwitch = null;
    target.llTopAction = null;
    target.rlAcademicSelect = null;
    target.llGradeSelect = null;
    target.tvAcademic = null;
    target.tvGrade = null;

    // Listeners are removed from the retained views so they no longer call into the fragment once
    // its fields are null.
    fabSwitchScreenClickView.setOnClickListener(null);
    fabSwitchScreenClickView = null;
    fabFirstClickView.setOnClickListener(null);
    fabFirstClickView = null;
    ivSwitchClickView.setOnClickListener(null);
    ivSwitchClickView = null;
  }
}
