/*
 * Connects AcademicTaskConferenceFormCountFragment's annotated fields to views found in a root
 * view, and routes clicks on three of them to the fragment's onClick. Each lookup uses
 * ButterKnife's required-view helpers, which throw if an id is absent or the view has the wrong
 * type. The three clickable views are also kept here so that unbind can detach their listeners and
 * clear every field it set.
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

public class AcademicTaskConferenceFormCountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
   */
  private AcademicTaskConferenceFormCountFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View fabSwitchScreenView;

  private View fabFirstView;

  private View ivSwitchView;

  public AcademicTaskConferenceFormCountFragment_ViewBinding(
      final AcademicTaskConferenceFormCountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment's
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    fabFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are only cast and assigned; nothing else keeps them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    AcademicTaskConferenceFormCountFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
