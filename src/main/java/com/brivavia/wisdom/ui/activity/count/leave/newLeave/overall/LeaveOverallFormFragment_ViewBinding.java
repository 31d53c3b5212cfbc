/*
 * Links a LeaveOverallFormFragment to its layout by finding the filter icon, the top recycler view
 * and the filter recycler view by id. The icon's clicks go to the fragment's onClick through a
 * debouncing listener. unbind clears the fragment's three fields and the icon's listener, and it
 * throws if it is called again.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveOverallFormFragment_ViewBinding implements Unbinder {
  private LeaveOverallFormFragment target;

  private View ivFilterView;

  public LeaveOverallFormFragment_ViewBinding(final LeaveOverallFormFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed ivFilter view makes the constructor throw, so the layout must
    // define it.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveOverallFormFragment target = this.target;
    // target being null means this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.filterRecyclerView = null;

    // Clearing this listener ends the icon's last link to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
