/*
 * Binds the tab strip and the view pager of LeaderConferenceCountListFragment to its fields by id,
 * and clears them in unbind. Each lookup throws if the view is missing or has the wrong type. No
 * click listeners are set, so unbind only nulls the two fields, and calling it a second time
 * throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaderConferenceCountListFragment_ViewBinding implements Unbinder {
  private LeaderConferenceCountListFragment target;

  @UiThread
  public LeaderConferenceCountListFragment_ViewBinding(LeaderConferenceCountListFragment target,
      View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderConferenceCountListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.baseVg = null;
  }
}
