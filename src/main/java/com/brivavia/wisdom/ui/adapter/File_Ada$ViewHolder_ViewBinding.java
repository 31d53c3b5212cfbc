/*
 * Fills the four view fields of a File_Ada.ViewHolder from a row view by id and type, and clears
 * them again on unbind.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class File_Ada$ViewHolder_ViewBinding implements Unbinder {
  private File_Ada.ViewHolder target;

  public File_Ada$ViewHolder_ViewBinding(File_Ada.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_file_type_iv, "field 'img'", ImageView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.item_file_name_tv, "field 'file'", TextView.class);
    target.fileDelete = Utils.findRequiredViewAsType(source, R.id.item_file_delete_iv, "field 'fileDelete'", ImageView.class);
    target.mailFile = Utils.findRequiredViewAsType(source, R.id.item_file_rl, "field 'mailFile'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    File_Ada.ViewHolder target = this.target;
    // A second unbind throws, since the first sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.file = null;
    target.fileDelete = null;
    target.mailFile = null;
  }
}
