/*
 * Connects PunishAddActivity to its layout: it finds each required view by id, stores it in the
 * activity's fields, and sends clicks from seven views to onViewClicked through debouncing
 * listeners. The constructors must run after the content view is set, so that the views exist.
 * unbind undoes all of this by clearing the fields and listeners, and it may be called only once
 * per binding.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class PunishAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PunishAddActivity target;

  /**
   * Each view field keeps a reference to a click source, so that unbind can remove its listener
   * later.
   */
  private View view7f0900eb;

  private View view7f090377;

  private View view7f0901ca;

  private View view7f0901c6;

  private View view7f0901cd;

  private View view7f0901ce;

  private View view7f0904c0;

  public PunishAddActivity_ViewBinding(PunishAddActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PunishAddActivity_ViewBinding(final PunishAddActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing from the layout, findRequiredView fails with an exception whose
    // message uses the given field description.
    view = Utils.findRequiredView(source, R.id.header_title, "field 'headTitle'");
    target.headTitle = Utils.castView(view, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    view7f0900eb = view;
    // The debouncing listener drops clicks that arrive too close together, and this runs in
    // addition to the ToolUtils click checks in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each call finds the view and casts it to the given type in one step, and fails the same way
    // if it is absent.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvPunishName = Utils.findRequiredViewAsType(source, R.id.tvPunishName, "field 'tvPunishName'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // header_back gets only a click binding and no field, because the activity keeps no reference
    // to it.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clStudentName, "method 'onViewClicked'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPunishName, "method 'onViewClicked'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTerm, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTime, "method 'onViewClicked'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    view7f0904c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunishAddActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.baseApplyBtn = null;
    target.tvStudentName = null;
    target.tvPunishName = null;
    target.tvTerm = null;
    target.tvTime = null;
    target.etDesc = null;
    target.recyclerView = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // reference is dropped.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
  }
}
