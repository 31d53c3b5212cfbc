/*
 * Binds QRCodeActivity's fields to views in its layout and sends clicks on the header right,
 * header back and refresh row to its onClick through debounced listeners. The back and refresh
 * views are click targets with no field in the activity, so they are referenced only here. unbind
 * nulls the four fields and detaches all three listeners, and it may be called only once.
 */
package com.brivavia.wisdom.oneCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View headerRightView;

  private View headerBackView;

  private View refreshView;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    // This view is fetched only for its click, so the description names just the method; it
    // appears in the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRefresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.loadView = null;
    target.ivQRCode = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
