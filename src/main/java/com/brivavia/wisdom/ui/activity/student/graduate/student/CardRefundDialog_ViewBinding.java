/*
 * Connects CardRefundDialog's annotated view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each of the eight ids under the source view and fails,
 * naming the field in the message, if a view is missing or has the wrong type. unbind sets the
 * fields back to null.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class CardRefundDialog_ViewBinding implements Unbinder {
  private CardRefundDialog target;

  @UiThread
  public CardRefundDialog_ViewBinding(CardRefundDialog target, View source) {
    this.target = target;

    target.tcvSelect = Utils.findRequiredViewAsType(source, R.id.tcvSelect, "field 'tcvSelect'", TabControlView.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.llInputContent, "field 'llInputContent'", LinearLayout.class);
    target.etTextFirst = Utils.findRequiredViewAsType(source, R.id.etTextFirst, "field 'etTextFirst'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.etCardId, "field 'etCardId'", EditText.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardRefundDialog target = this.target;
    // target is cleared first, so a second call finds null and throws instead of touching the
    // dialog twice; after that, every bound field is nulled so the dialog no longer holds these
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tcvSelect = null;
    target.llInputContent = null;
    target.etTextFirst = null;
    target.etCardId = null;
    target.tvContent3 = null;
    target.ivClose = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
  }
}
