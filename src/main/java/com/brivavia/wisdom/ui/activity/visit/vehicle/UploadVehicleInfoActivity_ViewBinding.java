/*
 * Wires UploadVehicleInfoActivity's annotated views and click handler to its layout and undoes
 * that wiring on unbind. The constructor looks up each view by id and assigns it to the activity's
 * field. Clicks on the save button and the back header go to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners, and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadVehicleInfoActivity_ViewBinding implements Unbinder {
  private UploadVehicleInfoActivity target;

  private View baseApplyBtnView;

  private View headerBackView;

  public UploadVehicleInfoActivity_ViewBinding(UploadVehicleInfoActivity target) {
    // Binds against the window's decor view, so lookups cover the content set by setContentView;
    // the activity therefore binds after calling setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UploadVehicleInfoActivity_ViewBinding(UploadVehicleInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong type, instead of leaving the field null.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    // The button view is kept separately so unbind can remove its listener.
    baseApplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVehicleInfoActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.recyclerView = null;
    target.baseApplyBtn = null;

    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
