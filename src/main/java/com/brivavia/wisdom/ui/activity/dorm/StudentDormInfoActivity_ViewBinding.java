/*
 * Connects StudentDormInfoActivity's annotated fields to views in its layout and sends back-button
 * clicks to its onClick. The constructor looks up each id in the given root and fails at once if a
 * view is absent or has the wrong type. unbind reverses every assignment and detaches the
 * listener, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.dorm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDormInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StudentDormInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View view7f0903ab;

  @UiThread
  public StudentDormInfoActivity_ViewBinding(StudentDormInfoActivity target) {
    // Without an explicit root, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDormInfoActivity_ViewBinding(final StudentDormInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not found. A layout missing
    // header_back therefore fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining view is found and cast to its field type in one step, so a wrong widget type
    // in the layout also throws.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'tvContent0'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    target.tvSideTitle = Utils.findRequiredViewAsType(source, R.id.tvSideTitle, "field 'tvSideTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDormInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.tvName = null;
    target.tvContent0 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.tvSideTitle = null;
    target.ivImage = null;
    target.tvUserType = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which holds
    // the target activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
