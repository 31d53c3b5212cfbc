/*
 * Binds the six row views of a LeaveAdapter.ViewHolder and releases them again. The constructor
 * looks each view up by id in the inflated row and casts it to the expected type. unbind nulls the
 * same fields and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveAdapter.ViewHolder target;

  public LeaveAdapter$ViewHolder_ViewBinding(LeaveAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row, and its error message
    // names the field given as the third argument.
    target.textAddtime = Utils.findRequiredViewAsType(source, R.id.text_addtime, "field 'textAddtime'", TextView.class);
    target.textAdduser = Utils.findRequiredViewAsType(source, R.id.text_adduser, "field 'textAdduser'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textSj = Utils.findRequiredViewAsType(source, R.id.text_sj, "field 'textSj'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind on the same binding reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAddtime = null;
    target.textAdduser = null;
    target.textContent = null;
    target.textSj = null;
    target.tvProgress = null;
    target.lin = null;
  }
}
