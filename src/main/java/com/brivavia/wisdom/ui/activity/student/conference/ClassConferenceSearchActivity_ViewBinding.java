/*
 * Assigns ClassConferenceSearchActivity's annotated view fields from a root view and routes clicks
 * on the header back view to the activity's onClick through a debouncing listener. unbind reverses
 * this by clearing the fields and the click listener, and it can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClassConferenceSearchActivity_ViewBinding implements Unbinder {
  private ClassConferenceSearchActivity target;

  /**
   * Keeps the back view so that unbind can detach its click listener after the activity's fields
   * have been cleared.
   */
  private View view7f0903ab;

  public ClassConferenceSearchActivity_ViewBinding(ClassConferenceSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceSearchActivity_ViewBinding(final ClassConferenceSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the view is missing, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.header_search_et, "field 'editText'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassConferenceSearchActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
