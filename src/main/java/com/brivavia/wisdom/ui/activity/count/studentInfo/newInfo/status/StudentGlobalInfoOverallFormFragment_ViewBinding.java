/*
 * Binds the form fragment's top list: the constructor looks up the required topRecyclerView in the
 * inflated layout and stores it in the target, and unbind clears that field, throwing
 * IllegalStateException if the bindings were already cleared.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalInfoOverallFormFragment_ViewBinding implements Unbinder {
  private StudentGlobalInfoOverallFormFragment target;

  public StudentGlobalInfoOverallFormFragment_ViewBinding(
      StudentGlobalInfoOverallFormFragment target, View source) {
    this.target = target;

    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentGlobalInfoOverallFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
  }
}
