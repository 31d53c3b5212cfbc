/*
 * Fills the indicator and pager fields of AcademicConferenceCountListFragment from its inflated
 * view by id, and nulls them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AcademicConferenceCountListFragment_ViewBinding implements Unbinder {
  private AcademicConferenceCountListFragment target;

  @UiThread
  public AcademicConferenceCountListFragment_ViewBinding(AcademicConferenceCountListFragment target,
      View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    AcademicConferenceCountListFragment target = this.target;
    // A second unbind call fails here, because the first call has already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.baseVg = null;
  }
}
