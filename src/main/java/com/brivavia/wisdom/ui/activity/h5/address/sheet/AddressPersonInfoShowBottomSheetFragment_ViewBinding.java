/*
 * Connects AddressPersonInfoShowBottomSheetFragment's annotated fields and click handler to the
 * views of its inflated layout, and removes that wiring in unbind. The constructor looks up each
 * required view by id and fails, quoting the field or method name, if a view is missing or has the
 * wrong type. It then attaches debouncing listeners that forward every tap to target.onClick,
 * where the view id selects the action. unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.h5.address.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddressPersonInfoShowBottomSheetFragment_ViewBinding implements Unbinder {
  private AddressPersonInfoShowBottomSheetFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners, since the fragment has no
   * fields for them.
   */
  private View tvAction1View;
  private View ivPhoneMessageView;
  private View ivPhoneCallView;
  private View ivLandlinePhoneCallView;

  public AddressPersonInfoShowBottomSheetFragment_ViewBinding(final AddressPersonInfoShowBottomSheetFragment target,
                                                              View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout, so a renamed view id
    // fails at bind time rather than at first use.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvLandlinePhone = Utils.findRequiredViewAsType(source, R.id.tvLandlinePhone, "field 'tvLandlinePhone'", TextView.class);
    target.clLandlinePhoneContent = Utils.findRequiredViewAsType(source, R.id.clLandlinePhoneContent, "field 'clLandlinePhoneContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAction1, "method 'onClick'");
    tvAction1View = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, then
    // passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The message, call and landline buttons all forward to the same onClick, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ivPhoneMessage, "method 'onClick'");
    ivPhoneMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneCall, "method 'onClick'");
    ivPhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLandlinePhoneCall, "method 'onClick'");
    ivLandlinePhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressPersonInfoShowBottomSheetFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.ivImage = null;
    target.tvName = null;
    target.tvUserNo = null;
    target.tvDepartment = null;
    target.tvPost = null;
    target.tvPhone = null;
    target.tvLandlinePhone = null;
    target.clLandlinePhoneContent = null;

    // Removing the listeners drops the views' references back to the fragment.
    tvAction1View.setOnClickListener(null);
    tvAction1View = null;
    ivPhoneMessageView.setOnClickListener(null);
    ivPhoneMessageView = null;
    ivPhoneCallView.setOnClickListener(null);
    ivPhoneCallView = null;
    ivLandlinePhoneCallView.setOnClickListener(null);
    ivLandlinePhoneCallView = null;
  }
}
