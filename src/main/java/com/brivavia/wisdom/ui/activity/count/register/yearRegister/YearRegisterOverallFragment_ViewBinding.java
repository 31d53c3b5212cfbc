/*
 * Binds YearRegisterOverallFragment's filter icon, five RecyclerViews, the top selection row and
 * its term text from the inflated layout into the fragment's fields. Both the filter icon and the
 * top selection row send clicks through a debouncing listener to the fragment's single onClick.
 * unbind nulls every field and detaches both listeners, and it throws if the bindings were already
 * released.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YearRegisterOverallFragment_ViewBinding implements Unbinder {
  private YearRegisterOverallFragment target;

  private View ivFilterView;

  /**
   * Kept with ivFilterView so unbind can detach the listener of each clickable view.
   */
  private View rlTopSelectView;

  public YearRegisterOverallFragment_ViewBinding(final YearRegisterOverallFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // The row is both a field and a click target, so it is found once, cast to RelativeLayout and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.rlTopSelect, "field 'rlTopSelect' and method 'onClick'");
    target.rlTopSelect = Utils.castView(view, R.id.rlTopSelect, "field 'rlTopSelect'", RelativeLayout.class);
    rlTopSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound after the row so the fragment can show the selected term, and it throws if the layout
    // lacks this TextView.
    target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    YearRegisterOverallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.rlTopSelect = null;
    target.tvTermSelect = null;

    // Both listeners are cleared so neither view keeps a reference to the fragment after unbind.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    rlTopSelectView.setOnClickListener(null);
    rlTopSelectView = null;
  }
}
