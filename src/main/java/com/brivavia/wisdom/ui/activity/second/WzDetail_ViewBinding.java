/*
 * Binds WzDetail's views from a root view: each annotated field is looked up by id and cast to its
 * declared type, and the back view also gets a click listener that calls the activity's back
 * handler. Any missing or wrongly typed view makes the constructor fail. unbind nulls every field
 * and removes the listener, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.second;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class WzDetail_ViewBinding implements Unbinder {
  private WzDetail target;

  private View viewHeaderBack;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public WzDetail_ViewBinding(WzDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public WzDetail_ViewBinding(final WzDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFwr = Utils.findRequiredViewAsType(source, R.id.tv_fwr, "field 'tvFwr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // One lookup serves both as the headerBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // Kept so unbind can detach the listener after the field has been cleared.
    viewHeaderBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WzDetail target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFwr = null;
    target.tvSj = null;
    target.tvFj = null;
    target.webview = null;
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.listFile = null;
    target.search = null;
    target.contractAccessoryLl = null;
    target.llContent = null;

    // Detaching the listener drops its reference to the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
