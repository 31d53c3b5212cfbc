/*
 * Binds the tv1 TextView of a FileUNameAdapter row and clears it again in unbind, which throws if
 * it is called twice.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class FileUNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileUNameAdapter.ViewHolder target;

  public FileUNameAdapter$ViewHolder_ViewBinding(FileUNameAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout has no TextView with id tv1.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    FileUNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
