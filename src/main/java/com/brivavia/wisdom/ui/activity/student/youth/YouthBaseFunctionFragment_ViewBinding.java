/*
 * Fills YouthBaseFunctionFragment's recyclerView from the source view and clears it in unbind. The
 * binding holds the fragment until unbind is called.
 */
package com.brivavia.wisdom.ui.activity.student.youth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Binds the fragment's tile list.
 */
public class YouthBaseFunctionFragment_ViewBinding implements Unbinder {
  private YouthBaseFunctionFragment target;

  public YouthBaseFunctionFragment_ViewBinding(YouthBaseFunctionFragment target, View source) {
    this.target = target;

    // The field is set directly, so it must stay non-private and typed RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YouthBaseFunctionFragment target = this.target;
    // unbind may run only once: later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
