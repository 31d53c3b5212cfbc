/*
 * Connects the fragment's bound fields and its onClick method to the views of the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id and casts it to the field's
 * type; the description strings name the field or method for error messages. The four clickable
 * views are also kept here so unbind can detach their listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class TeacherCheckStudentLeaveListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private TeacherCheckStudentLeaveListFragment target;

  private View btnAction1ClickView;

  private View btnAction2ClickView;

  private View btnSearchClickView;

  private View ivFilterClickView;

  @UiThread
  public TeacherCheckStudentLeaveListFragment_ViewBinding(
      final TeacherCheckStudentLeaveListFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout or the view has a different class, naming the
    // field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    // btnAction1 is both a field and a click source, so it is found once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    // Each listener is a DebouncingOnClickListener that drops clicks arriving too close together
    // and forwards the rest to the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnSearch and ivFilter have no fields in the fragment, so only their click listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCheckStudentLeaveListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that the check above catches a repeated call.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    ivFilterClickView.setOnClickListener(null);
    ivFilterClickView = null;
  }
}
