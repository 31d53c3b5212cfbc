/*
 * Binder that fills the fragment's two RecyclerView fields from its inflated view and clears them
 * again on unbind.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenShopFoodListFragment_ViewBinding implements Unbinder {
  private CanteenShopFoodListFragment target;

  public CanteenShopFoodListFragment_ViewBinding(CanteenShopFoodListFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or is not a RecyclerView.
    target.recyclerViewCatalog = Utils.findRequiredViewAsType(source, R.id.recyclerViewCatalog, "field 'recyclerViewCatalog'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanteenShopFoodListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCatalog = null;
    target.recyclerViewContent = null;
  }
}
