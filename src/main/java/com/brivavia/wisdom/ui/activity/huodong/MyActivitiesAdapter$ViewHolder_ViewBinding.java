/*
 * ButterKnife binding for a row holder of MyActivitiesAdapter: it assigns the five row TextViews
 * by id, and unbind clears them.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MyActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyActivitiesAdapter.ViewHolder target;

  /**
   * Each view is required; a missing id or wrong type throws with the field name in the message.
   */
  @UiThread
  public MyActivitiesAdapter$ViewHolder_ViewBinding(MyActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.joinTime = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'joinTime'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textSite = Utils.findRequiredViewAsType(source, R.id.text_site, "field 'textSite'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_canjia, "field 'tvJoin'", TextView.class);
  }

  /**
   * A second call throws, since target is cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyActivitiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinTime = null;
    target.textTime = null;
    target.textSite = null;
    target.textTitle = null;
    target.tvJoin = null;
  }
}
