/*
 * Connects LeaderConferenceFormCountFragment to its inflated layout. The constructor finds each
 * required view by id, casts it into the fragment's matching field, and gives the switch icon and
 * both floating buttons a debouncing click listener that forwards to the fragment's onClick.
 * unbind reverses this by nulling the fragment's view fields and removing those three listeners.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaderConferenceFormCountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private LeaderConferenceFormCountFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View fabSwitchScreenView;
  private View fabFirstView;
  private View ivSwitchView;

  @UiThread
  public LeaderConferenceFormCountFragment_ViewBinding(LeaderConferenceFormCountFragment target,
                                                       View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, on top of the
    // fragment's own fast-click checks.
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
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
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
  @CallSuper
  public void unbind() {
    LeaderConferenceFormCountFragment target = this.target;
    // Stops a second unbind from running on already cleared bindings.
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

    // Removing the listeners drops their captured reference to the fragment.
    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
