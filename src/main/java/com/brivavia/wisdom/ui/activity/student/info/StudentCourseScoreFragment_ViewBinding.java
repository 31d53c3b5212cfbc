/*
 * Generated binding that assigns the score fragment's loading view, empty-state layout and
 * RecyclerView by id, and nulls those fields in unbind.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentCourseScoreFragment_ViewBinding implements Unbinder {
  private StudentCourseScoreFragment target;

  /**
   * Each lookup throws when the id is missing or the view is of another type.
   */
  public StudentCourseScoreFragment_ViewBinding(StudentCourseScoreFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentCourseScoreFragment target = this.target;
    // Guards against a second unbind, which throws once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.rlNoData = null;
    target.recyclerView = null;
  }
}
