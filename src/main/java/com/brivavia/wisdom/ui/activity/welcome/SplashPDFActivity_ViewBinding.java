/*
 * Binds SplashPDFActivity's header, button and PDF views into its fields and wires two debouncing
 * click listeners. The header back view calls onViewClicked, and the approve button calls onClick
 * with the clicked view. unbind may run only once; it nulls the five fields and detaches both
 * listeners.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivavia.wisdom.R;

public class SplashPDFActivity_ViewBinding implements Unbinder {
  private SplashPDFActivity target;

  /**
   * These two fields hold the views that received listeners, so unbind can detach them after the
   * activity fields are cleared.
   */
  private View view7f0900eb;

  private View view7f090377;

  public SplashPDFActivity_ViewBinding(SplashPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashPDFActivity_ViewBinding(final SplashPDFActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so one instance serves the field, the stored reference and the
    // listener; a missing id throws with both the field and the method named.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.header_back, "field 'headBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    SplashPDFActivity target = this.target;
    // Throws on a second call, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headerTitle = null;
    target.lin = null;
    target.btnApprove = null;
    target.pdfView = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
