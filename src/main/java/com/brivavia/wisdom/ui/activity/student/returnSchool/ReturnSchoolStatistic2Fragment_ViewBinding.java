/*
 * Binds the statistics fragment's two floating buttons and its title by id from the fragment's
 * inflated view. Both buttons get a debounced listener that forwards clicks to the fragment's
 * onClick. unbind undoes all of this and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class ReturnSchoolStatistic2Fragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private ReturnSchoolStatistic2Fragment target;

  /**
   * Saved so unbind can clear the listeners after the fragment's fields are nulled.
   */
  private View viewSwitchScreen;

  private View viewFirst;

  /**
   * source is the fragment's inflated root, passed in by ButterKnife.bind in onCreateView.
   */
  @UiThread
  public ReturnSchoolStatistic2Fragment_ViewBinding(final ReturnSchoolStatistic2Fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    viewSwitchScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle only receives text, so it gets no listener and no saved view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSchoolStatistic2Fragment target = this.target;
    // Fails on a second call because the first one nulled target; the fragment nulls its Unbinder
    // after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;

    viewSwitchScreen.setOnClickListener(null);
    viewSwitchScreen = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
  }
}
