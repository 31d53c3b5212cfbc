/*
 * Connects ReturnSchoolStatisticFragment's three view fields to views in the given layout and
 * sends clicks on both floating buttons to the fragment's onClick through debouncing listeners.
 * Construction fails with an exception if a required view is missing or has the wrong type. unbind
 * clears the fields and listeners, and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class ReturnSchoolStatisticFragment_ViewBinding implements Unbinder {
  private ReturnSchoolStatisticFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this button.
   */
  private View view7f09030d;

  private View view7f09030b;

  public ReturnSchoolStatisticFragment_ViewBinding(final ReturnSchoolStatisticFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view reports what
    // needed it.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnSchoolStatisticFragment target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
