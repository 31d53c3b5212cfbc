/*
 * Looks up the back header, title and ScrollWebView by id under the given root and stores them on
 * ArchivesDetailActivity, with no click handling. unbind() nulls those fields and throws if called
 * twice.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ScrollWebView;

public class ArchivesDetailActivity_ViewBinding implements Unbinder {
  private ArchivesDetailActivity target;

  public ArchivesDetailActivity_ViewBinding(ArchivesDetailActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArchivesDetailActivity_ViewBinding(ArchivesDetailActivity target, View source) {
    this.target = target;

    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ScrollWebView.class);
  }

  @Override
  public void unbind() {
    ArchivesDetailActivity target = this.target;
    // target is nulled first so any later unbind() call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.web = null;
  }
}
