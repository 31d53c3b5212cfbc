/*
 * Connects a fragment's filter icon and two recycler views to views found by id in an inflated
 * layout. The constructor sets the fragment's fields and routes icon clicks to its onClick. unbind
 * nulls those fields and detaches the click listener. It throws if the bindings have already been
 * cleared.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaveOverallFormFragment_ViewBinding implements Unbinder {
  private AcademicLeaveOverallFormFragment target;

  /**
   * Holds the clicked icon so unbind can clear its listener without relying on the fragment's
   * field.
   */
  private View ivFilterView;

  public AcademicLeaveOverallFormFragment_ViewBinding(
      final AcademicLeaveOverallFormFragment target, View source) {
    this.target = target;

    View view;
    // Throws when R.id.ivFilter is not found under source, naming both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The target parameter is final because this anonymous listener captures it, and each click is
    // forwarded unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademicLeaveOverallFormFragment target = this.target;
    // Guards against a second unbind. The first call nulls this.target before it clears anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;

    // Detaching the listener stops the icon from keeping a reference to the fragment after unbind.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
