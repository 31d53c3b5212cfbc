/*
 * Wires PerformanceDetailActivity's annotated view fields and its onViewClicked handler to the
 * activity's layout, and reverses this in unbind. The constructor resolves each id under a root
 * view with a type check and stores the result directly in the activity's package-visible fields.
 * It then attaches debouncing click listeners on header_back and header_right that forward to
 * onViewClicked. The two header buttons are looked up only for their listeners, so the activity
 * holds no field for them; this class keeps them so unbind can detach the listeners.
 */
package com.brivavia.wisdom.ui.activity.project.performance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public class PerformanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the guard against running twice.
   */
  private PerformanceDetailActivity target;

  /**
   * Held only so unbind can remove the listener set on it, since the activity has no field for
   * this view.
   */
  private View headerBackView;

  private View headerRightView;

  public PerformanceDetailActivity_ViewBinding(PerformanceDetailActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceDetailActivity_ViewBinding(final PerformanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore breaks
    // binding when the activity binds.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCompleteMonth = Utils.findRequiredViewAsType(source, R.id.tvCompleteMonth, "field 'tvCompleteMonth'", TextView.class);
    target.tvFinalGoal = Utils.findRequiredViewAsType(source, R.id.tvFinalGoal, "field 'tvFinalGoal'", TextView.class);
    target.tvNormValYearTitle = Utils.findRequiredViewAsType(source, R.id.tvNormValYearTitle, "field 'tvNormValYearTitle'", TextView.class);
    target.tvNormValYear = Utils.findRequiredViewAsType(source, R.id.tvNormValYear, "field 'tvNormValYear'", TextView.class);
    target.tvRealValue = Utils.findRequiredViewAsType(source, R.id.tvRealValue, "field 'tvRealValue'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvYearNormRelValTitle = Utils.findRequiredViewAsType(source, R.id.tvYearNormRelValTitle, "field 'tvYearNormRelValTitle'", TextView.class);
    target.tvYearNormRelVal = Utils.findRequiredViewAsType(source, R.id.tvYearNormRelVal, "field 'tvYearNormRelVal'", TextView.class);
    target.tvYearProgressTitle = Utils.findRequiredViewAsType(source, R.id.tvYearProgressTitle, "field 'tvYearProgressTitle'", TextView.class);
    target.tvYearProgress = Utils.findRequiredViewAsType(source, R.id.tvYearProgress, "field 'tvYearProgress'", TextView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tvTaskProgress, "field 'tvTaskProgress'", TextView.class);
    target.tvUploader = Utils.findRequiredViewAsType(source, R.id.tvUploader, "field 'tvUploader'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.detail_title_tv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detail_title_tv'", TextView.class);
    target.detail_depart_tv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detail_depart_tv'", TextView.class);
    target.detail_status_tv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detail_status_tv'", TextView.class);
    target.tvProgressState = Utils.findRequiredViewAsType(source, R.id.tvProgressState, "field 'tvProgressState'", TextView.class);
    target.contract_accessory_ll = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contract_accessory_ll'", LinearLayout.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", MaxRecyclerView.class);
    target.hpv_Progress = Utils.findRequiredViewAsType(source, R.id.hpv_Progress, "field 'hpv_Progress'", HorizontalProgressView.class);
    // Looked up without a cast because only the click listener is needed.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // The debouncing listener forwards the click to onViewClicked along with the clicked view, so
    // the activity's switch sees the real view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "method 'onViewClicked'");
    headerRightView = view;
    // Uses the same forwarding as header_back, so both buttons reach the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceDetailActivity target = this.target;
    // Unbinding a second time finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references its views after unbind.
    target.headerTitle = null;
    target.tvName = null;
    target.tvType = null;
    target.tvCode = null;
    target.tvCompleteMonth = null;
    target.tvFinalGoal = null;
    target.tvNormValYearTitle = null;
    target.tvNormValYear = null;
    target.tvRealValue = null;
    target.tvProgress = null;
    target.tvYearNormRelValTitle = null;
    target.tvYearNormRelVal = null;
    target.tvYearProgressTitle = null;
    target.tvYearProgress = null;
    target.tvTaskProgress = null;
    target.tvUploader = null;
    target.tvUpdateTime = null;
    target.tvNotes = null;
    target.detail_title_tv = null;
    target.detail_depart_tv = null;
    target.detail_status_tv = null;
    target.tvProgressState = null;
    target.contract_accessory_ll = null;
    target.listFile = null;
    target.hpv_Progress = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
