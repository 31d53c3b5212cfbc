/*
 * Connects WeekTodoListFragment's annotated view fields to views in its inflated layout and routes
 * clicks from six views to the fragment's single onClick method. The constructor looks up each
 * view by id, casts it to the field's type, and installs a debouncing click listener where a click
 * method is bound. unbind reverses this: it clears the fields and the listeners, and it may run
 * only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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

public class WeekTodoListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WeekTodoListFragment target;

  /**
   * Click-source views are held here so unbind can remove their listeners; btnSearch and ivFilter
   * are kept only here because the fragment has no fields for them.
   */
  private View ivInnerFilterView;
  private View btnAction1View;
  private View btnAction2View;
  private View btnAction3View;
  private View btnSearchView;
  private View ivFilterView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type, so a
   * layout change shows up as an error as soon as the view is bound, not later as a null field.
   */
  @UiThread
  public WeekTodoListFragment_ViewBinding(final WeekTodoListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // ivInnerFilter is both a field and a click source, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");
    target.ivInnerFilter = Utils.castView(view, R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);
    ivInnerFilterView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, which adds to the fragment's own isFastClickAction checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction3, "field 'btnAction3' and method 'onClick'");
    target.btnAction3 = Utils.castView(view, R.id.btnAction3, "field 'btnAction3'", Button.class);
    btnAction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required although unused as a field; a layout without btnSearch or ivFilter fails here.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws on a second call. Clearing the fields stops the fragment from holding views after its
   * view is gone, and removing the listeners drops the views' references to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeekTodoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.ivInnerFilter = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.btnAction3 = null;

    // The stored views are used after the fields are cleared because btnSearch and ivFilter can
    // only be reached through them.
    ivInnerFilterView.setOnClickListener(null);
    ivInnerFilterView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnAction3View.setOnClickListener(null);
    btnAction3View = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
