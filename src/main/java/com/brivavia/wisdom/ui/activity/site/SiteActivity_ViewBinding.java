/*
 * Connects the views of SiteActivity's layout to its fields and routes clicks on the back header
 * and the search button to onViewClicked. The constructor looks up every view by id and fails if
 * one is missing. unbind later clears those fields and detaches both click listeners, and it may
 * be called only once.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SiteActivity_ViewBinding implements Unbinder {
  private SiteActivity target;

  private View headerBackView;

  private View searchView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView before binding.
   */
  public SiteActivity_ViewBinding(SiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteActivity_ViewBinding(final SiteActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in headerBackView as well as in the field, so unbind can remove its
    // listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    // view_temp is bound as a plain View, so no type cast is checked for it.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
    target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SiteActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.headerTitle = null;
    target.header_right = null;
    target.viewTemp = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.listView = null;
    target.refeshLayout = null;
    target.search = null;

    // Removing the listeners leaves the views without the anonymous listeners, which capture the
    // activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
