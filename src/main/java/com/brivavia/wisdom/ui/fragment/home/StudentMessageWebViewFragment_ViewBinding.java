/*
 * Binds the title view and the WebView into the fragment and routes clicks on both header icons to
 * its onClick, then clears all of it in unbind. Unlike the fields, the icon views are held only
 * here, so their listeners can be removed.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentMessageWebViewFragment_ViewBinding implements Unbinder {
  private StudentMessageWebViewFragment target;

  /**
   * Kept only so unbind can detach the listener on head_right_scan_ic. The fragment has no field
   * for this view.
   */
  private View view7f0903a6;

  private View view7f0903a5;

  @UiThread
  public StudentMessageWebViewFragment_ViewBinding(final StudentMessageWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    // The layout must contain a WebView with this id; the lookup fails if it is missing.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Looked up only to attach the click listener, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.head_right_scan_ic, "method 'onClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_ic, "method 'onClick'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMessageWebViewFragment target = this.target;
    // Throws on a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleTv = null;
    target.mWebView = null;

    // Removing the listeners stops further clicks from reaching the fragment after unbind.
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
  }
}
