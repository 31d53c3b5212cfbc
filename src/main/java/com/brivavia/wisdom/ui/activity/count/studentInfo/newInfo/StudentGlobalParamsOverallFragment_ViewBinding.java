/*
 * ButterKnife binding that assigns StudentGlobalParamsOverallFragment's topRecyclerView from the
 * layout and routes ivFilter clicks to the fragment's onClick. unbind nulls the field, detaches
 * the listener, and fails on a second call.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalParamsOverallFragment_ViewBinding implements Unbinder {
  private StudentGlobalParamsOverallFragment target;

  private View ivFilterClick;

  public StudentGlobalParamsOverallFragment_ViewBinding(StudentGlobalParamsOverallFragment target,
      View source) {
    this.target = target;

    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    View view;
    // The filter view is looked up only to attach the listener. The fragment has no field for it,
    // so ivFilterClick is what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterClick = view;
    // The debouncing listener ignores a click made before the prior one has finished, then passes
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StudentGlobalParamsOverallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;

    ivFilterClick.setOnClickListener(null);
    ivFilterClick = null;
  }
}
