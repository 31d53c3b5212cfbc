package com.brivavia.wisdom.ui.activity.zylt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Binds one report-meeting row of item_qjlist to its holder.
 */
public class BghAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BghAdapter.ViewHolder target;

  public BghAdapter$ViewHolder_ViewBinding(BghAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textAddtime = Utils.findRequiredViewAsType(source, R.id.text_addtime, "field 'textAddtime'", TextView.class);
    target.textAdduser = Utils.findRequiredViewAsType(source, R.id.text_adduser, "field 'textAdduser'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textSj = Utils.findRequiredViewAsType(source, R.id.text_sj, "field 'textSj'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvAdduser = Utils.findRequiredViewAsType(source, R.id.tv_adduser, "field 'tvAdduser'", TextView.class);
  }

  @Override
  public void unbind() {
    BghAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAddtime = null;
    target.textAdduser = null;
    target.textContent = null;
    target.textSj = null;
    target.tvProgress = null;
    target.lin = null;
    target.tvAdduser = null;
  }
}
