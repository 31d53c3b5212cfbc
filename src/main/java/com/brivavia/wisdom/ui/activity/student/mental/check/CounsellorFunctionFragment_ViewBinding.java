/*
 * Connects CounsellorFunctionFragment's list, its two card layouts and their labels to the layout
 * inflated for it, and sends clicks on both cards to the fragment's onClick. The constructor must
 * run on the fragment's root view before those fields are used. unbind is allowed once, and it
 * clears the fields and both card listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CounsellorFunctionFragment_ViewBinding implements Unbinder {
  private CounsellorFunctionFragment target;

  /**
   * Held here so unbind can still reach the view after it nulls target.llCardAction1.
   */
  private View llCardAction1View;

  private View llCardAction2View;

  /**
   * A missing id or a wrong view type throws here, and the quoted text names the field or method
   * in the error.
   */
  public CounsellorFunctionFragment_ViewBinding(CounsellorFunctionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llCardAction1, "field 'llCardAction1' and method 'onClick'");
    target.llCardAction1 = Utils.castView(view, R.id.llCardAction1, "field 'llCardAction1'", LinearLayout.class);
    llCardAction1View = view;
    // The debouncing listener drops clicks that come too fast, before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tvAction1, "field 'tvAction1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCardAction2, "field 'llCardAction2' and method 'onClick'");
    target.llCardAction2 = Utils.castView(view, R.id.llCardAction2, "field 'llCardAction2'", LinearLayout.class);
    llCardAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tvAction2, "field 'tvAction2'", TextView.class);
  }

  @Override
  public void unbind() {
    CounsellorFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llCardAction1 = null;
    target.tvAction1 = null;
    target.llCardAction2 = null;
    target.tvAction2 = null;

    // Removing the listeners drops the reference to the fragment that each of them captures.
    llCardAction1View.setOnClickListener(null);
    llCardAction1View = null;
    llCardAction2View.setOnClickListener(null);
    llCardAction2View = null;
  }
}
