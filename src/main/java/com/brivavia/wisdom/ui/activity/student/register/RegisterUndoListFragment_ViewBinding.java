/*
 * Connects the fragment to its inflated layout. It finds the two buttons and the class label by
 * id, assigns them to the fragment's fields, and sends clicks on both buttons and on the
 * class-select row to the fragment's onClick. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class RegisterUndoListFragment_ViewBinding implements Unbinder {
  private RegisterUndoListFragment target;

  private View fabLoadMoreView;
  private View fabFirstView;
  private View llClassSelectView;

  @UiThread
  public RegisterUndoListFragment_ViewBinding(final RegisterUndoListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, and the quoted text names the
    // field or method in the error message.
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    fabLoadMoreView = view;
    // DebouncingOnClickListener drops a click that comes right after a handled one, until the main
    // thread re-enables clicks, so rapid taps reach onClick once.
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
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    // The class-select row has no field in the fragment; it is kept only in llClassSelectView so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    llClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUndoListFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabLoadMore = null;
    target.fabFirst = null;
    target.tvClass = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the fragment.
    fabLoadMoreView.setOnClickListener(null);
    fabLoadMoreView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    llClassSelectView.setOnClickListener(null);
    llClassSelectView = null;
  }
}
