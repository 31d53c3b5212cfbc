/*
 * Finds the four views of LeaveOuterListFragment by id in the given source view, checking each
 * one's type, and assigns them to its fields after the superclass binds its own. unbind clears
 * these fields and then calls the superclass's unbind.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class LeaveOuterListFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private LeaveOuterListFragment target;

  public LeaveOuterListFragment_ViewBinding(LeaveOuterListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    LeaveOuterListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
