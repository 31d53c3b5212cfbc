/*
 * Assigns BaseNewBusinessFragment's four view fields from views found by id in its layout, and
 * clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BaseNewBusinessFragment_ViewBinding implements Unbinder {
  private BaseNewBusinessFragment target;

  @UiThread
  public BaseNewBusinessFragment_ViewBinding(BaseNewBusinessFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from source, or of another type, fails here with an
    // exception naming the field.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewBusinessFragment target = this.target;
    // A second unbind throws rather than doing nothing; clearing target before the fields is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.search = null;
    target.btSearch = null;
    target.lin = null;
    target.editText = null;
  }
}
