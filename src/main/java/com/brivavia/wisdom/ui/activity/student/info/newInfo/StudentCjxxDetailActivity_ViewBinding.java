/*
 * Binds StudentCjxxDetailActivity's header and content views to their layout ids and sends
 * header-back clicks to onClickView. The constructor finds each required id under the source view,
 * casts it and stores it on the activity. Only the back view gets a listener and a stored
 * reference. unbind nulls every field, detaches that listener and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentCjxxDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulling it in unbind marks this binding as cleared.
   */
  private StudentCjxxDetailActivity target;

  /**
   * Kept so unbind can detach the back listener after the activity's field is gone.
   */
  private View headerBackView;

  /**
   * Searches the window's decor view, so the activity must already have its content view set.
   */
  @UiThread
  public StudentCjxxDetailActivity_ViewBinding(StudentCjxxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCjxxDetailActivity_ViewBinding(final StudentCjxxDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the error names the field and method given in
    // this string.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without click handling are found and cast in one step, and nothing else is kept for
    // them.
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
    target.tvContent8 = Utils.findRequiredViewAsType(source, R.id.tvContent8, "field 'tvContent8'", TextView.class);
    target.tvContent9 = Utils.findRequiredViewAsType(source, R.id.tvContent9, "field 'tvContent9'", TextView.class);
    target.tvContent10 = Utils.findRequiredViewAsType(source, R.id.tvContent10, "field 'tvContent10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCjxxDetailActivity target = this.target;
    // Calling unbind twice throws, which exposes duplicate cleanup instead of hiding it.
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
    target.tvContent8 = null;
    target.tvContent9 = null;
    target.tvContent10 = null;

    // The listener closes over the activity, so removing it releases that reference from the view.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
