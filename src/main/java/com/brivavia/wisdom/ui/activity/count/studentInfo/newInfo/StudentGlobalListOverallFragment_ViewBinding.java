/*
 * ButterKnife binding for StudentGlobalListOverallFragment. It assigns thirteen view fields from
 * the fragment's layout: a scroll container, four recycler views, a background layout, four
 * content labels, a page-number label and a page area. It also wires three clickable views to the
 * fragment's onClick. ivFilter is both a field and a click target, while the last-page and
 * next-page buttons get listeners only. unbind nulls every field and removes the three listeners.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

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

public class StudentGlobalListOverallFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also acts as the already-unbound
   * flag.
   */
  private StudentGlobalListOverallFragment target;

  /**
   * Kept so that unbind can detach the listeners. The fragment has no fields for the two page
   * buttons, so these are the only references to them.
   */
  private View ivFilterClick;
  private View btnLastPageClick;
  private View btnNextPageClick;

  public StudentGlobalListOverallFragment_ViewBinding(StudentGlobalListOverallFragment target,
      View source) {
    this.target = target;

    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
    View view;
    // The quoted description names both the field and the method; it appears in the exception
    // findRequiredView throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterClick = view;
    // All three listeners call the same onClick, so the fragment has to branch on the clicked
    // view's id. The debouncing base drops a click that comes in before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    // The view is cast to XRecyclerView, so the layout must use that class for this id or binding
    // fails.
    target.bottomXRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomXRecyclerView, "field 'bottomXRecyclerView'", XRecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.rlPageContent = Utils.findRequiredViewAsType(source, R.id.rlPageContent, "field 'rlPageContent'", RelativeLayout.class);
    // Only a listener is needed here, so the view is found but neither cast nor stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btnLastPage, "method 'onClick'");
    btnLastPageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    btnNextPageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StudentGlobalListOverallFragment target = this.target;
    // A second call to unbind throws.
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
    target.tvContent4 = null;
    target.tvPageNumber = null;
    target.rlPageContent = null;

    ivFilterClick.setOnClickListener(null);
    ivFilterClick = null;
    btnLastPageClick.setOnClickListener(null);
    btnLastPageClick = null;
    btnNextPageClick.setOnClickListener(null);
    btnNextPageClick = null;
  }
}
