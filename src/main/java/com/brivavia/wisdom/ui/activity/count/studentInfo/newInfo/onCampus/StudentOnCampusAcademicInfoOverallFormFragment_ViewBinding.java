/*
 * Binds the form fragment's filter icon and two recycler views from the inflated layout, and
 * forwards debounced clicks on the icon to the fragment's onClick. unbind reverses this and can
 * run only once, because it clears target before anything else.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentOnCampusAcademicInfoOverallFormFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fragment's fields; null means the bindings are already
   * cleared.
   */
  private StudentOnCampusAcademicInfoOverallFormFragment target;

  /**
   * The filter icon, kept so unbind can detach its click listener after target's fields are gone.
   */
  private View view;

  public StudentOnCampusAcademicInfoOverallFormFragment_ViewBinding(
      final StudentOnCampusAcademicInfoOverallFormFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Stored before the listener is attached, so the field always points at the view that owns the
    // listener.
    this.view = view;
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
    StudentOnCampusAcademicInfoOverallFormFragment target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;

    // Detaching the listener stops a late click from reaching the fragment after its fields were
    // cleared.
    view.setOnClickListener(null);
    view = null;
  }
}
