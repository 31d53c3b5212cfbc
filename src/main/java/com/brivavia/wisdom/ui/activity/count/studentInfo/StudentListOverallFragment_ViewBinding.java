/*
 * Wires StudentListOverallFragment to its inflated layout. It assigns ten fields on the fragment
 * and attaches click listeners to three views: the filter icon and the previous and next page
 * buttons. All three listeners route to the fragment's single onClick method. unbind reverses this
 * by nulling the fields and detaching the three listeners. The constructor must run on the UI
 * thread, with the inflated view as source.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentListOverallFragment_ViewBinding implements Unbinder {
  private StudentListOverallFragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners. Without that,
   * the views could still call onClick on a fragment whose fields are null.
   */
  private View ivFilterView;

  private View btnLastPageView;

  private View btnNextPageView;

  @UiThread
  public StudentListOverallFragment_ViewBinding(final StudentListOverallFragment target,
      View source) {
    this.target = target;

    View view;
    // ivFilter is both a field and a click target, so it is found once and cast, and the same view
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // DebouncingOnClickListener ignores clicks that come before the main looper resets it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    // The page buttons are not fields on the fragment; they are found only to attach a listener.
    // The clicked view is passed through, so one onClick receives clicks from all three views.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListOverallFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvPageNumber = null;

    // Removing the listeners stops views that outlive the binding from keeping a reference to the
    // fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
  }
}
