/*
 * Binds RegisterListOverallFragment to its layout: eleven views go into fields, and three views
 * (ivFilter, btnLastPage and btnNextPage) forward clicks to the fragment's single onClick. Only
 * ivFilter is both a field and a click source; the two page buttons are held only by this binding
 * so their listeners can be removed. unbind nulls the fragment's fields and detaches all three
 * listeners, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterListOverallFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, making a repeat call throw.
   */
  private RegisterListOverallFragment target;

  private View viewIvFilter;

  /**
   * The page buttons have no fragment field, so these are the only references used to detach their
   * listeners.
   */
  private View viewBtnLastPage;

  private View viewBtnNextPage;

  public RegisterListOverallFragment_ViewBinding(final RegisterListOverallFragment target,
      View source) {
    this.target = target;

    View view;
    // Found once and reused for the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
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
    // Typed lookups; a wrong widget class in the layout fails here rather than at first use.
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    // Looked up without a type since only its click matters; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    viewBtnLastPage = view;
    // Same onClick as the filter icon, which receives the clicked View as its only argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    viewBtnNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterListOverallFragment target = this.target;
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

    // Each stored click view has its listener cleared so none keeps the fragment reachable.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewBtnLastPage.setOnClickListener(null);
    viewBtnLastPage = null;
    viewBtnNextPage.setOnClickListener(null);
    viewBtnNextPage = null;
  }
}
