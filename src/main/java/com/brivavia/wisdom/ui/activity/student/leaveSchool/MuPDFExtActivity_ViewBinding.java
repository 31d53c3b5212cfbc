/*
 * Connects MuPDFExtActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each id, throwing if a view is absent or of the wrong type, assigns it
 * to the activity field, and for the seven clickable ids installs a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps its own references to those seven views so that unbind can
 * clear the activity's fields and then detach their listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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

public class MuPDFExtActivity_ViewBinding implements Unbinder {
  private MuPDFExtActivity target;

  /**
   * Held only so unbind can remove click listeners; header_back has no activity field, so
   * headBackClick is its only reference.
   */
  private View headRightClick;
  private View llStartInkClick;
  private View llCancelInkClick;
  private View llSaveInkClick;
  private View llDelClick;
  private View llSetClick;
  private View headBackClick;

  /**
   * Searches the activity window's whole decor view for the ids.
   */
  @UiThread
  public MuPDFExtActivity_ViewBinding(MuPDFExtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuPDFExtActivity_ViewBinding(final MuPDFExtActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // header_right is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headRight' and method 'onViewClicked'");
    target.headRight = Utils.castView(view, R.id.header_right, "field 'headRight'", TextView.class);
    headRightClick = view;
    // DebouncingOnClickListener debounces repeated clicks before doClick runs; onViewClicked then
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muPDFReaderView = Utils.findRequiredViewAsType(source, R.id.muPDFReaderView, "field 'muPDFReaderView'", MuPDFReaderView.class);
    view = Utils.findRequiredView(source, R.id.llStartInk, "field 'llStartInk' and method 'onViewClicked'");
    target.llStartInk = Utils.castView(view, R.id.llStartInk, "field 'llStartInk'", LinearLayout.class);
    llStartInkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelInk, "field 'llCancelInk' and method 'onViewClicked'");
    target.llCancelInk = Utils.castView(view, R.id.llCancelInk, "field 'llCancelInk'", LinearLayout.class);
    llCancelInkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSaveInk, "field 'llSaveInk' and method 'onViewClicked'");
    target.llSaveInk = Utils.castView(view, R.id.llSaveInk, "field 'llSaveInk'", LinearLayout.class);
    llSaveInkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDel, "field 'llDel' and method 'onViewClicked'");
    target.llDel = Utils.castView(view, R.id.llDel, "field 'llDel'", LinearLayout.class);
    llDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.llSet, "field 'llSet'", LinearLayout.class);
    llSetClick = view;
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
    // header_back is bound only as a click target, with no field assigned.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works once: the first call nulls target, so a second call throws IllegalStateException.
   * Afterwards the activity's view fields are null and none of the seven views forwards clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    MuPDFExtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    headRightClick.setOnClickListener(null);
    headRightClick = null;
    llStartInkClick.setOnClickListener(null);
    llStartInkClick = null;
    llCancelInkClick.setOnClickListener(null);
    llCancelInkClick = null;
    llSaveInkClick.setOnClickListener(null);
    llSaveInkClick = null;
    llDelClick.setOnClickListener(null);
    llDelClick = null;
    llSetClick.setOnClickListener(null);
    llSetClick = null;
    headBackClick.setOnClickListener(null);
    headBackClick = null;
  }
}
