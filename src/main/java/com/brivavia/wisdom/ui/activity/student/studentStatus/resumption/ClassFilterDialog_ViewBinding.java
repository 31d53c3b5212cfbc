/*
 * Looks up the five views that ClassFilterDialog uses inside its inflated dialog layout and stores
 * them in its fields; unbind clears them again and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassFilterDialog_ViewBinding implements Unbinder {
  private ClassFilterDialog target;

  /**
   * source is the view inflated in onCreateDialog. Each id must be present in it, or the lookup
   * throws an exception naming the field.
   */
  public ClassFilterDialog_ViewBinding(ClassFilterDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearchEdit = Utils.findRequiredViewAsType(source, R.id.etSearchEdit, "field 'etSearchEdit'", EditText.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassFilterDialog target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearchEdit = null;
    target.bt_search = null;
    target.bt1 = null;
    target.recyclerView = null;
  }
}
