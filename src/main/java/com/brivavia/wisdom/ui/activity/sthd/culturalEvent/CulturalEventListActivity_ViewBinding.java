/*
 * Connects the activity's eight view fields to the layout and routes clicks on the back and right
 * header views to the activity's single onClick method. The one-argument constructor binds against
 * the window's decor view, and the two-argument form does the lookups. The two clickable views are
 * kept in fields so unbind can detach their listeners along with clearing every bound field.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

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

public class CulturalEventListActivity_ViewBinding implements Unbinder {
  private CulturalEventListActivity target;

  private View headerBackView;

  private View headerRightView;

  public CulturalEventListActivity_ViewBinding(CulturalEventListActivity target) {
    // Uses the whole window as the search root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or the view has another type, so the layout
   * must contain every id used here.
   */
  public CulturalEventListActivity_ViewBinding(final CulturalEventListActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and onClick, since this view serves both.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // Kept so unbind can remove the listener later.
    headerBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first is
    // handled; onClick then tells the buttons apart by view id.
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
    // Same routing as the back view; onClick's switch sends this id to the add-screen branch.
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
    CulturalEventListActivity target = this.target;
    // A second unbind fails fast, because target is set to null on the first call.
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

    // Detaching the listeners removes the inner classes' hold on the activity, so the views no
    // longer keep it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
