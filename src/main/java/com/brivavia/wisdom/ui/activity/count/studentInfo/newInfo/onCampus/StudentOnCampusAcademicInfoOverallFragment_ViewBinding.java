/*
 * Binds the overall fragment's filter icon and its three recycler views (filter chips, counts and
 * class list), and forwards debounced clicks on the icon to the fragment's onClick. The views must
 * exist in the layout, since each lookup is a required one. unbind clears all four fragment fields
 * and the icon's listener. It works only once: target is nulled first, so a repeat call throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentOnCampusAcademicInfoOverallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private StudentOnCampusAcademicInfoOverallFragment target;

  /**
   * The filter icon, kept so unbind can remove its click listener.
   */
  private View view;

  public StudentOnCampusAcademicInfoOverallFragment_ViewBinding(
      final StudentOnCampusAcademicInfoOverallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Stored before the listener is set, so unbind detaches it from the same view.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    // This binding also fills the class list, which the fragment's initViews uses right after
    // ButterKnife.bind.
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentOnCampusAcademicInfoOverallFragment target = this.target;
    // Reached on a second unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;

    // Removing the listener keeps a late tap from calling onClick on a fragment whose views are
    // already cleared.
    view.setOnClickListener(null);
    view = null;
  }
}
