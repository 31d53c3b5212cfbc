/*
 * Binds FaceNoticeBottomSheetFragment's title-bar texts and confirm button to its layout, and
 * routes confirm taps through a debouncing listener to target.onClick. unbind clears the fields
 * and the listener, and throws if it is called twice.
 */
package com.brivavia.wisdom.ui.activity.h5.address.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class FaceNoticeBottomSheetFragment_ViewBinding implements Unbinder {
  private FaceNoticeBottomSheetFragment target;

  private View btnEnsureView;

  public FaceNoticeBottomSheetFragment_ViewBinding(final FaceNoticeBottomSheetFragment target,
                                                View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // btnEnsure is both a bound field and a click source, so it is found once as a plain view and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", TextView.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceNoticeBottomSheetFragment target = this.target;
    // target is cleared first, so a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.btnEnsure = null;

    // Detaching the listener drops the button's reference to the fragment.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
