/*
 * Binds YearRegisterListOverallFragment to its layout: a scroll container, a filter icon, several
 * RecyclerViews (one an XRecyclerView), a list background, three content texts, a page-number text
 * and the paging row. Three views receive clicks, the filter icon plus the previous-page and
 * next-page buttons, and all three forward the clicked view to the same target.onClick. The
 * fragment keeps no fields for the two page buttons, so this class holds all three clickable views
 * itself, and unbind uses them to detach the listeners after nulling the fragment's fields.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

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

public class YearRegisterListOverallFragment_ViewBinding implements Unbinder {
  private YearRegisterListOverallFragment target;

  /**
   * The three fields below are the views that carry listeners, kept only so unbind can clear them.
   */
  private View ivFilterView;

  private View btnLastPageView;

  private View btnNextPageView;

  public YearRegisterListOverallFragment_ViewBinding(
      final YearRegisterListOverallFragment target, View source) {
    // Field lookups and listener wiring happen together in one pass, so if any required view is
    // missing the constructor throws partway and leaves earlier fields already assigned.
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id or the view is not a
    // NestedScrollView.
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
    // The same view both fills the ivFilter field and receives a listener, so it is looked up once
    // and then cast.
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
    // Typed as the library's XRecyclerView rather than a plain RecyclerView, so the layout element
    // must be of that class or binding throws.
    target.bottomXRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomXRecyclerView, "field 'bottomXRecyclerView'", XRecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.rlPageContent = Utils.findRequiredViewAsType(source, R.id.rlPageContent, "field 'rlPageContent'", RelativeLayout.class);
    // Bound for its click only and never stored on the fragment, which makes btnLastPageView the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageView = view;
    // The debouncing listener suppresses rapid repeat taps, which keeps a quick double tap from
    // stepping two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also click-only, and it reaches the same target.onClick as the other two listeners with the
    // clicked view as argument.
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
    YearRegisterListOverallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw at the check above.
    this.target = null;

    target.nsvContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.bottomXRecyclerView = null;
    target.filterRecyclerView = null;
    target.llListBackground = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvPageNumber = null;
    target.rlPageContent = null;

    // Listeners are removed after the fields are nulled, and this works only because the three
    // views are held here rather than on the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
  }
}
