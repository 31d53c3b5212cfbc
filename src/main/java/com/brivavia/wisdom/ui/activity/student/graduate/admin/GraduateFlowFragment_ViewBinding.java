/*
 * Connects GraduateFlowFragment to its inflated layout: it assigns sivImage and routes clicks on
 * tvAction to the fragment's onClick through a debouncing listener. unbind reverses both steps,
 * and calling it a second time throws.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.SmoothExtImageView;

public class GraduateFlowFragment_ViewBinding implements Unbinder {
  private GraduateFlowFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewTvAction;

  @UiThread
  public GraduateFlowFragment_ViewBinding(final GraduateFlowFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id.
    target.sivImage = Utils.findRequiredViewAsType(source, R.id.sivImage, "field 'sivImage'", SmoothExtImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAction, "method 'onClick'");
    viewTvAction = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduateFlowFragment target = this.target;
    // The target is nulled on the first call, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivImage = null;

    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
