/*
 * Connects the leave statistics fragment to its layout. The constructor finds the two buttons and
 * the title by id, stores them in the fragment's fields and routes clicks on both buttons to the
 * fragment's onClick through a debouncing listener. unbind reverses this and may run only once; a
 * second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class SignSchoolStatisticFragment_ViewBinding implements Unbinder {
  private SignSchoolStatisticFragment target;

  /**
   * Kept only so that unbind can detach the listener from the switch-screen button.
   */
  private View view7f09030d;

  private View view7f09030b;

  public SignSchoolStatisticFragment_ViewBinding(final SignSchoolStatisticFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title needs no listener, so only its field is set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SignSchoolStatisticFragment target = this.target;
    // target doubles as the bound flag; it is nulled first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;

    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
