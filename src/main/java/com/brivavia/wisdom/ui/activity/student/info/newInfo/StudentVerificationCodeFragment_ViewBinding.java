/*
 * Binds the fragment's phone title, countdown button and code input from the view the fragment
 * passes in, and sends countdown button clicks to its onClick. unbind clears the fields and the
 * listener and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ali.CountdownTextView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class StudentVerificationCodeFragment_ViewBinding implements Unbinder {
  private StudentVerificationCodeFragment target;

  private View view7f09014f;

  /**
   * Only this two-argument form exists because a fragment supplies its inflated view as the search
   * root.
   */
  public StudentVerificationCodeFragment_ViewBinding(final StudentVerificationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneShowTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneShowTitle, "field 'tvPhoneShowTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCountdown, "field 'btnCountdown' and method 'onClick'");
    target.btnCountdown = Utils.castView(view, R.id.btnCountdown, "field 'btnCountdown'", CountdownTextView.class);
    view7f09014f = view;
    // Debounced, so taps arriving before the main thread re-enables the listener do not reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vceCode = Utils.findRequiredViewAsType(source, R.id.vceCode, "field 'vceCode'", VerifyCodeEditText.class);
  }

  @Override
  public void unbind() {
    StudentVerificationCodeFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneShowTitle = null;
    target.btnCountdown = null;
    target.vceCode = null;

    // Drops the button's reference to the fragment held through the listener.
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
  }
}
