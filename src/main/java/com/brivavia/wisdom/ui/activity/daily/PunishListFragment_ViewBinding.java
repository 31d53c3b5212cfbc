/*
 * Binds PunishListFragment's four view fields to views in the inflated layout, on top of the base
 * binding, and clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class PunishListFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private PunishListFragment target;

  @UiThread
  public PunishListFragment_ViewBinding(PunishListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // must contain all four ids with these classes.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    PunishListFragment target = this.target;
    // A second unbind throws because the first one nulled target. The subclass fields are cleared
    // before super.unbind releases the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
