/*
 * Binds AddVisitPersonDialog's name field and image tile to views in the inflated dialog layout
 * and nulls them on unbind.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddVisitPersonDialog_ViewBinding implements Unbinder {
    private AddVisitPersonDialog target;

    @UiThread
    public AddVisitPersonDialog_ViewBinding(AddVisitPersonDialog target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the quoted field
        // description in the message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVisitPersonDialog target = this.target;
        // Unbind may be called only once; after target is nulled, a repeat call throws rather than
        // touching the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.ivImage = null;
    }
}
