/*
 * Binds the views of StudentSthdDetailActivity's layout to its fields and sends header_back clicks
 * to its onClickView; unbind reverses this exactly once. Lookups fail at once on a missing or
 * mistyped view, so the layout must carry every id listed here.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentSthdDetailActivity_ViewBinding implements Unbinder {
  private StudentSthdDetailActivity target;

  /**
   * Held so unbind can clear the back button's listener.
   */
  private View view7f0903ab;

  public StudentSthdDetailActivity_ViewBinding(StudentSthdDetailActivity target) {
    // Searches from the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StudentSthdDetailActivity_ViewBinding(final StudentSthdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // Debounced: further clicks are dropped until the main thread re-enables the listener, so one
    // tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Each lookup below throws if the id is missing or its view is not a TextView.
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
  }

  @Override
  public void unbind() {
    StudentSthdDetailActivity target = this.target;
    // Calling unbind twice throws here, since target is nulled on the first call.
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

    // Clears the listener so the button no longer keeps the activity reachable.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
