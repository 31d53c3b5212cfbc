/*
 * Connects DiplomaNoticeDialog's annotated view fields to the views of an inflated layout and
 * later releases them. The constructor finds each of the eight ids under the source view and
 * fails, naming the field, if a view is missing or has another type. unbind sets those fields back
 * to null.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DiplomaNoticeDialog_ViewBinding implements Unbinder {
  private DiplomaNoticeDialog target;

  @UiThread
  public DiplomaNoticeDialog_ViewBinding(DiplomaNoticeDialog target, View source) {
    this.target = target;

    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.llAction2 = Utils.findRequiredViewAsType(source, R.id.llAction2, "field 'llAction2'", LinearLayout.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
    target.llAction3 = Utils.findRequiredViewAsType(source, R.id.llAction3, "field 'llAction3'", LinearLayout.class);
    target.btnAction3 =
        Utils.findRequiredViewAsType(source, R.id.btnAction3, "field 'btnAction3'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind throws rather than running twice.
    // Afterwards the dialog holds no reference to these views.
    DiplomaNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnAction1 = null;
    target.llAction2 = null;
    target.btnAction2 = null;
    target.llAction3 = null;
    target.btnAction3 = null;
  }
}
