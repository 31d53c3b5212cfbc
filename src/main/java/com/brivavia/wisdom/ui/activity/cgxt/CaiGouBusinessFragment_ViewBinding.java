/*
 * Butter Knife binder that finds the fragment's four views by id, casts them and assigns them to
 * its fields after the base class binds its own. unbind nulls those fields and then lets the base
 * class release its own bindings.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class CaiGouBusinessFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {
  private CaiGouBusinessFragment target;

  public CaiGouBusinessFragment_ViewBinding(CaiGouBusinessFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
  }

  @Override
  public void unbind() {
    CaiGouBusinessFragment target = this.target;
    // A second unbind call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerview = null;
    target.loadView = null;
    target.search = null;

    super.unbind();
  }
}
