/*
 * Wires AboutOldActivity's four views from a root view by id and type, and gives the back view a
 * debounced listener that calls onViewClicked. A missing or mistyped view makes construction fail.
 * unbind clears the fields and the listener and can run only once.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AboutOldActivity_ViewBinding implements Unbinder {
  private AboutOldActivity target;

  private View viewHeaderBack;

  /**
   * Uses the decor view as root, so the layout must already be set.
   */
  public AboutOldActivity_ViewBinding(AboutOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutOldActivity_ViewBinding(final AboutOldActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched once, then cast for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // Stored so the listener can still be removed after the field is nulled.
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutOldActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.aboutVersion = null;

    // Removing the listener drops the last reference this binding holds to the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}
