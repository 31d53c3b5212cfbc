/*
 * Binds the four views of one FileQjAdapter row to its ViewHolder fields in the constructor and
 * nulls them again in unbind. The holder is kept in a field only so that unbind can reach it.
 * unbind may run only once: a second call finds the target cleared and throws.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife binding for FileQjAdapter.ViewHolder. Each lookup throws if the layout lacks
 * the id or the view has another type.
 */
public class FileQjAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so it also works as the already-unbound flag.
     */
    private FileQjAdapter.ViewHolder target;

    @UiThread
    public FileQjAdapter$ViewHolder_ViewBinding(FileQjAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error message when the id is missing or the view
        // has the wrong type.
        target.img = Utils.findRequiredViewAsType(source, R.id.item_file_type_iv, "field 'img'", ImageView.class);
        target.file = Utils.findRequiredViewAsType(source, R.id.item_file_name_tv, "field 'file'", TextView.class);
        target.fileDelete = Utils.findRequiredViewAsType(source, R.id.item_file_delete_iv, "field 'fileDelete'", ImageView.class);
        target.mailFile = Utils.findRequiredViewAsType(source, R.id.item_file_rl, "field 'mailFile'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FileQjAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so any later unbind reaches the exception above.
        this.target = null;

        target.img = null;
        target.file = null;
        target.fileDelete = null;
        target.mailFile = null;
    }
}
