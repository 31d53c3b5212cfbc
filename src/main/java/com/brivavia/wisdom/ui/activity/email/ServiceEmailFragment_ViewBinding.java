/*
 * Connects ServiceEmailFragment's view fields to views found in an inflated layout, and clears
 * those fields again later. The constructor must run on the UI thread before the fragment uses its
 * views. Calling unbind releases the views, and it can be called only once.
 */
package com.brivavia.wisdom.ui.activity.email;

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
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceEmailFragment_ViewBinding implements Unbinder {
  private ServiceEmailFragment target;

  @UiThread
  public ServiceEmailFragment_ViewBinding(ServiceEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout ids and field types must match.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEmailFragment target = this.target;
    // A second unbind call throws, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerview = null;
  }
}
