/*
 * Binds FileListActivity's views and back button for ButterKnife: the constructor looks up each
 * required view by id and stores it in the activity's fields, and unbind clears them again.
 * Binding has to happen after setContentView, since the lookups run against the window's decor
 * view and throw when an id is missing.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.SwipeRefreshView;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  private View headerBackView;

  public FileListActivity_ViewBinding(FileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileListActivity_ViewBinding(final FileListActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
    target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshView.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.flMainContent, "field 'flMainContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // Back button clicks go through ButterKnife's debouncing listener to the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // A second unbind throws because target is cleared by the first; the back view's listener is
    // removed too, so it no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.listView = null;
    target.refeshLayout = null;
    target.flMainContent = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
