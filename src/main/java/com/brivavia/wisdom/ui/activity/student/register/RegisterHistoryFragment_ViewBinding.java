/*
 * Binds RegisterHistoryFragment's own four views after BaseBusinessFragment_ViewBinding has bound
 * the inherited ones. unbind() clears them and then delegates to the base unbind. Each lookup
 * throws if its id is missing from source.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class RegisterHistoryFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private RegisterHistoryFragment target;

  public RegisterHistoryFragment_ViewBinding(RegisterHistoryFragment target, View source) {
    // The base binding runs first, so its fields are bound before these.
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    RegisterHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // The base fields are cleared last. A second unbind throws before it gets here.
    super.unbind();
  }
}
