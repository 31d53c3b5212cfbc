/*
 * Wires the views of StudentShhdDetailActivity's layout into its fields and sends header_back
 * clicks to its onClickView; unbind undoes all of it. The constructor looks up each required id
 * under the given root and fails on a view that is missing or of the wrong type. unbind may run
 * only once, and after it the activity holds no view references and the back button no longer
 * points back at the activity.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentShhdDetailActivity_ViewBinding implements Unbinder {
  private StudentShhdDetailActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View view7f0903ab;

  public StudentShhdDetailActivity_ViewBinding(StudentShhdDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudentShhdDetailActivity_ViewBinding(final StudentShhdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // post, so rapid taps do not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Each field below is required: a missing id or a non-TextView under it throws here instead of
    // leaving a null field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tvContent6, "field 'tvContent6'", TextView.class);
    target.tvContent7 = Utils.findRequiredViewAsType(source, R.id.tvContent7, "field 'tvContent7'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentShhdDetailActivity target = this.target;
    // A second call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.tvContent6 = null;
    target.tvContent7 = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
