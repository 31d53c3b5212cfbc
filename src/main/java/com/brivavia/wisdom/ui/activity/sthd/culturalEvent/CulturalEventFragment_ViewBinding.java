/*
 * Wires the fragment's four view fields to the inflated layout on construction and clears them on
 * unbind, after letting the base binding handle its own fields first.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class CulturalEventFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private CulturalEventFragment target;

  /**
   * Each lookup throws if its id is missing from source or has another view type, so the layout
   * must contain all four.
   */
  public CulturalEventFragment_ViewBinding(CulturalEventFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    CulturalEventFragment target = this.target;
    // A second unbind is rejected, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // Base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
