/*
 * Binds MandateActivity's header title and routes taps on header_back and button2 to its onClick
 * through debouncing listeners. unbind clears the title field and detaches both listeners, and it
 * throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MandateActivity_ViewBinding implements Unbinder {
  private MandateActivity target;

  /**
   * These two view fields exist only so that unbind can detach their listeners; the activity
   * itself has no fields for these views.
   */
  private View backView;

  private View submitView;

  public MandateActivity_ViewBinding(MandateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MandateActivity_ViewBinding(final MandateActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // This id has no activity field, so the lookup only requires the view to exist, with no cast.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MandateActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
