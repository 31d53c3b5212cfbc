/*
 * Fills a fragment's filter icon, five recycler views, a list background layout and four text
 * views from its layout into the fragment's fields. Three views send clicks to the fragment's
 * onClick: the icon and the previous- and next-page buttons. onClick has to tell them apart by the
 * view passed in. The binding keeps the fragment and the three clickable views until unbind.
 * unbind may be called once, and it nulls the eleven fields and detaches the three listeners.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HandoverListOverallFragment_ViewBinding implements Unbinder {
  private HandoverListOverallFragment target;

  private View ivFilterView;

  private View btnLastPageView;

  private View btnNextPageView;

  public HandoverListOverallFragment_ViewBinding(final HandoverListOverallFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // The background layout and the four text views are plain lookups. Each throws
    // IllegalStateException if its id is missing or the view has the wrong type.
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    // btnLastPage has no field on the fragment. Only its click is bound, so the message names just
    // the method, and btnLastPageView is the only stored reference to it.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnNextPage is bound the same way as btnLastPage. Both buttons and the icon call the same
    // onClick, so a click on one can drop a click on another that arrives within the same debounce
    // window.
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HandoverListOverallFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvPageNumber = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    // The page buttons were never stored on the fragment, so these references are the only way to
    // remove their listeners.
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
  }
}
