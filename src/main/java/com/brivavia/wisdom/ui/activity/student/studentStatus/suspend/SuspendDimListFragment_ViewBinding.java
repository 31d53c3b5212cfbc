/*
 * Binds the four views that SuspendDimListFragment declares, on top of the views the
 * BaseBusinessFragment_ViewBinding parent binds in the super call.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class SuspendDimListFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private SuspendDimListFragment target;

  public SuspendDimListFragment_ViewBinding(SuspendDimListFragment target, View source) {
    // The parent binds first, so its lookups run before these four.
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SuspendDimListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any field or the parent binding is
    // touched.
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // The parent's unbind runs last, after this class has cleared its own four fields.
    super.unbind();
  }
}
