/*
 * Connects ProjectManagerSystemActivity's annotated fields and click handler to views in its
 * layout, and undoes that connection in unbind. The constructor looks each id up under a root view
 * and stores the result in the activity's fields. It also attaches debouncing listeners that
 * forward header_back and header_right clicks to the activity's onClick. The two clickable views
 * are kept here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.brivavia.wisdom.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ProjectManagerSystemActivity_ViewBinding implements Unbinder {
  private ProjectManagerSystemActivity target;

  private View headerBackView;

  private View headerRightView;

  public ProjectManagerSystemActivity_ViewBinding(ProjectManagerSystemActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectManagerSystemActivity_ViewBinding(final ProjectManagerSystemActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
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
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseKingRv = Utils.findRequiredViewAsType(source, R.id.base_king_rv, "field 'baseKingRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectManagerSystemActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.baseTitleTv = null;
    target.baseKingRv = null;

    // Detaching the listeners drops the anonymous classes, which hold a reference to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
