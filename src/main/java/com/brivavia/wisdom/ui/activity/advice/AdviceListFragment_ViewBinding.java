/*
 * Connects AdviceListFragment's @BindView fields and its onClick method to the views of the
 * inflated layout when ButterKnife.bind is called for the fragment. The constructor looks up each
 * view by id, and ButterKnife's Utils throw if a view is missing or has the wrong type. Debouncing
 * click listeners are attached to the four clickable views, and each one forwards to
 * target.onClick. unbind reverses this by nulling every field and detaching every listener.
 */
package com.brivavia.wisdom.ui.activity.advice;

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

public class AdviceListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private AdviceListFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivInnerFilterClickView;

  private View btnAction1ClickView;

  private View btnAction2ClickView;

  private View btnSearchClickView;

  @UiThread
  public AdviceListFragment_ViewBinding(final AdviceListFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a bound field and a click source.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View, so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");
    target.ivInnerFilter = Utils.castView(view, R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);
    ivInnerFilterClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click on any debounced view until
    // the main thread has processed its next pending message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search button has no field; it is looked up only so its click reaches onClick.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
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

    // Detaching the listeners stops the views from keeping a reference to the fragment through
    // target.
    ivInnerFilterClickView.setOnClickListener(null);
    ivInnerFilterClickView = null;
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
