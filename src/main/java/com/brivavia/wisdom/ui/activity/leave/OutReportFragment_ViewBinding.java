/*
 * Binds the list fragment's search bar, search box, loading view, no-data view and list to its
 * fields, and routes clicks on the clear icon and the search button to onClick. unbind clears
 * those fields, detaches both listeners and throws if it is called a second time. The source must
 * be the root view inflated in onCreateView, since every lookup here is required.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class OutReportFragment_ViewBinding implements Unbinder {
  private OutReportFragment target;

  /**
   * Kept so that unbind can remove the listeners; the search button has no field on the fragment.
   */
  private View ivClearSearchView;

  private View btnSearchView;

  public OutReportFragment_ViewBinding(final OutReportFragment target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.baseNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'baseNoData'", RelativeLayout.class);
    target.baseListXrv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'baseListXrv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
    target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound only for its click, so the view is not cast.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OutReportFragment target = this.target;
    // A second unbind throws because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.etSearch = null;
    target.loadView = null;
    target.baseNoData = null;
    target.baseListXrv = null;
    target.ivClearSearch = null;

    // Removing the listeners drops each view's reference to the fragment, which the anonymous
    // listeners hold through target.
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
