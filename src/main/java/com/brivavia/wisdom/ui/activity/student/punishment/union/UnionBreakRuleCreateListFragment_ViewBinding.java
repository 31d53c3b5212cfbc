/*
 * Connects the create-list fragment's annotated fields to views in its inflated layout, and routes
 * clicks on the floating button and the search button to the fragment's onClick. The constructor
 * looks up each view by id and keeps references to the two clickable views so their listeners can
 * be detached later. unbind clears the fragment's fields and this binding's target, so it can
 * succeed only once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class UnionBreakRuleCreateListFragment_ViewBinding implements Unbinder {
  private UnionBreakRuleCreateListFragment target;

  private View llFloatingActionView;

  private View btnSearchView;

  @UiThread
  public UnionBreakRuleCreateListFragment_ViewBinding(final UnionBreakRuleCreateListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFloatingAction, "field 'llFloatingAction' and method 'onClick'");
    target.llFloatingAction = Utils.castView(view, R.id.llFloatingAction, "field 'llFloatingAction'", LinearLayout.class);
    // Kept only so that unbind can remove the listener; the fragment also holds this view as
    // llFloatingAction.
    llFloatingActionView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before the fragment's own fast-click
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionBreakRuleCreateListFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llFloatingAction = null;

    // Removing the listeners means the views no longer refer to this binding or, through it, to
    // the fragment.
    llFloatingActionView.setOnClickListener(null);
    llFloatingActionView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
