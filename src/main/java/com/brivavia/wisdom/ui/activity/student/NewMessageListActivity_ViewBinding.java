/*
 * Connects NewMessageListActivity to its layout: ButterKnife.bind looks up this class by name and
 * calls the two-argument constructor with the window's decor view as the root. The constructor
 * looks up every required view, casts it into the activity's fields and sends clicks on back, the
 * right header button and search to the activity's onClick. unbind must run at most once; it
 * clears those fields and detaches the listeners.
 */
package com.brivavia.wisdom.ui.activity.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class NewMessageListActivity_ViewBinding implements Unbinder {
  private NewMessageListActivity target;

  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewBtSearch;

  /**
   * Uses the whole window as the search root, so the activity's content view must already be set.
   */
  public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so layout edits that drop
    // these ids fail at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener merges rapid repeat taps, so onClick runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // bt_search gets only a click listener and no field; its view is kept solely so that unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    viewBtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageListActivity target = this.target;
    // A second unbind throws instead of failing silently on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.lin = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewBtSearch.setOnClickListener(null);
    viewBtSearch = null;
  }
}
