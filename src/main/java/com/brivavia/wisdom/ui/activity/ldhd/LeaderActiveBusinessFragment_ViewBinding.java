/*
 * Connects the fragment's four view fields to views found by id under a given root, and unbind
 * clears them again. Each findRequiredViewAsType call throws, naming the quoted field, when its id
 * is missing or the view has the wrong type, so a layout mismatch fails at bind time.
 */
package com.brivavia.wisdom.ui.activity.ldhd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class LeaderActiveBusinessFragment_ViewBinding implements Unbinder {
  private LeaderActiveBusinessFragment target;

  public LeaderActiveBusinessFragment_ViewBinding(LeaderActiveBusinessFragment target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    LeaderActiveBusinessFragment target = this.target;
    // Unbinding works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views it no longer shows.
    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;
  }
}
