/*
 * Binds the four @BindView fields of LeaveSchoolHistoryFragment on top of the base class's
 * bindings. The constructor lets the superclass bind first, then fills editText, search,
 * recyclerview and loadView, each of which is required. unbind clears these fields and then
 * delegates to super.unbind. A second call throws IllegalStateException because target is already
 * null.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class LeaveSchoolHistoryFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  /**
   * Separate from whatever the superclass keeps. It is used only to detect a repeated unbind and
   * to null this class's fields.
   */
  private LeaveSchoolHistoryFragment target;

  public LeaveSchoolHistoryFragment_ViewBinding(LeaveSchoolHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // Superclass cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
