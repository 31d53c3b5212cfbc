/*
 * Connects the scan activity's views and click handlers for ButterKnife. The constructor finds
 * each required view in the source, which is the window's decor view by default. It assigns five
 * fields on the activity and routes clicks on the back, gallery and light views to its onClick.
 * The three clickable views are kept so unbind can remove their listeners. unbind clears every
 * field and may run only once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WhiteTopScanActivity_ViewBinding implements Unbinder {
  private WhiteTopScanActivity target;

  /**
   * Kept only so that unbind can detach its click listener. The same holds for the two fields
   * below.
   */
  private View viewHeaderBack;

  private View viewGallery;

  private View viewLight;

  public WhiteTopScanActivity_ViewBinding(WhiteTopScanActivity target) {
    // The default source is the decor view, so setContentView has to run first or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public WhiteTopScanActivity_ViewBinding(final WhiteTopScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.ivScanView = Utils.findRequiredViewAsType(source, R.id.ivScanView, "field 'ivScanView'", ImageView.class);
    target.ivScanSplit = Utils.findRequiredViewAsType(source, R.id.ivScanSplit, "field 'ivScanSplit'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGallery, "method 'onClick'");
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLight, "method 'onClick'");
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteTopScanActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.ivScanView = null;
    target.ivScanSplit = null;
    target.frameLayout = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
  }
}
