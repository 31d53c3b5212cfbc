/*
 * Connects StudentActionBottomSheetFragment to its inflated layout. The constructor looks up each
 * view by id, assigns four TextViews and six LinearLayouts to the fragment's fields, and routes
 * clicks on the six rows to the fragment's single onClick through debouncing listeners. unbind
 * reverses all of this and may run once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentActionBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which nulls it; a null target marks the binding as already
   * cleared.
   */
  private StudentActionBottomSheetFragment target;

  /**
   * Each row view is kept so that unbind can remove the click listener it was given.
   */
  private View viewAddClassMonitor;

  private View viewAddClassSecretary;

  private View viewResetPassword;

  private View viewDeleteClassMonitor;

  private View viewDeleteClassSecretary;

  private View viewPersonInfo;

  public StudentActionBottomSheetFragment_ViewBinding(
      final StudentActionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or has the wrong view type,
    // and the exception message names the quoted field.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // The row is found once and used twice: cast into the fragment field, then kept locally to
    // receive the click listener; the same pattern repeats for all six rows.
    view = Utils.findRequiredView(source, R.id.llAddClassMonitor, "field 'llAddClassMonitor' and method 'onClick'");
    target.llAddClassMonitor = Utils.castView(view, R.id.llAddClassMonitor, "field 'llAddClassMonitor'", LinearLayout.class);
    viewAddClassMonitor = view;
    // The debouncing listener filters repeated clicks before they reach onClick, which also checks
    // isFastClickAction for each id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddClassSecretary, "field 'llAddClassSecretary' and method 'onClick'");
    target.llAddClassSecretary = Utils.castView(view, R.id.llAddClassSecretary, "field 'llAddClassSecretary'", LinearLayout.class);
    viewAddClassSecretary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetPassword, "field 'llResetPassword' and method 'onClick'");
    target.llResetPassword = Utils.castView(view, R.id.llResetPassword, "field 'llResetPassword'", LinearLayout.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteClassMonitor, "field 'llDeleteClassMonitor' and method 'onClick'");
    target.llDeleteClassMonitor = Utils.castView(view, R.id.llDeleteClassMonitor, "field 'llDeleteClassMonitor'", LinearLayout.class);
    viewDeleteClassMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteClassSecretary, "field 'llDeleteClassSecretary' and method 'onClick'");
    target.llDeleteClassSecretary = Utils.castView(view, R.id.llDeleteClassSecretary, "field 'llDeleteClassSecretary'", LinearLayout.class);
    viewDeleteClassSecretary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPersonInfo, "field 'llPersonInfo' and method 'onClick'");
    target.llPersonInfo = Utils.castView(view, R.id.llPersonInfo, "field 'llPersonInfo'", LinearLayout.class);
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentActionBottomSheetFragment target = this.target;
    // A second unbind throws instead of clearing again, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind, so any later access
    // to them sees null.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvNotice = null;
    target.llAddClassMonitor = null;
    target.llAddClassSecretary = null;
    target.llResetPassword = null;
    target.llDeleteClassMonitor = null;
    target.llDeleteClassSecretary = null;
    target.llPersonInfo = null;

    // Removing the listeners drops the references from the views back to the fragment held by the
    // anonymous listeners.
    viewAddClassMonitor.setOnClickListener(null);
    viewAddClassMonitor = null;
    viewAddClassSecretary.setOnClickListener(null);
    viewAddClassSecretary = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewDeleteClassMonitor.setOnClickListener(null);
    viewDeleteClassMonitor = null;
    viewDeleteClassSecretary.setOnClickListener(null);
    viewDeleteClassSecretary = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
  }
}
