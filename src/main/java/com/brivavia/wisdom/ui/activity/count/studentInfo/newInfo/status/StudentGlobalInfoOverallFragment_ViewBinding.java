/*
 * Binds the overall-statistics fragment's two lists: the constructor fetches the required top and
 * bottom RecyclerViews from the inflated layout into the fragment's fields, and unbind sets both
 * back to null.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentGlobalInfoOverallFragment target;

  public StudentGlobalInfoOverallFragment_ViewBinding(StudentGlobalInfoOverallFragment target,
      View source) {
    this.target = target;

    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentGlobalInfoOverallFragment target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
