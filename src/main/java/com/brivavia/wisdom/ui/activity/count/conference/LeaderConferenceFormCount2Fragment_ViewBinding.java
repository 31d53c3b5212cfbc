/*
 * Binds the nine view fields of LeaderConferenceFormCount2Fragment by id, and sends clicks on
 * fabSwitchScreen, fabFirst and ivSwitch to its single onClick(View). The table view is not bound
 * here, because the fragment looks it up itself. Each lookup throws if a required view is missing
 * or has the wrong type. unbind nulls every field and detaches the three listeners, and it may run
 * only once.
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

public class LeaderConferenceFormCount2Fragment_ViewBinding implements Unbinder {
  private LeaderConferenceFormCount2Fragment target;

  /**
   * These three clicked views are kept only so that unbind can remove their listeners.
   */
  private View fabSwitchScreenView;

  private View fabFirstView;

  private View ivSwitchView;

  @UiThread
  public LeaderConferenceFormCount2Fragment_ViewBinding(
      final LeaderConferenceFormCount2Fragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The debouncing listener drops a click
    // that arrives while an earlier one is pending, and the fragment's own click checks apply on
    // top of that.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    fabSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    fabFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only view that gets a field but no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    LeaderConferenceFormCount2Fragment target = this.target;
    // A second call finds target already null and throws.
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

    // The listeners capture the fragment, so they are removed to let it be released together with
    // its views.
    fabSwitchScreenView.setOnClickListener(null);
    fabSwitchScreenView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
