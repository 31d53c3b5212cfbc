/*
 * Connects the fragment's four view fields to views in source by id, after the base binding has
 * made its own connections. findRequiredViewAsType throws an exception naming the field when a
 * view is missing or has the wrong type. unbind nulls these fields first and then lets the base
 * class clear its own.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class WthdNewFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private WthdNewFragment target;

  @UiThread
  public WthdNewFragment_ViewBinding(WthdNewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    WthdNewFragment target = this.target;
    // A second call to unbind stops here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
