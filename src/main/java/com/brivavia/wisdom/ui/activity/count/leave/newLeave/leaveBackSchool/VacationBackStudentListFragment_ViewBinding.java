/*
 * Binds views from an inflated layout onto fields of a VacationBackStudentListFragment and sends
 * clicks on three controls to its onClick. The constructor looks up each view by id, casts it and
 * stores it on the fragment, and keeps its own references to the clickable views. unbind clears
 * those fields and detaches the listeners, and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class VacationBackStudentListFragment_ViewBinding implements Unbinder {
  private VacationBackStudentListFragment target;

  /**
   * Kept so unbind can detach the listener; the two page buttons have no fragment field, so these
   * are their only references.
   */
  private View ivFilterView;

  private View btnLastPageView;

  private View btnNextPageView;

  public VacationBackStudentListFragment_ViewBinding(final VacationBackStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    // This button gets a click handler but no fragment field.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VacationBackStudentListFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvPageNumber = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
  }
}
