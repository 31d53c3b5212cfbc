/*
 * Attaches the fragment's search field and recycler view by id after the base class binds its own
 * views, and clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;

public class DefaultExamineFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private DefaultExamineFragment target;

  public DefaultExamineFragment_ViewBinding(DefaultExamineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    DefaultExamineFragment target = this.target;
    // Unbinding twice throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerview = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
