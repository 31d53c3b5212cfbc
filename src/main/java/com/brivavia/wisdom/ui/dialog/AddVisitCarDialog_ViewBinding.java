/*
 * Wires AddVisitCarDialog's two EditText fields to views in the inflated dialog layout and clears
 * them again on unbind.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddVisitCarDialog_ViewBinding implements Unbinder {
    private AddVisitCarDialog target;

    @UiThread
    public AddVisitCarDialog_ViewBinding(AddVisitCarDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // layout or is not an EditText.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPersonCount = Utils.findRequiredViewAsType(source, R.id.etPersonCount, "field 'etPersonCount'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVisitCarDialog target = this.target;
        // Unbind works once: target is nulled here, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPersonCount = null;
    }
}
