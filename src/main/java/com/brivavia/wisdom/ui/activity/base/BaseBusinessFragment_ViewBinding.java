/*
 * Binds BaseBusinessFragment's four view fields to views found by id in the inflated layout and
 * clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * binding. Each lookup throws, naming the field, if the id is missing or the view has another
 * type.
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

/**
 * @noinspection ReflectionForUnavailableAnnotation, ReflectionForUnavailableAnnotation, ReflectionForUnavailableAnnotation
 */
public class BaseBusinessFragment_ViewBinding implements Unbinder {
  private BaseBusinessFragment target;

  @UiThread
  public BaseBusinessFragment_ViewBinding(BaseBusinessFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBusinessFragment target = this.target;
    // Unbinding a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.btSearch = null;
    target.lin = null;
    target.editText = null;
  }
}
