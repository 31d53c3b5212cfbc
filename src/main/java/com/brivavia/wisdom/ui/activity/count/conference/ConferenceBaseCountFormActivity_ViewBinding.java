/*
 * Connects ConferenceBaseCountFormActivity's annotated fields and its onClick handler to views in
 * its window, and undoes this in unbind. header_back and llBackContent both get click listeners
 * that forward to target.onClick; llBackContent is looked up only for its listener and has no
 * field.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;

public class ConferenceBaseCountFormActivity_ViewBinding implements Unbinder {
  private ConferenceBaseCountFormActivity target;

  private View header_backView;

  private View llBackContentView;

  public ConferenceBaseCountFormActivity_ViewBinding(ConferenceBaseCountFormActivity target) {
    // The one-argument form uses the window's decor view as the root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceBaseCountFormActivity_ViewBinding(final ConferenceBaseCountFormActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    header_backView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after a
    // previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.fcvHome = Utils.findRequiredViewAsType(source, R.id.fcvHome, "field 'fcvHome'", FragmentContainerView.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomTabBar.class);
    view = Utils.findRequiredView(source, R.id.llBackContent, "method 'onClick'");
    llBackContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceBaseCountFormActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.fcvHome = null;
    target.bottomTab = null;

    // The listeners are cleared before the references are dropped, so these views stop calling
    // into the activity.
    header_backView.setOnClickListener(null);
    header_backView = null;
    llBackContentView.setOnClickListener(null);
    llBackContentView = null;
  }
}
