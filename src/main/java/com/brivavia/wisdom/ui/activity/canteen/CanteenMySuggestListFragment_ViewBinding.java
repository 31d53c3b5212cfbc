/*
 * Binds CanteenMySuggestListFragment's views for ButterKnife. The constructor looks up each view
 * by id in the inflated root and assigns it to the fragment's field. It also attaches debouncing
 * click listeners to llBack and llLocation that forward to the fragment's onClick. unbind nulls
 * every field and detaches those two listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CanteenMySuggestListFragment_ViewBinding implements Unbinder {
  private CanteenMySuggestListFragment target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View llBackView;

  private View llLocationView;

  public CanteenMySuggestListFragment_ViewBinding(final CanteenMySuggestListFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names both the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncer drops a click that arrives before the previous click's reset has
    // run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looks up and casts in one step, failing with the field name if the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CanteenMySuggestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.llBack = null;
    target.ivBack = null;
    target.tvListTitle = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llSearch = null;
    target.etSearch = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
