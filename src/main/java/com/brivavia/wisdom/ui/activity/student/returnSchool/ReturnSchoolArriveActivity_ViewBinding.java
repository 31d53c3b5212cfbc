/*
 * Connects ReturnSchoolArriveActivity's annotated fields and click handler to its views. Each
 * field is looked up by id under a root view, cast to its declared type and assigned directly on
 * the activity, and the four clickable views get debouncing listeners that forward to onClick.
 * unbind reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class ReturnSchoolArriveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ReturnSchoolArriveActivity target;

  /**
   * Kept so unbind can remove the listeners set on these four views.
   */
  private View headerBackClickView;
  private View tvNoticeClickView;
  private View llRefreshClickView;
  private View approveBtnClickView;

  public ReturnSchoolArriveActivity_ViewBinding(ReturnSchoolArriveActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSchoolArriveActivity_ViewBinding(final ReturnSchoolArriveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; onClick then applies
    // its own isFastClick2 check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    tvNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onClick'");
    target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    llRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", TextView.class);
    approveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnSchoolArriveActivity target = this.target;
    // A second call to unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.llRefresh = null;
    target.tvLocation = null;
    // After unbind mapView is null, the same state the activity's onDestroy leaves it in.
    target.mapView = null;
    target.etRemark = null;
    target.cvBottom = null;
    target.btnApprove = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // callbacks.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    tvNoticeClickView.setOnClickListener(null);
    tvNoticeClickView = null;
    llRefreshClickView.setOnClickListener(null);
    llRefreshClickView = null;
    approveBtnClickView.setOnClickListener(null);
    approveBtnClickView = null;
  }
}
