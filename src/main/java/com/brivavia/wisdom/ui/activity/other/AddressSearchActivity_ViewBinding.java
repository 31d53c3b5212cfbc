/*
 * Connects AddressSearchActivity to its layout: it looks up the search field, the list and the
 * no-data view by ID, stores them in the activity's fields, and routes taps on the back button to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.brivavia.wisdom.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  private View headerBackClick;

  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.headerSearchEt = Utils.findRequiredViewAsType(source, R.id.header_search_et, "field 'headerSearchEt'", EditText.class);
    target.addressLv = Utils.findRequiredViewAsType(source, R.id.address_search_lv, "field 'addressLv'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackClick = view;
    // The debouncing listener drops further taps until the current one is handled, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSearchActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSearchEt = null;
    target.addressLv = null;
    target.noData = null;

    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
  }
}
