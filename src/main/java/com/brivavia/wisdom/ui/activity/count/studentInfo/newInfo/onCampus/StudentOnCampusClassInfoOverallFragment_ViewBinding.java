/*
 * Wires the views of StudentOnCampusClassInfoOverallFragment's inflated layout into its fields and
 * routes taps on the filter icon to the fragment's onClick. The constructor must run after the
 * layout exists, because every lookup is required and throws if its id is absent. unbind then
 * clears the fields and the listener, and it can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentOnCampusClassInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentOnCampusClassInfoOverallFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after target.ivFilter has been
   * nulled.
   */
  private View ivFilterView;

  public StudentOnCampusClassInfoOverallFragment_ViewBinding(final StudentOnCampusClassInfoOverallFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener collapses rapid repeated taps before forwarding a single click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentOnCampusClassInfoOverallFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopSearchContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
