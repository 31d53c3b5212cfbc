/*
 * Connects SearchServiceTodoListActivity's fields and click handler to its layout. The constructor
 * looks up each view by id in the source view, stores it in the activity's field, and routes
 * clicks on the back, clear and search-action views to target.onClick through debouncing
 * listeners. Those three views are also kept here so that unbind can detach their listeners and
 * clear every field; after that, the binding cannot be used again.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SearchServiceTodoListActivity_ViewBinding implements Unbinder {
  private SearchServiceTodoListActivity target;

  private View ivBackView;
  private View ivClearView;
  private View tvSearchActionView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public SearchServiceTodoListActivity_ViewBinding(SearchServiceTodoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchServiceTodoListActivity_ViewBinding(final SearchServiceTodoListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is not
    // found or the view has the wrong type.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove this listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onClick'");
    target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
    tvSearchActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SearchServiceTodoListActivity target = this.target;
    // A second unbind call fails here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.ivBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvSearchAction = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.loadView = null;

    // Removing the listeners drops their references to the activity, along with the cleared view
    // fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchActionView.setOnClickListener(null);
    tvSearchActionView = null;
  }
}
