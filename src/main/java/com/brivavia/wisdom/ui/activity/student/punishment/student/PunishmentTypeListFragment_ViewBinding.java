/*
 * Connects PunishmentTypeListFragment's annotated fields and click handler to views in its
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id, casts it
 * to the field's type, and fails when a required view is missing. It sets debouncing click
 * listeners on llFloatingAction and btnSearch, both forwarding to target.onClick. unbind clears
 * the fields and listeners, and it can run only once.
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

public class PunishmentTypeListFragment_ViewBinding implements Unbinder {
  private PunishmentTypeListFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View llFloatingActionView;

  private View btnSearchView;

  public PunishmentTypeListFragment_ViewBinding(final PunishmentTypeListFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description when the id is absent or the view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFloatingAction, "field 'llFloatingAction' and method 'onClick'");
    target.llFloatingAction = Utils.castView(view, R.id.llFloatingAction, "field 'llFloatingAction'", LinearLayout.class);
    llFloatingActionView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PunishmentTypeListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llFloatingAction = null;

    llFloatingActionView.setOnClickListener(null);
    llFloatingActionView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
