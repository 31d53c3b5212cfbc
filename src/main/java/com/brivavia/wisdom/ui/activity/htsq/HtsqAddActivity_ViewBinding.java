/*
 * Links HtsqAddActivity's annotated fields to views found by id in a root view and routes clicks
 * on eight views to its onViewClicked. unbind undoes both. The constructor looks up each required
 * id and fails with an exception if one is missing. It keeps each clickable view so unbind can
 * detach its listener later. Every listener is a debouncing one, so rapid repeated taps are
 * handled as one click.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HtsqAddActivity_ViewBinding implements Unbinder {
  private HtsqAddActivity target;

  private View etTimeView;
  private View etYzlbView;
  private View etSxflView;
  private View etShrView;
  private View rg1View;
  private View rg2View;
  private View btQdView;
  private View headerBackView;

  /**
   * Uses the window's decor view as the root, so the activity must set its layout before binding,
   * as onCreate does.
   */
  public HtsqAddActivity_ViewBinding(HtsqAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtsqAddActivity_ViewBinding(final HtsqAddActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both, so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onViewClicked'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", EditText.class);
    etTimeView = view;
    // Every listener forwards the clicked view itself, so onViewClicked can tell the source by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'tvDepartment'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'tvProposer'", TextView.class);
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.etSy = Utils.findRequiredViewAsType(source, R.id.et_sy, "field 'etSy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_yzlb, "field 'etYzlb' and method 'onViewClicked'");
    target.etYzlb = Utils.castView(view, R.id.et_yzlb, "field 'etYzlb'", EditText.class);
    etYzlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sxfl, "field 'etSxfl' and method 'onViewClicked'");
    target.etSxfl = Utils.castView(view, R.id.et_sxfl, "field 'etSxfl'", EditText.class);
    etSxflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shr, "field 'etShr' and method 'onViewClicked'");
    target.etShr = Utils.castView(view, R.id.et_shr, "field 'etShr'", EditText.class);
    etShrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg1, "field 'rg1' and method 'onViewClicked'");
    target.rg1 = Utils.castView(view, R.id.rg1, "field 'rg1'", RadioButton.class);
    rg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg2, "field 'rg2' and method 'onViewClicked'");
    target.rg2 = Utils.castView(view, R.id.rg2, "field 'rg2'", RadioButton.class);
    rg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // header_back has no field in the activity; only its click listener is set, so the view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind call finds null and throws instead of clearing
    // twice.
    HtsqAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.headerTitle = null;
    target.headerRight = null;
    target.etTime = null;
    target.tvDepartment = null;
    target.tvProposer = null;
    target.tvFormTitle = null;
    target.etSy = null;
    target.etYzlb = null;
    target.etSxfl = null;
    target.etShr = null;
    target.rg1 = null;
    target.rg2 = null;
    target.btQd = null;

    // Each stored view loses its listener, so a late click can no longer reach the activity.
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    etYzlbView.setOnClickListener(null);
    etYzlbView = null;
    etSxflView.setOnClickListener(null);
    etSxflView = null;
    etShrView.setOnClickListener(null);
    etShrView = null;
    rg1View.setOnClickListener(null);
    rg1View = null;
    rg2View.setOnClickListener(null);
    rg2View = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
