/*
 * Binds ServiceXxzxFragment's six view fields to views found by id in the given root and clears
 * them on unbind. findRequiredViewAsType throws when an id is missing or has the wrong type, so
 * the layout inflated in onCreateView must contain all six ids. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceXxzxFragment_ViewBinding implements Unbinder {
  private ServiceXxzxFragment target;

  @UiThread
  public ServiceXxzxFragment_ViewBinding(ServiceXxzxFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceXxzxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment holds none of them after unbind.
    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerview = null;
  }
}
