/*
 * Connects a StudentUserInfoActivity to its layout. The constructor finds the list, the header
 * title and the right header text by id and stores them in the activity's fields. It also sends
 * debounced clicks on the right header and on the back header to the activity's single
 * onViewClicked(View), which has to tell them apart by view. The one-argument form searches the
 * activity window's decor view. unbind() clears the three fields and both listeners, and a second
 * call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentUserInfoActivity_ViewBinding implements Unbinder {
  private StudentUserInfoActivity target;

  private View viewHeaderRight;

  /**
   * The back header has no field in the activity, so this reference is the only way unbind() can
   * reach its listener.
   */
  private View viewHeaderBack;

  @UiThread
  public StudentUserInfoActivity_ViewBinding(StudentUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentUserInfoActivity_ViewBinding(final StudentUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the error text names both uses
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headRight' and method 'onViewClicked'");
    target.headRight = Utils.castView(view, R.id.header_right, "field 'headRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headRight = null;
    target.headTitle = null;

    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
