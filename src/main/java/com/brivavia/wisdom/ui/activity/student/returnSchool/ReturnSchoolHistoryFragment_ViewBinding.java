/*
 * Binds the history fragment's search field, search button, list and loading view from its root
 * view, on top of the fields the base business fragment binding sets, and clears them again on
 * unbind.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ReturnSchoolHistoryFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private ReturnSchoolHistoryFragment target;

  public ReturnSchoolHistoryFragment_ViewBinding(ReturnSchoolHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, so the layout must hold all four views.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    ReturnSchoolHistoryFragment target = this.target;
    // A second unbind throws; this class clears its own four fields and then lets the base binding
    // clear its share.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
