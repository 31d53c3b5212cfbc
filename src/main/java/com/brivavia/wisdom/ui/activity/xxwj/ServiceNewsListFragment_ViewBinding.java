package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

/**
 * Binds the fragment's views by id and routes taps on loadView and btnSearch to target.onClick.
 * Each required lookup throws if its id is absent from the source layout or has the wrong view
 * type.
 */
public class ServiceNewsListFragment_ViewBinding implements Unbinder {
  private ServiceNewsListFragment target;

  private View viewLoadView;

  private View viewBtnSearch;

  public ServiceNewsListFragment_ViewBinding(final ServiceNewsListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    // The view is kept so that unbind can detach the click listener that captures target.
    viewLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.viewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'viewSplit'");
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceNewsListFragment target = this.target;
    // unbind may run only once per binding. A second call fails here because target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.viewSplit = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // fragment.
    viewLoadView.setOnClickListener(null);
    viewLoadView = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
