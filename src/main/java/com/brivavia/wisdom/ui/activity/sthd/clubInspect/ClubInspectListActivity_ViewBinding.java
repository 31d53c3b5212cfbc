/*
 * Connects the list activity's views and its two header click handlers to the activity's fields.
 * The constructor finds each view by id and checks its type. Clicks on the back and add buttons go
 * through DebouncingOnClickListener to target.onClick. Both clickable views are also kept in
 * fields so that unbind can detach their listeners after clearing the activity's references; a
 * second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClubInspectListActivity_ViewBinding implements Unbinder {
  private ClubInspectListActivity target;

  private View headerBackView;

  private View headerRightView;

  public ClubInspectListActivity_ViewBinding(ClubInspectListActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ClubInspectListActivity_ViewBinding(final ClubInspectListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // This view is kept so that unbind can remove its listener.
    headerBackView = view;
    // The debouncing listener filters rapid repeated clicks and passes the view to onClick, where
    // a switch on the id tells the two buttons apart.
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
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClubInspectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.lin = null;

    // The listeners are removed through the views saved at bind time, after the fields are nulled,
    // so these views no longer reach the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
