/*
 * Connects the activity's header views and fragment container to its fields and sends clicks on
 * the back and right header views to the activity's onClick, with unbind undoing both exactly
 * once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentAdvancedSearchActivity_ViewBinding implements Unbinder {
  private StudentAdvancedSearchActivity target;

  private View headerBackView;

  private View headerRightView;

  @UiThread
  public StudentAdvancedSearchActivity_ViewBinding(StudentAdvancedSearchActivity target) {
    // The one-argument form binds against the window's decor view, so each id is looked up across
    // the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAdvancedSearchActivity_ViewBinding(final StudentAdvancedSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // Repeat clicks are ignored until the debouncing listener re-enables itself; onClick then
    // distinguishes the header views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fcvHome = Utils.findRequiredViewAsType(source, R.id.fcvHome, "field 'fcvHome'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAdvancedSearchActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.fcvHome = null;

    // Detaching the listeners lets the header views drop their references to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
