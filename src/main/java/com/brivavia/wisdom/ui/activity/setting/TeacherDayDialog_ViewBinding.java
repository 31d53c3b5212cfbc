/*
 * Binds a TeacherDayDialog's six view fields by id from the inflated layout passed as source, and
 * forwards debounced taps on ivClose to the dialog's onClick(View). There is only the two-argument
 * constructor; the dialog reaches it through ButterKnife.bind(this, view) in onCreateView.
 * unbind() sets all six fields to null, removes the close listener, and throws
 * IllegalStateException if called twice.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class TeacherDayDialog_ViewBinding implements Unbinder {
  private TeacherDayDialog target;

  private View viewClose;

  @UiThread
  public TeacherDayDialog_ViewBinding(final TeacherDayDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tvTeacherContent, "field 'tvTeacherContent'", TextView.class);
    target.ivSchoolLogo = Utils.findRequiredViewAsType(source, R.id.ivSchoolLogo, "field 'ivSchoolLogo'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    // ivClose is both a field and a click target, so the view is looked up once, cast for the
    // field, and kept in viewClose so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewClose = view;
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
    TeacherDayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTeacherContent = null;
    target.ivSchoolLogo = null;
    target.tvTime = null;
    target.ivTag = null;
    target.ivClose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
