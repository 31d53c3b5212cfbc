/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends clicks on
 * five views to onClickView through debouncing listeners. The constructor looks up each required
 * view by id, failing with a message that names the field or method when a view is absent or of
 * the wrong type. It keeps each clickable view so that unbind can later remove its listener.
 * unbind clears the target and every bound field, and calling it a second time throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenSuggestAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private CanteenSuggestAddFragment target;

  /**
   * These fields keep each clickable view only so that unbind can remove its click listener later.
   */
  private View viewBtnAction2;

  private View viewLlBack;

  private View viewRlAdviceType;

  private View viewRlCanteenPosition;

  private View viewLlUploadModel;

  @UiThread
  public CanteenSuggestAddFragment_ViewBinding(final CanteenSuggestAddFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class fails at once instead of
    // leaving the field null.
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvCanteenPosition = Utils.findRequiredViewAsType(source, R.id.tvCanteenPosition, "field 'tvCanteenPosition'", TextView.class);
    target.tvSuggestType = Utils.findRequiredViewAsType(source, R.id.tvSuggestType, "field 'tvSuggestType'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // btnAction2 is looked up once and used twice: it is cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView, which
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The back, advice-type, canteen-position and upload rows are click sources only, with no
    // matching field.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClickView'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdviceType, "method 'onClickView'");
    viewRlAdviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCanteenPosition, "method 'onClickView'");
    viewRlCanteenPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUploadModel, "method 'onClickView'");
    viewLlUploadModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanteenSuggestAddFragment target = this.target;
    // A second unbind fails at this point, so the steps below run at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFileList = null;
    target.tvPersonName = null;
    target.tvDepartment = null;
    target.tvCanteenPosition = null;
    target.tvSuggestType = null;
    target.etContent = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops the views from keeping a reference to the fragment once the
    // bindings are cleared.
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlAdviceType.setOnClickListener(null);
    viewRlAdviceType = null;
    viewRlCanteenPosition.setOnClickListener(null);
    viewRlCanteenPosition = null;
    viewLlUploadModel.setOnClickListener(null);
    viewLlUploadModel = null;
  }
}
