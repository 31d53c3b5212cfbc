/*
 * Connects NewsSearchActivity to its layout: the back view, search field, result list and no-data
 * view are stored in the activity's fields. Taps on the back view and on the no-data view both go
 * to onClick, which tells them apart by ID. unbind clears the four fields and both listeners and
 * may run only once.
 */
package com.brivavia.wisdom.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  private View headerBackClick;

  private View noDataClick;

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast; a missing or
    // mistyped view throws with the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClick = view;
    // The debouncing listener drops repeat taps until the pending one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerSearchEt = Utils.findRequiredViewAsType(source, R.id.header_search_et, "field 'headerSearchEt'", EditText.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'detailNoData' and method 'onClick'");
    target.detailNoData = Utils.castView(view, R.id.no_data, "field 'detailNoData'", TextView.class);
    noDataClick = view;
    // This goes to the same onClick as the back view, where this ID causes no action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerSearchEt = null;
    target.listRv = null;
    target.detailNoData = null;

    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
    // Both listeners are removed so the views stop calling into the activity.
    noDataClick.setOnClickListener(null);
    noDataClick = null;
  }
}
