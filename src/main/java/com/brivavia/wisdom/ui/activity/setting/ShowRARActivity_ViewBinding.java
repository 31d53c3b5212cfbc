/*
 * Binds ShowRARActivity's header back button, header title and file list to its fields, and routes
 * back-button clicks through a debouncing listener to onClick. unbind clears the fields and
 * detaches the listener, and it throws if called twice.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowRARActivity_ViewBinding implements Unbinder {
  private ShowRARActivity target;

  private View headerBackView;

  public ShowRARActivity_ViewBinding(ShowRARActivity target) {
    // Searches from the window's decor view, so the content view must be set first, as
    // ShowRARActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShowRARActivity_ViewBinding(final ShowRARActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.fileListRv = Utils.findRequiredViewAsType(source, R.id.file_list_rv, "field 'fileListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowRARActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail fast rather than null views that were already
    // released.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.fileListRv = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
