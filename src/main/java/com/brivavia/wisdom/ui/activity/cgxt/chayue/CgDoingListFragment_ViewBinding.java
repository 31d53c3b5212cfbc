/*
 * Looks up a fragment's search box, list, loading view, empty-state panel, filter strip and action
 * buttons in a given root view and stores each one in a field of the target fragment. Clicks on
 * the two filter icons, the search button and the two action buttons all go to the target's single
 * onClick method. Each clickable view is also kept in a field here so that unbind can detach its
 * listener later. The constructor runs once after the fragment's view exists, and unbind reverses
 * it and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CgDoingListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private CgDoingListFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view; the other four click-view
   * fields serve the same purpose.
   */
  private View ivFilterClickView;

  private View ivInnerFilterClickView;

  private View btnSearchClickView;

  private View btnAction1ClickView;

  private View btnAction2ClickView;

  /**
   * Every lookup uses the required variant, so a missing id in source throws instead of leaving a
   * field null; the quoted text names the field in that error.
   */
  public CgDoingListFragment_ViewBinding(final CgDoingListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // For views that are both stored and clickable, the view is found once, then cast for the
    // field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterClickView = view;
    // All five listeners forward to target.onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");
    target.ivInnerFilter = Utils.castView(view, R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);
    ivInnerFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom action bar is stored as a field only and gets no listener.
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CgDoingListFragment target = this.target;
    // Calling unbind a second time fails here rather than clearing fields on a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first; the local copy keeps the fragment reachable for the field
    // clearing below.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.ivFilter = null;
    target.ivInnerFilter = null;
    target.btnSearch = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the target.
    ivFilterClickView.setOnClickListener(null);
    ivFilterClickView = null;
    ivInnerFilterClickView.setOnClickListener(null);
    ivInnerFilterClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
