/*
 * Binds the search bottom sheet's views to the fragment's fields and sends taps on six of them to
 * the fragment's single onClick method, which tells them apart by the view it receives. The
 * constructor looks up each view by resource id, and a missing or wrongly typed view makes that
 * lookup throw at bind time. Each clickable view is also kept in a field here so that unbind can
 * detach its listener. unbind then clears every field it set and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchCgBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchCgBottomSheetFragment target;

  /**
   * Held only so unbind can remove the click listener; the other ClickView fields follow the same
   * pattern.
   */
  private View rightClickView;

  private View leftClickView;

  private View fundClickView;

  private View departmentClickView;

  private View typeClickView;

  private View ensureClickView;

  /**
   * source is the root view that holds every id looked up below. Each listener captures the
   * target, so taps keep reaching it until unbind detaches them.
   */
  public SearchCgBottomSheetFragment_ViewBinding(final SearchCgBottomSheetFragment target,
      View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the listener: findRequiredView fetches the plain View,
    // castView checks it against TextView, and the same object gets the debouncing listener, which
    // swallows quick repeat taps.
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onClick'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onClick'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etContent, like tvActionBarTitle and the tvFund, tvDepartment and tvType labels, is bound
    // without a listener.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llFund, "field 'llFund' and method 'onClick'");
    target.llFund = Utils.castView(view, R.id.llFund, "field 'llFund'", LinearLayout.class);
    fundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFund = Utils.findRequiredViewAsType(source, R.id.tvFund, "field 'tvFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDepartment, "field 'llDepartment' and method 'onClick'");
    target.llDepartment = Utils.castView(view, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCgBottomSheetFragment target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail here instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.etContent = null;
    target.llFund = null;
    target.tvFund = null;
    target.llDepartment = null;
    target.tvDepartment = null;
    target.llType = null;
    target.tvType = null;
    target.btnEnsure = null;

    // Removing the listeners stops the views from reaching the fragment after it is unbound.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    fundClickView.setOnClickListener(null);
    fundClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
  }
}
