/*
 * Binds the activity's annotated view fields and sends clicks on the back and edit header views to
 * its onClick. The constructor looks up each required view in the source view, and a lookup fails
 * with the quoted field description if the view is missing or of the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears every field and listener,
 * and calling it again throws.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WorkBenchServiceShowActivity_ViewBinding implements Unbinder {
  private WorkBenchServiceShowActivity target;

  private View view7f0903ab;

  private View view7f0903ad;

  public WorkBenchServiceShowActivity_ViewBinding(WorkBenchServiceShowActivity target) {
    // Uses the window's decor view as the source, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public WorkBenchServiceShowActivity_ViewBinding(final WorkBenchServiceShowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // Forwards the click to the activity's onClick, which decides what to do from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
    target.llNoFavoriteService = Utils.findRequiredViewAsType(source, R.id.llNoFavoriteService, "field 'llNoFavoriteService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkBenchServiceShowActivity target = this.target;
    // The cleared target marks a completed unbind, so a second call fails instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.workbenchKingRv = null;
    target.llNoFavoriteService = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listeners.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
