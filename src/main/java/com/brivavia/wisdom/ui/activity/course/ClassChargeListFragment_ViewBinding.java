/*
 * Connects ClassChargeListFragment's @BindView fields and its @OnClick handler to the views in a
 * given root, and unbind reverses this. ButterKnife.bind(this, view) finds this class by its name
 * and builds it. findRequiredView throws when an id is missing, and the description strings passed
 * to it appear in that error message.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClassChargeListFragment_ViewBinding implements Unbinder {
  private ClassChargeListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View loadViewClick;

  @UiThread
  public ClassChargeListFragment_ViewBinding(final ClassChargeListFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    loadViewClick = view;
    // The DebouncingOnClickListener skips rapid repeat taps, and then forwards each accepted click
    // to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassChargeListFragment target = this.target;
    // A second unbind call throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    loadViewClick.setOnClickListener(null);
    loadViewClick = null;
  }
}
