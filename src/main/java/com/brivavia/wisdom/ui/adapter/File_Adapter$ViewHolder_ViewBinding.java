/*
 * Connects a file-list row holder to its views. The constructor looks up four views by id in the
 * row and stores each one on the holder, and unbind nulls those fields and drops the holder.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class File_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private File_Adapter.ViewHolder target;

  public File_Adapter$ViewHolder_ViewBinding(File_Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_file_type_iv, "field 'img'", ImageView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.item_file_name_tv, "field 'file'", TextView.class);
    target.fileDelete = Utils.findRequiredViewAsType(source, R.id.item_file_delete_iv, "field 'fileDelete'", ImageView.class);
    target.mailFile = Utils.findRequiredViewAsType(source, R.id.item_file_rl, "field 'mailFile'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    File_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.file = null;
    target.fileDelete = null;
    target.mailFile = null;
  }
}
