/*
 * Connects PunishmentAllListFragment's view fields to views found by id under the inflated root.
 * Clicks on llFloatingAction and btnSearch are sent to the fragment's onClick through debouncing
 * listeners. A missing id or a wrong view type fails with an error naming the field or method
 * involved. unbind clears the fields, detaches both listeners and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class PunishmentAllListFragment_ViewBinding implements Unbinder {
  private PunishmentAllListFragment target;

  /**
   * Kept so unbind can detach the listener from the floating action view.
   */
  private View llFloatingActionView;

  /**
   * The fragment has no field for the search button, so this is its only stored reference, kept
   * for unbind.
   */
  private View btnSearchView;

  public PunishmentAllListFragment_ViewBinding(final PunishmentAllListFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a click listener.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The lin field is bound to the llSearch id; the field name and the id differ.
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFloatingAction, "field 'llFloatingAction' and method 'onClick'");
    target.llFloatingAction = Utils.castView(view, R.id.llFloatingAction, "field 'llFloatingAction'", LinearLayout.class);
    llFloatingActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up only to attach the click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PunishmentAllListFragment target = this.target;
    // A cleared target means unbind already ran; repeating it is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llFloatingAction = null;

    // Removing both listeners drops their references to the fragment.
    llFloatingActionView.setOnClickListener(null);
    llFloatingActionView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
