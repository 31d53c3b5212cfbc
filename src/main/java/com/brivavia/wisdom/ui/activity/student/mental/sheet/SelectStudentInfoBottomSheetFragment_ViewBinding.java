/*
 * Connects a SelectStudentInfoBottomSheetFragment to its layout. The constructor assigns eight
 * required view fields on the target, then attaches debounced click listeners to the class row and
 * the search action, and both forward to target.onClick(v). unbind nulls those fields and detaches
 * the listeners. A second unbind call throws because target is already cleared.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectStudentInfoBottomSheetFragment_ViewBinding implements Unbinder {
  private SelectStudentInfoBottomSheetFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment has no field for the class row or
   * the search action.
   */
  private View rlClassContentView;

  private View tvSearchActionView;

  public SelectStudentInfoBottomSheetFragment_ViewBinding(
      SelectStudentInfoBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // btnEnsure gets no listener here; the fragment attaches its own in initViews.
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    // The class row is only a click target, so it is looked up untyped and not assigned on the
    // target.
    view = Utils.findRequiredView(source, R.id.rlClassContent, "method 'onClick'");
    rlClassContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchAction, "method 'onClick'");
    tvSearchActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStudentInfoBottomSheetFragment target = this.target;
    // Stops a second unbind from running on bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.recyclerView = null;
    target.tvClassName = null;
    target.etSearch = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Removing the listeners drops their captured reference to the fragment.
    rlClassContentView.setOnClickListener(null);
    rlClassContentView = null;
    tvSearchActionView.setOnClickListener(null);
    tvSearchActionView = null;
  }
}
