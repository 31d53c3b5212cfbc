/*
 * Binds RewardAddActivity's header, submit button, student labels and reason field to views found
 * under the activity's window or a given root. Clicks on the back header and the submit button go
 * to the activity's single onClick. The two views that carry listeners are kept in fields so
 * unbind can detach them; unbind also clears every bound field and can run only once.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RewardAddActivity_ViewBinding implements Unbinder {
  private RewardAddActivity target;

  private View headerBackView;
  private View btnApproveView;

  @UiThread
  public RewardAddActivity_ViewBinding(RewardAddActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardAddActivity_ViewBinding(final RewardAddActivity target, View source) {
    this.target = target;

    View view;
    // For views that also get a listener, findRequiredView and then castView are used, so the
    // plain View is kept for unbinding. The description string goes into the error if the id is
    // missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; the activity's
    // own fast-click check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAddActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvStudentName = null;
    target.tvGrade = null;
    target.etReason = null;

    // Removing the listeners drops their captured reference to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
  }
}
