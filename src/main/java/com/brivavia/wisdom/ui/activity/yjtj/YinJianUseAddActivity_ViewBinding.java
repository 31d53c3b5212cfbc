/*
 * Connects the YinJianUseAddActivity screen to its layout. The constructor looks up eight views by
 * id and stores them in the activity's fields. It also gives four views click handlers that all
 * call the activity's single onViewClicked method. unbind reverses both steps and may run only
 * once per binding, because the cleared target is what marks it as done.
 */
package com.brivavia.wisdom.ui.activity.yjtj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YinJianUseAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and then rejects any later call.
   */
  private YinJianUseAddActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners, since each anonymous
   * listener captures the activity.
   */
  private View headerRightView;

  private View btQdView;

  private View headerBackView;

  private View rlTypeView;

  @UiThread
  public YinJianUseAddActivity_ViewBinding(YinJianUseAddActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity must
    // already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinJianUseAddActivity_ViewBinding(final YinJianUseAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field or method in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", ImageView.class);
    headerRightView = view;
    // All four listeners pass the clicked view to the same onViewClicked, which is what lets that
    // method tell them apart. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'tvDepartment'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'tvProposer'", TextView.class);
    target.etYzlb = Utils.findRequiredViewAsType(source, R.id.seal_type_tv, "field 'etYzlb'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // header_back and rlType are bound only for their clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlType, "method 'onViewClicked'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YinJianUseAddActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.tvDepartment = null;
    target.tvProposer = null;
    target.etYzlb = null;
    target.etReason = null;
    target.etNotes = null;
    target.btQd = null;

    headerRightView.setOnClickListener(null);
    headerRightView = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
