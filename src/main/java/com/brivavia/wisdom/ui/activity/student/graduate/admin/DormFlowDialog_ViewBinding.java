/*
 * Binds DormFlowDialog's title, RecyclerView, two action buttons and split view from the given
 * root into the dialog's fields, and sends clicks on both buttons to the dialog's onClick. The
 * button views are kept here so unbind can detach their listeners after it clears the fields. A
 * second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DormFlowDialog_ViewBinding implements Unbinder {
  private DormFlowDialog target;

  private View btnAction1View;

  private View btnAction2View;

  public DormFlowDialog_ViewBinding(final DormFlowDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Every id here must be in the layout the dialog inflates, or the lookup throws; this holds
    // for the second button too, even though the dialog hides it.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewSplit is typed as a plain View, so it needs no cast check.
    target.viewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'viewSplit'");
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DormFlowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.btnAction1 = null;
    target.viewSplit = null;
    target.btnAction2 = null;

    // Both listeners are removed, including the one on the hidden second button.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
