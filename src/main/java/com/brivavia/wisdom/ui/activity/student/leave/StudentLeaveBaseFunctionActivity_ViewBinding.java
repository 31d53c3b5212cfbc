/*
 * Connects StudentLeaveBaseFunctionActivity's annotated fields and its onClick method to views in
 * its layout, and undoes that link in unbind. The constructor looks up each id in the source view,
 * casts the view to the field's type and stores it in the target. Each of the four clickable views
 * also keeps its own reference here so unbind can remove its listener. Every lookup is required,
 * so a missing id fails while binding rather than at first use.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveBaseFunctionActivity_ViewBinding implements Unbinder {
  private StudentLeaveBaseFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  private View clAction1View;

  private View clAction2View;

  public StudentLeaveBaseFunctionActivity_ViewBinding(StudentLeaveBaseFunctionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StudentLeaveBaseFunctionActivity_ViewBinding(final StudentLeaveBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent; castView fails the same way when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // Forwards the click to target.onClick with the clicked view, so the activity's switch can
    // branch on its id; the debouncing listener drops a click that comes in while the previous one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so no view reference is kept for unbind.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAction1, "field 'clAction1' and method 'onClick'");
    target.clAction1 = Utils.castView(view, R.id.clAction1, "field 'clAction1'", ConstraintLayout.class);
    clAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAction2, "field 'clAction2' and method 'onClick'");
    target.clAction2 = Utils.castView(view, R.id.clAction2, "field 'clAction2'", ConstraintLayout.class);
    clAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportLeave = Utils.findRequiredViewAsType(source, R.id.tvReportLeave, "field 'tvReportLeave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentLeaveBaseFunctionActivity target = this.target;
    // A second call to unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.clAction1 = null;
    target.clAction2 = null;
    target.tvReportLeave = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity, after unbind.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    clAction1View.setOnClickListener(null);
    clAction1View = null;
    clAction2View.setOnClickListener(null);
    clAction2View = null;
  }
}
