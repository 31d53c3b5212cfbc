/*
 * Binds the news detail screen's views to the activity's fields by looking each one up by id in a
 * source view tree, and routes back-button clicks to the activity's onViewClicked through a
 * DebouncingOnClickListener. The constructor fills every field once. unbind() must run at most
 * once: it nulls each field and detaches the only click listener it set.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ServiceNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value is how a repeated unbind() is detected.
   */
  private ServiceNewsDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View headerBackView;

  @UiThread
  public ServiceNewsDetailActivity_ViewBinding(ServiceNewsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNewsDetailActivity_ViewBinding(final ServiceNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only appears in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFwr = Utils.findRequiredViewAsType(source, R.id.tv_fwr, "field 'tvFwr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The back view is looked up once and serves as both the headerBack field and the click
    // source, so the listener and the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.cvFileContent = Utils.findRequiredViewAsType(source, R.id.cvFileContent, "field 'cvFileContent'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewsDetailActivity target = this.target;
    // A second unbind() fails here, because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFwr = null;
    target.tvSj = null;
    target.tvFj = null;
    target.tvInfo = null;
    target.webview = null;
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.listFile = null;
    target.contractAccessoryLl = null;
    target.llContent = null;
    target.cvFileContent = null;
    target.recyclerView = null;

    // Detaching the listener drops the view's reference back to the activity through the anonymous
    // listener.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
