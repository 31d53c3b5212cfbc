/*
 * Connects BreakRuleCreateListFragment to its inflated layout. The constructor finds each required
 * view by id, casts it, and stores it in the fragment's package-private fields. Clicks on the
 * floating action and the search button are routed to the fragment's onClick. unbind reverses all
 * of this and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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

public class BreakRuleCreateListFragment_ViewBinding implements Unbinder {
  private BreakRuleCreateListFragment target;

  private View llFloatingActionView;

  private View btnSearchView;

  @UiThread
  public BreakRuleCreateListFragment_ViewBinding(final BreakRuleCreateListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change breaks binding at once instead of leaving a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFloatingAction, "field 'llFloatingAction' and method 'onClick'");
    target.llFloatingAction = Utils.castView(view, R.id.llFloatingAction, "field 'llFloatingAction'", LinearLayout.class);
    llFloatingActionView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores repeated clicks delivered
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button has no field in the fragment, so only its view is kept here, for removing
    // the listener in unbind.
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
    BreakRuleCreateListFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llFloatingAction = null;

    // The listeners are removed so the views no longer reference the fragment through the
    // anonymous click handlers.
    llFloatingActionView.setOnClickListener(null);
    llFloatingActionView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
