/*
 * Binds the views and click handlers of PerformanceIndicatorsActivity, and later releases them.
 * The constructor finds each view by id under the given root and casts it into the activity's
 * field. For clickable views it installs a debouncing listener that forwards to onViewClicked.
 * unbind clears those fields and listeners in one pass and marks the binder as used, so a second
 * call fails.
 */
package com.brivavia.wisdom.ui.activity.project.performance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * Keeps the target and each clickable view, so unbind can remove the listeners even after the
 * target's fields are nulled.
 */
public class PerformanceIndicatorsActivity_ViewBinding implements Unbinder {
  private PerformanceIndicatorsActivity target;

  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewRlFilter;

  private View viewBtSearch;

  private View viewBtClear;

  private View viewRlTimeSelect;

  /**
   * Searches under the window's decor view, so it finds the views only after setContentView.
   */
  @UiThread
  public PerformanceIndicatorsActivity_ViewBinding(PerformanceIndicatorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceIndicatorsActivity_ViewBinding(final PerformanceIndicatorsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the message names the field and
    // method that need it, which points to the cause after a layout change.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // Clicks go through a debouncing listener before reaching onViewClicked, so a rapid double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.flowState = Utils.findRequiredViewAsType(source, R.id.flowState, "field 'flowState'", FlowTagLayout.class);
    target.flowImportant = Utils.findRequiredViewAsType(source, R.id.flowImportant, "field 'flowImportant'", FlowTagLayout.class);
    target.llFlowContent = Utils.findRequiredViewAsType(source, R.id.llFlowContent, "field 'llFlowContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlFilter, "field 'rlFilter' and method 'onViewClicked'");
    target.rlFilter = Utils.castView(view, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
    viewRlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFilterCase = Utils.findRequiredViewAsType(source, R.id.tvFilterCase, "field 'tvFilterCase'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tvCompleteTime, "field 'tvCompleteTime'", TextView.class);
    target.tvFilterTime = Utils.findRequiredViewAsType(source, R.id.tvFilterTime, "field 'tvFilterTime'", TextView.class);
    target.tvFilterImportant = Utils.findRequiredViewAsType(source, R.id.tvFilterImportant, "field 'tvFilterImportant'", TextView.class);
    // bt_search, bt_clear and rlTimeSelect have no field in the activity; only the view is kept
    // here, for removing its listener.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    viewBtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onViewClicked'");
    viewBtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTimeSelect, "method 'onViewClicked'");
    viewRlTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once only; after it returns, the activity's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PerformanceIndicatorsActivity target = this.target;
    // A null target means unbind already ran, and throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after release.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.lin = null;
    target.edit_text = null;
    target.ivFilter = null;
    target.flowState = null;
    target.flowImportant = null;
    target.llFlowContent = null;
    target.rlFilter = null;
    target.tvFilterCase = null;
    target.tvCompleteTime = null;
    target.tvFilterTime = null;
    target.tvFilterImportant = null;

    // Each listener is detached before its reference is dropped, so the view no longer reaches the
    // target through the anonymous listener.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewRlFilter.setOnClickListener(null);
    viewRlFilter = null;
    viewBtSearch.setOnClickListener(null);
    viewBtSearch = null;
    viewBtClear.setOnClickListener(null);
    viewBtClear = null;
    viewRlTimeSelect.setOnClickListener(null);
    viewRlTimeSelect = null;
  }
}
