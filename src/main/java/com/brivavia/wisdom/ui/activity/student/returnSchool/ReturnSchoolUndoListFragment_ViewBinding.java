/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout, and
 * undoes that connection on unbind. The constructor looks up each required view, assigns the two
 * buttons and the class label, and routes clicks on both buttons and the class-select row through
 * debouncing listeners into target.onClick. unbind clears those fields and listeners and may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class ReturnSchoolUndoListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReturnSchoolUndoListFragment target;

  /**
   * View references are kept so unbind can detach their listeners; the class-select row has no
   * fragment field, so this class holds the only reference to it.
   */
  private View fabLoadMoreView;

  private View fabFirstView;

  private View llClassSelectView;

  public ReturnSchoolUndoListFragment_ViewBinding(final ReturnSchoolUndoListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    fabLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    fabFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    llClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnSchoolUndoListFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabLoadMore = null;
    target.fabFirst = null;
    target.tvClass = null;

    // Removing the listeners stops the views from keeping the fragment reachable through
    // target.onClick.
    fabLoadMoreView.setOnClickListener(null);
    fabLoadMoreView = null;
    fabFirstView.setOnClickListener(null);
    fabFirstView = null;
    llClassSelectView.setOnClickListener(null);
    llClassSelectView = null;
  }
}
