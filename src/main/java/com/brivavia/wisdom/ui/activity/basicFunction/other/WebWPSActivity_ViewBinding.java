/*
 * Fills WebWPSActivity's header title and reader container fields from a layout and sends
 * header_back clicks to onViewClicked, which takes no view. unbind nulls the fields and removes
 * the listener, and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WebWPSActivity_ViewBinding implements Unbinder {
  private WebWPSActivity target;

  private View headerBackView;

  public WebWPSActivity_ViewBinding(WebWPSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebWPSActivity_ViewBinding(final WebWPSActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebWPSActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tbsView = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
