/*
 * Connects XxwjFragment1's @BindView fields to the views in its layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type. A missing or wrongly
 * typed view fails with an exception naming the field. unbind can succeed only once: it drops the
 * target reference and nulls every bound field, and a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class XxwjFragment1_ViewBinding implements Unbinder {
  private XxwjFragment1 target;

  @UiThread
  public XxwjFragment1_ViewBinding(XxwjFragment1 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so a repeat call finds null
    // and throws.
    XxwjFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
  }
}
