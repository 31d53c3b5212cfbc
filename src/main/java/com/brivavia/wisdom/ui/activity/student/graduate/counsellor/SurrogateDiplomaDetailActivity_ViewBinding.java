/*
 * Connects SurrogateDiplomaDetailActivity to its layout: each view is looked up by ID under the
 * given root and cast into the matching activity field, and a missing view fails with the quoted
 * field name. The header back view and btnAction also get a DebouncingOnClickListener that
 * forwards to onClickView. Both views are kept in fields so unbind can remove those listeners
 * later. unbind nulls every field it set, and a second call throws because target is already
 * cleared.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SurrogateDiplomaDetailActivity_ViewBinding implements Unbinder {
  private SurrogateDiplomaDetailActivity target;

  private View view7f0903ab;

  private View view7f090142;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public SurrogateDiplomaDetailActivity_ViewBinding(SurrogateDiplomaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurrogateDiplomaDetailActivity_ViewBinding(final SurrogateDiplomaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickView'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SurrogateDiplomaDetailActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes any repeat call fail straight
    // away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.recyclerView = null;
    target.btnAction = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
  }
}
