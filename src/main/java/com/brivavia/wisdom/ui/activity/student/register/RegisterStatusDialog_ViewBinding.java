/*
 * Finds RegisterStatusDialog's close icon and four action rows by id under a given root view,
 * casts them, and stores them in the dialog's fields. It attaches no listeners, because the dialog
 * sets its own in onCreateDialog. unbind nulls the five fields once and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterStatusDialog_ViewBinding implements Unbinder {
    /**
     * A null target marks that unbind has already run.
     */
    private RegisterStatusDialog target;


    public RegisterStatusDialog_ViewBinding(RegisterStatusDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of a different class, throws an error
        // naming the quoted field.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.llAction1 = Utils.findRequiredViewAsType(source, R.id.llAction1, "field 'llAction1'", LinearLayout.class);
        target.llAction2 = Utils.findRequiredViewAsType(source, R.id.llAction2, "field 'llAction2'", LinearLayout.class);
        target.llAction3 = Utils.findRequiredViewAsType(source, R.id.llAction3, "field 'llAction3'", LinearLayout.class);
        target.llAction4 = Utils.findRequiredViewAsType(source, R.id.llAction4, "field 'llAction4'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegisterStatusDialog target = this.target;
        // This guard makes a second unbind fail loudly instead of silently clearing fields that
        // are already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.llAction1 = null;
        target.llAction2 = null;
        target.llAction3 = null;
        target.llAction4 = null;
    }
}
