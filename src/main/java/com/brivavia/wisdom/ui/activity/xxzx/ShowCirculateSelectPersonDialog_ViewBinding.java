/*
 * Connects the dialog's layout to its fields and click handler. The constructor looks up each view
 * by id in the inflated source and fills the dialog's three TextView fields and its RecyclerView
 * field. It sends clicks on both buttons and both select rows to the dialog's single onClick.
 * unbind undoes this once, nulling those fields and detaching the listeners so the views no longer
 * refer to the dialog.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowCirculateSelectPersonDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  private ShowCirculateSelectPersonDialog target;

  private View btnAction1View;

  private View btnAction2View;

  /**
   * The select rows have no field on the dialog; they are kept here only so unbind can detach
   * their listeners.
   */
  private View llSelectAllView;

  private View llSelectCancelView;

  @UiThread
  public ShowCirculateSelectPersonDialog_ViewBinding(final ShowCirculateSelectPersonDialog target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw an exception naming the field when an id is missing from the
    // layout, instead of leaving a null field to fail later.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectTitle, "field 'tvSelectTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", TextView.class);
    btnAction1View = view;
    // ButterKnife's debouncing listener filters repeated clicks; each one passes the clicked view
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", TextView.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectCancel, "method 'onClick'");
    llSelectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCirculateSelectPersonDialog target = this.target;
    // Guards against clearing twice; the target is nulled first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvSelectTitle = null;
    target.recyclerView = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    llSelectCancelView.setOnClickListener(null);
    llSelectCancelView = null;
  }
}
