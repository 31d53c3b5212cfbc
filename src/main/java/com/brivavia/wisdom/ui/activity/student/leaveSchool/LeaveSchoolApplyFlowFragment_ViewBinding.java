/*
 * Connects a LeaveSchoolApplyFlowFragment to its inflated view. The constructor looks up the
 * search box, search container, loading view, list and no-data panel by id and stores them on the
 * fragment's fields, then sends search-button clicks to the fragment's onClick. unbind reverses
 * this and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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

public class LeaveSchoolApplyFlowFragment_ViewBinding implements Unbinder {
  private LeaveSchoolApplyFlowFragment target;

  /**
   * Holds the search button, the only view given a listener here, so unbind can detach it.
   */
  private View view;

  public LeaveSchoolApplyFlowFragment_ViewBinding(final LeaveSchoolApplyFlowFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // findRequiredView throws instead of returning null when btnSearch is absent, so a layout
    // without it fails at construction.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveSchoolApplyFlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind hit the throw above
    // instead of clearing twice.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    view.setOnClickListener(null);
    view = null;
  }
}
