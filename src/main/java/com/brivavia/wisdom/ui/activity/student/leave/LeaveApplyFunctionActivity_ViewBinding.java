/*
 * Connects the activity's annotated fields to views found in a source view, and routes clicks on
 * the back and right header views to the activity's onClick. Both click listeners are debouncing
 * wrappers, which filter rapid repeat clicks before calling onClick. The binder keeps the target
 * and the two clickable views so that unbind can null the fields and detach the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveApplyFunctionActivity_ViewBinding implements Unbinder {
  private LeaveApplyFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  public LeaveApplyFunctionActivity_ViewBinding(LeaveApplyFunctionActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveApplyFunctionActivity_ViewBinding(final LeaveApplyFunctionActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view fails here, with a message naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // Kept only so that unbind can remove the listener later.
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fcvHome = Utils.findRequiredViewAsType(source, R.id.fcvHome, "field 'fcvHome'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    LeaveApplyFunctionActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.fcvHome = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
