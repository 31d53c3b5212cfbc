/*
 * Binds the views of a MuActivity and routes their clicks back to it. The constructor looks up
 * each required view by resource id in the given root and writes typed references into the
 * activity's fields. It also attaches a debouncing click listener to seven views, and every
 * listener forwards to the activity's single onViewClicked handler. The views that carry listeners
 * are also kept here, so that unbind can detach them. Construction must come first, and unbind may
 * run only once, because the second call finds target already null and throws.
 */
package com.brivavia.wisdom.view.haoqian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.artifex.mupdf.MuPDFReaderView;
import com.brivavia.wisdom.R;

public class MuActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity. It is set to null by unbind, and that null is the marker
   * checked against a second unbind.
   */
  private MuActivity target;

  /**
   * Views that received click listeners, kept so unbind can clear them. header_back has no
   * activity field, so headerBackView is its only reference here.
   */
  private View headerRightView;
  private View llStartInkView;
  private View llCancelInkView;
  private View llSaveInkView;
  private View llDelView;
  private View llSetView;
  private View headerBackView;

  @UiThread
  public MuActivity_ViewBinding(MuActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuActivity_ViewBinding(final MuActivity target, View source) {
    this.target = target;

    // Butterknife's findRequired helpers throw when the id is absent from the tree. The quoted
    // description is used in that error message, so a missing view fails at bind time rather than
    // later as a null field.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    View view;
    // The view is found and cast in two steps so that the same View object can fill the field, be
    // remembered in headerRightView and receive the listener.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headRight' and method 'onViewClicked'");
    target.headRight = Utils.castView(view, R.id.header_right, "field 'headRight'", TextView.class);
    headerRightView = view;
    // The anonymous listener captures the final target. It passes the clicked View on, so
    // onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muPDFReaderView = Utils.findRequiredViewAsType(source, R.id.muPDFReaderView, "field 'muPDFReaderView'", MuPDFReaderView.class);
    view = Utils.findRequiredView(source, R.id.llStartInk, "field 'llStartInk' and method 'onViewClicked'");
    target.llStartInk = Utils.castView(view, R.id.llStartInk, "field 'llStartInk'", LinearLayout.class);
    llStartInkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelInk, "field 'llCancelInk' and method 'onViewClicked'");
    target.llCancelInk = Utils.castView(view, R.id.llCancelInk, "field 'llCancelInk'", LinearLayout.class);
    llCancelInkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSaveInk, "field 'llSaveInk' and method 'onViewClicked'");
    target.llSaveInk = Utils.castView(view, R.id.llSaveInk, "field 'llSaveInk'", LinearLayout.class);
    llSaveInkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDel, "field 'llDel' and method 'onViewClicked'");
    target.llDel = Utils.castView(view, R.id.llDel, "field 'llDel'", LinearLayout.class);
    llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.llSet, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainContent = Utils.findRequiredViewAsType(source, R.id.rlMainContent, "field 'rlMainContent'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llEditContent = Utils.findRequiredViewAsType(source, R.id.ll_edit_hq, "field 'llEditContent'", LinearLayout.class);
    // header_back is wired only for clicks, and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied locally and cleared before anything else, so the guard on the next line
    // catches any repeated call.
    MuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so the activity stops holding references to the view
    // hierarchy.
    target.headTitle = null;
    target.headRight = null;
    target.muPDFReaderView = null;
    target.llStartInk = null;
    target.llCancelInk = null;
    target.llSaveInk = null;
    target.llDel = null;
    target.llSet = null;
    target.rlMainContent = null;
    target.tvBack = null;
    target.llContent = null;
    target.llEditContent = null;

    // Removing the listeners matters because each anonymous listener holds the activity. A view
    // that outlives the binding would otherwise keep the activity reachable.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    llStartInkView.setOnClickListener(null);
    llStartInkView = null;
    llCancelInkView.setOnClickListener(null);
    llCancelInkView = null;
    llSaveInkView.setOnClickListener(null);
    llSaveInkView = null;
    llDelView.setOnClickListener(null);
    llDelView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
