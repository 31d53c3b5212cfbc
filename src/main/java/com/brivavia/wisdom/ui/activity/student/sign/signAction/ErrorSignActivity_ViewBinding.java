/*
 * Binds ErrorSignActivity's views from a root view and sends clicks on the back header, the
 * refresh row and the approve button to the activity's onClick. The constructor looks up each
 * required view by id and casts it into the matching activity field. The three clickable views are
 * also kept in this class so unbind can detach their listeners. unbind clears every field and
 * listener, and it can run only once: a second call throws because target is already null.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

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

public class ErrorSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  private ErrorSignActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on this view.
   */
  private View viewHeaderBack;

  private View viewLlRefresh;

  private View viewBtnApprove;

  public ErrorSignActivity_ViewBinding(ErrorSignActivity target) {
    // Uses the window's decor view as the search root, so each required id may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorSignActivity_ViewBinding(final ErrorSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onClick'");
    target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    viewLlRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", TextView.class);
    viewBtnApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorSignActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.llRefresh = null;
    target.tvLocation = null;
    target.mapView = null;
    target.etRemark = null;
    target.cvBottom = null;
    target.btnApprove = null;

    // Listeners are removed as well as the fields, because each anonymous listener holds a
    // reference to the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewLlRefresh.setOnClickListener(null);
    viewLlRefresh = null;
    viewBtnApprove.setOnClickListener(null);
    viewBtnApprove = null;
  }
}
