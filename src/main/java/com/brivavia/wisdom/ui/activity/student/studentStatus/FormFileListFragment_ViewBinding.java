/*
 * Fills FormFileListFragment's two view fields from a given root view, throwing
 * IllegalStateException if either id is missing or has another type. unbind clears both fields
 * again.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class FormFileListFragment_ViewBinding implements Unbinder {
  private FormFileListFragment target;

  @UiThread
  public FormFileListFragment_ViewBinding(FormFileListFragment target, View source) {
    this.target = target;

    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields means a second unbind throws "Bindings already cleared."
    // instead of running twice.
    FormFileListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.recyclerViewFileList = null;
  }
}
