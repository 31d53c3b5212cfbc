/*
 * Connects SignatureShowActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view under the given root, casts it to the field's type, and
 * assigns it to the activity. The back and right header views get debounced listeners that forward
 * to the activity's onClick. unbind clears those fields and listeners, and calling it a second
 * time throws.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.sign.SignView;

/**
 * Holds the target and the two clickable views so unbind can detach their listeners later.
 */
public class SignatureShowActivity_ViewBinding implements Unbinder {
  private SignatureShowActivity target;

  private View headerBackView;

  private View headerRightView;

  /**
   * Uses the window's decor view as the root when searching for views.
   */
  public SignatureShowActivity_ViewBinding(SignatureShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureShowActivity_ViewBinding(final SignatureShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into the error
    // message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener ignores repeat clicks in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
  }

  @Override
  public void unbind() {
    SignatureShowActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately, instead of acting on
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.signView = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous listeners.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
