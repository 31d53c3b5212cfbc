/*
 * Fills the three view fields of ATTShowAdapter.ViewHolder by looking up ids in a row view, and
 * nulls them again on unbind.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ATTShowAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ATTShowAdapter.ViewHolder target;

    public ATTShowAdapter$ViewHolder_ViewBinding(ATTShowAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.mailDetailsFileImg = Utils.findRequiredViewAsType(source, R.id.item_file_type_iv, "field 'mailDetailsFileImg'", ImageView.class);
        target.mailDetailsFile = Utils.findRequiredViewAsType(source, R.id.item_file_name_tv, "field 'mailDetailsFile'", TextView.class);
        target.mailFile = Utils.findRequiredViewAsType(source, R.id.item_file_rl, "field 'mailFile'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ATTShowAdapter.ViewHolder target = this.target;
        // Clearing target below makes a second unbind throw here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mailDetailsFileImg = null;
        target.mailDetailsFile = null;
        target.mailFile = null;
    }
}
