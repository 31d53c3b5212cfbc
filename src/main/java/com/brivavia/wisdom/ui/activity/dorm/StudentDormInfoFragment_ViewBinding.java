/*
 * Assigns the fragment's four text fields from the supplied root view, failing if any id is
 * missing or is not a TextView. unbind clears the fields again.
 */
package com.brivavia.wisdom.ui.activity.dorm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDormInfoFragment_ViewBinding implements Unbinder {
  private StudentDormInfoFragment target;

  @UiThread
  public StudentDormInfoFragment_ViewBinding(StudentDormInfoFragment target, View source) {
    this.target = target;

    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'tvContent0'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDormInfoFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, so any later write to them fails.
    target.tvContent0 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
  }
}
