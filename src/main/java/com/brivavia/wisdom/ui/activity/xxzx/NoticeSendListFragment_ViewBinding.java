/*
 * Binds NoticeSendListFragment's views from the inflated layout by id and routes clicks on the
 * loading view to the fragment's onClick. ButterKnife.bind in the fragment's onCreateView creates
 * this binding; unbind reverses it by nulling the fields and removing the click listener.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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

public class NoticeSendListFragment_ViewBinding implements Unbinder {
  private NoticeSendListFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View loadViewClickable;

  public NoticeSendListFragment_ViewBinding(final NoticeSendListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    // loadView is first looked up untyped because the same view both gets the click listener and
    // is cast into the field.
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    loadViewClickable = view;
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoticeSendListFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    loadViewClickable.setOnClickListener(null);
    loadViewClickable = null;
  }
}
