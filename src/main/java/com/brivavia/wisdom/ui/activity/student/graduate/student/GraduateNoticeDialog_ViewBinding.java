/*
 * Binds GraduateNoticeDialog's title, content and button fields by id, and sends button clicks to
 * its onClick through ButterKnife's debouncing listener. unbind clears the fields and the
 * listener, and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GraduateNoticeDialog_ViewBinding implements Unbinder {
  private GraduateNoticeDialog target;

  private View btnAction1View;

  @UiThread
  public GraduateNoticeDialog_ViewBinding(final GraduateNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The button is looked up as a plain View first, so the same reference can be cast into the
    // field and kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduateNoticeDialog target = this.target;
    // target doubles as a cleared flag: a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnAction1 = null;

    // The dialog's field is already null, so the listener is detached through the copy kept at
    // bind time.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
  }
}
