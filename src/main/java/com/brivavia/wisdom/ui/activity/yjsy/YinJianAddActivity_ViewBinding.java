/*
 * Binds the YinJianAddActivity layout to its fields and click handlers. The constructor looks up
 * each required view under a root view, which is the window's decor view by default, and assigns
 * it to the activity's field. The same constructor gives each clickable view a debouncing listener
 * that forwards to onViewClicked. unbind reverses this exactly once: it nulls the fields, removes
 * the listeners and drops the activity reference.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YinJianAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private YinJianAddActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener. Only btQdView
   * also has a matching field on the activity.
   */
  private View btQdView;

  private View headerBackView;

  private View sealUseTimeRlView;

  private View sealTypeRlView;

  private View sealEventTypeRlView;

  private View sealAuditorRlView;

  private View applySelectFileIbView;

  public YinJianAddActivity_ViewBinding(YinJianAddActivity target) {
    // Uses the whole window content as the root, so every id must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public YinJianAddActivity_ViewBinding(YinJianAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id or the view has a different
    // type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.seal_use_time_tv, "field 'tvTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'tvDepartment'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'tvProposer'", TextView.class);
    target.etSy = Utils.findRequiredViewAsType(source, R.id.seal_reason_et, "field 'etSy'", EditText.class);
    target.etYzlb = Utils.findRequiredViewAsType(source, R.id.seal_type_tv, "field 'etYzlb'", TextView.class);
    target.etYzlbhint = Utils.findRequiredViewAsType(source, R.id.seal_type_tv_hint, "field 'etYzlbhint'", TextView.class);
    target.etSxfl = Utils.findRequiredViewAsType(source, R.id.seal_event_type_tv, "field 'etSxfl'", TextView.class);
    target.etShr = Utils.findRequiredViewAsType(source, R.id.seal_auditor_tv, "field 'etShr'", TextView.class);
    // bt_qd is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    // Debounced, so a rapid second tap does not call onViewClicked again while the first is being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // header_back and the rows below have no field on the activity. Only their click listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_use_time_rl, "method 'onViewClicked'");
    sealUseTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_type_rl, "method 'onViewClicked'");
    sealTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_event_type_rl, "method 'onViewClicked'");
    sealEventTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_auditor_rl, "method 'onViewClicked'");
    sealAuditorRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onViewClicked'");
    applySelectFileIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YinJianAddActivity target = this.target;
    // A second call throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.tvTime = null;
    target.tvDepartment = null;
    target.tvProposer = null;
    target.etSy = null;
    target.etYzlb = null;
    target.etYzlbhint = null;
    target.etSxfl = null;
    target.etShr = null;
    target.btQd = null;
    target.applyAccessoryRv = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // this binding.
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    sealUseTimeRlView.setOnClickListener(null);
    sealUseTimeRlView = null;
    sealTypeRlView.setOnClickListener(null);
    sealTypeRlView = null;
    sealEventTypeRlView.setOnClickListener(null);
    sealEventTypeRlView = null;
    sealAuditorRlView.setOnClickListener(null);
    sealAuditorRlView = null;
    applySelectFileIbView.setOnClickListener(null);
    applySelectFileIbView = null;
  }
}
