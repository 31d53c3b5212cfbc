/*
 * Binds WorkApproveFragment's four own views on top of the bindings that
 * BaseNewBusinessFragment_ViewBinding makes for the base class. The constructor lets the
 * superclass bind first. unbind clears this class's fields before delegating, so each level
 * handles only its own fields.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class WorkApproveFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {
  private WorkApproveFragment target;

  @UiThread
  public WorkApproveFragment_ViewBinding(WorkApproveFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    WorkApproveFragment target = this.target;
    // This check runs before super.unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
