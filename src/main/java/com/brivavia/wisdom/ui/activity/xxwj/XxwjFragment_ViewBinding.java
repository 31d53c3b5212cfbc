/*
 * Binds XxwjFragment's view fields, including its XRecyclerView, from the inflated layout, and
 * nulls them again in unbind. Each lookup fails with an exception naming the field when its view
 * is missing or of another type. unbind works once, then throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class XxwjFragment_ViewBinding implements Unbinder {
  private XxwjFragment target;

  /**
   * The quoted string names the field so a missing or mistyped view reports which binding failed.
   */
  @UiThread
  public XxwjFragment_ViewBinding(XxwjFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared first, so a second unbind finds null and throws.
    XxwjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.recyclerview = null;
  }
}
