/*
 * Binds the four @BindView fields of ZouDuNewFragment on top of the fields that
 * BaseBusinessFragment_ViewBinding binds. unbind sets this class's fields to null and then
 * delegates to the base binding.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ZouDuNewFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private ZouDuNewFragment target;

  @UiThread
  public ZouDuNewFragment_ViewBinding(ZouDuNewFragment target, View source) {
    // The base binding runs first, so the inherited views are set before this class's views.
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZouDuNewFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
