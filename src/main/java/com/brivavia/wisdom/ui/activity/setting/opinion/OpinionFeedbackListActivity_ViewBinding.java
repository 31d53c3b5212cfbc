/*
 * Wires OpinionFeedbackListActivity's annotated fields to views found under a root view. Clicks on
 * header_back and btnAction go to the activity's onClick through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. Required lookups fail at once if a view is missing or has the
 * wrong type. unbind clears every field and listener, and works only once.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class OpinionFeedbackListActivity_ViewBinding implements Unbinder {
  private OpinionFeedbackListActivity target;

  /**
   * The views that received click listeners are kept so unbind can remove those listeners.
   */
  private View headerBackListenerView;

  private View btnActionListenerView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public OpinionFeedbackListActivity_ViewBinding(OpinionFeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpinionFeedbackListActivity_ViewBinding(OpinionFeedbackListActivity target, View source) {
    this.target = target;

    View view;
    // The description text is only used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header_title, header_right, recyclerView, rlNoData and loadView fields are only found
    // and cast. No listeners are attached to them.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    btnActionListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionFeedbackListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.loadView = null;
    target.btnAction = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    headerBackListenerView.setOnClickListener(null);
    headerBackListenerView = null;
    btnActionListenerView.setOnClickListener(null);
    btnActionListenerView = null;
  }
}
