/*
 * Binds a SearchInfoAdvancedListFragment to its inflated layout. The constructor finds eleven
 * required views in source and stores each in the matching fragment field; the llSearch view goes
 * into the field named lin. It also sends clicks on the search button and both action buttons to
 * the fragment's onClick(View). Those three button views are also kept here, so unbind can remove
 * their listeners after it nulls the fragment's fields. unbind works once; a second call throws
 * because target is already null.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SearchInfoAdvancedListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null serves as the cleared marker.
   */
  private SearchInfoAdvancedListFragment target;

  /**
   * Kept only so unbind can remove the listener from the search button.
   */
  private View searchButtonClickView;

  private View action1ClickView;

  private View action2ClickView;

  /**
   * Each findRequired* call fails when its id is missing from source, so the inflated layout must
   * contain every id used below.
   */
  @UiThread
  public SearchInfoAdvancedListFragment_ViewBinding(
      final SearchInfoAdvancedListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Each button is both a field and a click source, so it is looked up once and then cast to
    // Button, not found twice.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    searchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons call the same onClick, so the fragment can tell them apart only by the
        // id of the clicked view.
        target.onClick(clickedView);
      }
    });
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    action1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    action2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInfoAdvancedListFragment target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.ivFilter = null;
    target.btnSearch = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops the buttons from keeping the fragment reachable through the
    // anonymous listeners.
    searchButtonClickView.setOnClickListener(null);
    searchButtonClickView = null;
    action1ClickView.setOnClickListener(null);
    action1ClickView = null;
    action2ClickView.setOnClickListener(null);
    action2ClickView = null;
  }
}
