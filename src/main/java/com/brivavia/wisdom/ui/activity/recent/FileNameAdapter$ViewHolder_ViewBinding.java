/*
 * Fills a FileNameAdapter.ViewHolder's three views from one list row view and throws when any id
 * is missing; unbind nulls those fields and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class FileNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileNameAdapter.ViewHolder target;

  /**
   * Runs from ButterKnife.bind in the ViewHolder constructor, so each newly inflated row gets its
   * own binding.
   */
  public FileNameAdapter$ViewHolder_ViewBinding(FileNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tvNumber = null;
    target.ivImage = null;
  }
}
