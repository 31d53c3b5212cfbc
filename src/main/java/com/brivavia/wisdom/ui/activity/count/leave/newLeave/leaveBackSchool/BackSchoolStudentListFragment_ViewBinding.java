/*
 * Connects a BackSchoolStudentListFragment to its layout. The constructor looks up six views by id
 * under source, stores them in the fragment's fields, and sends clicks on the filter icon and on
 * the previous-page and next-page buttons to the fragment's single onClick. unbind reverses this
 * work and may run only once. After it runs, the fragment's view fields are null and all three
 * listeners are detached.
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

public class BackSchoolStudentListFragment_ViewBinding implements Unbinder {
  private BackSchoolStudentListFragment target;

  /**
   * These three views are kept only so that unbind can detach their listeners. The two page
   * buttons have no field on the fragment.
   */
  private View ivFilterView;

  private View lastPageView;

  private View nextPageView;

  public BackSchoolStudentListFragment_ViewBinding(final BackSchoolStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if
    // source has no view with this id. A layout without ivFilter therefore fails here instead of
    // later with a null.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after an accepted click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    // All three clickable views share target.onClick, so that method must tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    lastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BackSchoolStudentListFragment target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvPageNumber = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the fragment alive.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    lastPageView.setOnClickListener(null);
    lastPageView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
  }
}
