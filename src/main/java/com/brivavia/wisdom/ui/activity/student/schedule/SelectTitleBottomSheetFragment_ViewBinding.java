/*
 * Binds SelectTitleBottomSheetFragment's views. btnEnsure is looked up, stored in the fragment and
 * wired through a DebouncingOnClickListener to its onClick, while recyclerView is found and cast
 * in one step. unbind clears both fields and the one listener, and a second call throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectTitleBottomSheetFragment_ViewBinding implements Unbinder {
  private SelectTitleBottomSheetFragment target;

  private View viewEnsure;

  @UiThread
  public SelectTitleBottomSheetFragment_ViewBinding(final SelectTitleBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView. It gets no
    // listener, so unbind only has to null the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTitleBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnsure = null;
    target.recyclerView = null;

    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
