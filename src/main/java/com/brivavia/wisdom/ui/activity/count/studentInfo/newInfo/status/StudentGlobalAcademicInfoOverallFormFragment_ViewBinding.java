/*
 * Binds three views from an inflated layout into the fragment's fields and sends taps on the
 * filter icon to the fragment's onClick, then undoes both on unbind. The source view must contain
 * all three ids, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalAcademicInfoOverallFormFragment_ViewBinding implements Unbinder {
  private StudentGlobalAcademicInfoOverallFormFragment target;

  private View viewIvFilter;

  public StudentGlobalAcademicInfoOverallFormFragment_ViewBinding(final StudentGlobalAcademicInfoOverallFormFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Kept so unbind can still reach this view and detach its listener after the fragment's field
    // is cleared.
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentGlobalAcademicInfoOverallFormFragment target = this.target;
    // A second unbind fails loudly here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;

    // Removing the listener stops the view holding a reference to the unbound fragment.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
  }
}
