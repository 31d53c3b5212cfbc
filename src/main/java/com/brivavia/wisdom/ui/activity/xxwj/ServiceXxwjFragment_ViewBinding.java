package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceXxwjFragment_ViewBinding implements Unbinder {
  private ServiceXxwjFragment target;

  /**
   * Each required lookup throws if the layout lacks the id, naming the field in the message.
   */
  public ServiceXxwjFragment_ViewBinding(ServiceXxwjFragment target, View source) {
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
    ServiceXxwjFragment target = this.target;
    // A second unbind is rejected, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and its view fields lets the fragment's old views be collected after
    // unbinding.
    this.target = null;

    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerview = null;
  }
}
