/*
 * Finds the dialog's four views in the inflated layout and assigns them to its fields, failing if
 * any view is missing or has the wrong type. unbind nulls those fields again and can succeed only
 * once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NoticeStatusDialog_ViewBinding implements Unbinder {
  private NoticeStatusDialog target;

  public NoticeStatusDialog_ViewBinding(NoticeStatusDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
  }

  @Override
  public void unbind() {
    NoticeStatusDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
  }
}
