/*
 * Binds five views of the message layout to MessageFragment fields by resource ID and clears them
 * again in unbind. Each lookup throws if the view is missing or of another type, so a layout
 * mismatch fails at bind time. unbind may run only once: after it the target reference is null,
 * and a further call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.messageMi = Utils.findRequiredViewAsType(source, R.id.message_mi, "field 'messageMi'", MagicIndicator.class);
    target.messageVg = Utils.findRequiredViewAsType(source, R.id.message_vg, "field 'messageVg'", ViewPager.class);
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.headRightIc = Utils.findRequiredViewAsType(source, R.id.head_right_ic, "field 'headRightIc'", ImageView.class);
    target.headQrIc = Utils.findRequiredViewAsType(source, R.id.head_qr_ic, "field 'headQrIc'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // The guard runs before anything is cleared, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageMi = null;
    target.messageVg = null;
    target.headTitleTv = null;
    target.headRightIc = null;
    target.headQrIc = null;
  }
}
