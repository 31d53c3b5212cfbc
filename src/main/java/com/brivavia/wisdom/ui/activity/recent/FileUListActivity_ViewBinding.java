/*
 * Connects FileUListActivity to its layout. The constructors find four views by id, store them in
 * the activity's fields, and route header_back clicks to onViewClicked. unbind clears the fields
 * and the listener, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.SwipeRefreshView;

public class FileUListActivity_ViewBinding implements Unbinder {
  private FileUListActivity target;

  private View viewHeaderBack;

  public FileUListActivity_ViewBinding(FileUListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FileUListActivity_ViewBinding(final FileUListActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
    target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshView.class);
    target.linNo = Utils.findRequiredViewAsType(source, R.id.lin_no, "field 'linNo'", LinearLayout.class);
    // A missing view, or one of the wrong type, makes these lookups throw IllegalStateException
    // naming the field or method.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    // The debouncing listener drops repeat clicks that arrive before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileUListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.listView = null;
    target.refeshLayout = null;
    target.linNo = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
