/*
 * Binds the two RecyclerView fields of StudentInfoOverallFragment to views in an inflated layout,
 * and clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentInfoOverallFragment target;

  @UiThread
  public StudentInfoOverallFragment_ViewBinding(StudentInfoOverallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoOverallFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
