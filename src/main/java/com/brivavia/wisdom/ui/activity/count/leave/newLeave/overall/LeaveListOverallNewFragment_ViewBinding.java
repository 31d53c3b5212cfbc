/*
 * Attaches a LeaveListOverallNewFragment to its layout: a scroll container, four recycler lists, a
 * background layout, four text views, a page-control layout and three clickable controls. Every
 * clickable control, whether the filter icon or a page button, sends its clicks to the same
 * fragment onClick, which must tell them apart by the clicked view's id. The three clickable views
 * are also kept in this object so that unbind can detach their listeners after it nulls the
 * fragment's fields. Once unbind has run, the binding can't be reused.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class LeaveListOverallNewFragment_ViewBinding implements Unbinder {
  private LeaveListOverallNewFragment target;

  private View ivFilterView;

  private View btnLastPageView;

  private View btnNextPageView;

  public LeaveListOverallNewFragment_ViewBinding(final LeaveListOverallNewFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both looks up the id and checks the view's type, and throws
    // if either check fails.
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
    // The filter icon is both stored in a fragment field and given a click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener drops further clicks until its re-enable step, posted to the main
    // thread, has run, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.bottomXRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomXRecyclerView, "field 'bottomXRecyclerView'", XRecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.rlPageContent = Utils.findRequiredViewAsType(source, R.id.rlPageContent, "field 'rlPageContent'", RelativeLayout.class);
    // The previous-page button is never stored in the fragment; the view is kept here only for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The next-page button works the same way, and onClick receives it as clickedView.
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
  public void unbind() {
    LeaveListOverallNewFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.bottomXRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvPageNumber = null;
    target.rlPageContent = null;

    // Each stored clickable view has its listener removed, so none of the three can reach the
    // fragment after unbinding.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
  }
}
