/*
 * Connects PDFNewActivity to its layout. The constructors look up eleven views by id, store them
 * in the activity's fields, and route header_back clicks to onViewClicked. unbind sets all eleven
 * fields back to null, removes the click listener, and throws if it runs a second time.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.WaterMarkView;

public class PDFNewActivity_ViewBinding implements Unbinder {
  private PDFNewActivity target;

  private View viewHeaderBack;

  public PDFNewActivity_ViewBinding(PDFNewActivity target) {
    // With only the activity given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PDFNewActivity_ViewBinding(final PDFNewActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", LinearLayout.class);
    // header_back is looked up once and serves both as the headerBack field and as the click
    // source; castView throws IllegalStateException if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener drops a repeat click that arrives before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws IllegalStateException naming the field if the view is missing or of
    // another type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.wmv = Utils.findRequiredViewAsType(source, R.id.wmv, "field 'wmv'", WaterMarkView.class);
    target.llReset = Utils.findRequiredViewAsType(source, R.id.llReset, "field 'llReset'", LinearLayout.class);
    target.llZoomIn = Utils.findRequiredViewAsType(source, R.id.llZoomIn, "field 'llZoomIn'", LinearLayout.class);
    target.llZoomOut = Utils.findRequiredViewAsType(source, R.id.llZoomOut, "field 'llZoomOut'", LinearLayout.class);
    target.llChangeBackground = Utils.findRequiredViewAsType(source, R.id.llChangeBackground, "field 'llChangeBackground'", LinearLayout.class);
    target.rlMainContent = Utils.findRequiredViewAsType(source, R.id.rlMainContent, "field 'rlMainContent'", ConstraintLayout.class);
    target.llBackContent = Utils.findRequiredViewAsType(source, R.id.llBackContent, "field 'llBackContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PDFNewActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.headerBack = null;
    target.headerTitle = null;
    target.pdfView = null;
    target.wmv = null;
    target.llReset = null;
    target.llZoomIn = null;
    target.llZoomOut = null;
    target.llChangeBackground = null;
    target.rlMainContent = null;
    target.llBackContent = null;

    // The kept header_back reference lets its listener be removed, so the view no longer calls
    // into the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
