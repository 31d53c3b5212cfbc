/*
 * Assigns AddressFragment's search field and list view from views found by ID in the inflated
 * layout, and clears both fields on unbind.
 */
package com.brivavia.wisdom.ui.fragment.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  public AddressFragment_ViewBinding(AddressFragment target, View source) {
    this.target = target;

    target.addressSearchEt = Utils.findRequiredViewAsType(source, R.id.address_search_et, "field 'addressSearchEt'", TextView.class);
    target.addressLv = Utils.findRequiredViewAsType(source, R.id.address_lv, "field 'addressLv'", ListView.class);
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // Unbinding works only once: target is nulled here, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressSearchEt = null;
    target.addressLv = null;
  }
}
