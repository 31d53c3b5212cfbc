/*
 * Connects SearchStudentListActivity's annotated fields to the views in its layout and sends
 * clicks on the back button, the filter button and the search button to the activity's onClick.
 * The constructor looks up each id once, casts it to its declared type, and stores the three
 * clickable views. unbind nulls every field and removes those listeners. An instance binds one
 * activity once and cannot be reused after unbind.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.info;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SearchStudentListActivity_ViewBinding implements Unbinder {
  private SearchStudentListActivity target;

  /**
   * These hold the back button, the filter button and the search button, in that order, so unbind
   * can detach their listeners.
   */
  private View view7f090377;

  private View view7f090379;

  private View view7f090138;

  public SearchStudentListActivity_ViewBinding(SearchStudentListActivity target) {
    // Uses the window's decor view as the lookup root, so it works only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchStudentListActivity_ViewBinding(final SearchStudentListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing. castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    // The debouncing listener drops repeated clicks before forwarding to the activity's onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFilterCase = Utils.findRequiredViewAsType(source, R.id.tvFilterCase, "field 'tvFilterCase'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // The search button has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvFilterCase = null;
    target.recyclerView = null;
    target.editText = null;
    target.loadView = null;
    target.rlNoData = null;

    // Removing the listeners drops their references to the activity.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
  }
}
