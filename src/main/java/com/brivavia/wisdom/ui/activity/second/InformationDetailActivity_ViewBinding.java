/*
 * Connects InformationDetailActivity's view fields and its back button to views in its layout, and
 * undoes the connection on unbind. Each field is looked up by id and type, failing immediately if
 * a view is missing or mismatched. The back button gets a debouncing listener that forwards clicks
 * to onViewClicked. unbind clears the fields, detaches the listener and can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.second;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  private View headerBackView;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddUserTitle = Utils.findRequiredViewAsType(source, R.id.tvAddUserTitle, "field 'tvAddUserTitle'", TextView.class);
    target.tvAddTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTitle, "field 'tvAddTimeTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    target.ivWatchNumber = Utils.findRequiredViewAsType(source, R.id.ivWatchNumber, "field 'ivWatchNumber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // Repeated rapid clicks are debounced, so a quick double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddUserTitle = null;
    target.tvAddTimeTitle = null;
    target.webView = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.ivWatchNumber = null;
    target.tvNumber = null;
    target.contractAccessoryLl = null;

    // The listener captures the activity, so removing it drops that reference from the view.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
