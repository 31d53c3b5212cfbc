/*
 * Connects a SignetAttachmentAdapter.ViewHolder to its row views. The constructor finds each
 * required view by id and assigns it, cast to its type, into the holder's fields, and unbind sets
 * those fields back to null. unbind can run only once, because it drops the target reference first
 * and a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.adapter.fileList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SignetAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignetAttachmentAdapter.ViewHolder target;

  public SignetAttachmentAdapter$ViewHolder_ViewBinding(SignetAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is only used to word that error.
    target.mailDetailsFileImg = Utils.findRequiredViewAsType(source, R.id.item_file_type_iv, "field 'mailDetailsFileImg'", ImageView.class);
    target.mailDetailsFile = Utils.findRequiredViewAsType(source, R.id.item_file_name_tv, "field 'mailDetailsFile'", TextView.class);
    target.fileDelete = Utils.findRequiredViewAsType(source, R.id.item_file_delete_iv, "field 'fileDelete'", ImageView.class);
    target.mailFile = Utils.findRequiredViewAsType(source, R.id.item_file_rl, "field 'mailFile'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignetAttachmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailDetailsFileImg = null;
    target.mailDetailsFile = null;
    target.fileDelete = null;
    target.mailFile = null;
  }
}
