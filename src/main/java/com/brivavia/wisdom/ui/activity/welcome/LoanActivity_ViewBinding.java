/*
 * Binds LoanActivity's header views, submit button, three loan EditTexts and notice label, and
 * routes the back and submit clicks to its onClick. unbind clears them once and throws on a second
 * call.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  /**
   * The two views that get click listeners, kept so that unbind can detach them.
   */
  private View view7f0900ee;

  private View view7f09004f;

  public LoanActivity_ViewBinding(LoanActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any absent id or wrong widget type makes the required lookups throw here. tvNotice is bound
   * last and, like the EditTexts, is only a field with no listener.
   */
  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoanBackCode = Utils.findRequiredViewAsType(source, R.id.etLoanBackCode, "field 'etLoanBackCode'", EditText.class);
    target.etLoanAmount = Utils.findRequiredViewAsType(source, R.id.etLoanAmount, "field 'etLoanAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.etLoanBackCode = null;
    target.etLoanAmount = null;
    target.etRemark = null;
    target.tvNotice = null;

    // Detaching the listeners drops the views' references to the activity, which the listeners
    // hold through the captured target.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
  }
}
