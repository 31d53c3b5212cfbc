/*
 * Binds the views of a LeaveTypeListActivity layout to the activity's fields and sends clicks on
 * the header back and right views to its onClick, following ButterKnife's Unbinder contract. The
 * constructor finds, casts and assigns each required view, and keeps the two clickable views so
 * that unbind can detach their listeners later. unbind clears every field it set, and a second
 * call throws.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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

public class LeaveTypeListActivity_ViewBinding implements Unbinder {
  private LeaveTypeListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the header_back view.
   */
  private View view7f090377;

  /**
   * Kept only so unbind can remove the click listener set on the header_right view.
   */
  private View view7f090379;

  public LeaveTypeListActivity_ViewBinding(LeaveTypeListActivity target) {
    // Searches from the window's decor view, so every bound id must be inside the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveTypeListActivity_ViewBinding(final LeaveTypeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    // A debouncing listener ignores a second tap that comes before the next frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    LeaveTypeListActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that are
    // already released.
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

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
