/*
 * Binds StudentOnCampusInfoOverallFormFragment's topRecyclerView field from the inflated view and
 * nulls it again on unbind. The lookup is required, so it throws if the id is missing.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentOnCampusInfoOverallFormFragment_ViewBinding implements Unbinder {
  private StudentOnCampusInfoOverallFormFragment target;

  public StudentOnCampusInfoOverallFormFragment_ViewBinding(
      StudentOnCampusInfoOverallFormFragment target, View source) {
    this.target = target;

    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentOnCampusInfoOverallFormFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
  }
}
