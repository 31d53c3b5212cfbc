/*
 * Looks up the five annotated views of DateTimeBottomSheetFragment in its inflated layout, casts
 * each to its declared type and sets them back to null on unbind.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.brivavia.wisdom.R;

public class DateTimeBottomSheetFragment_ViewBinding implements Unbinder {
    private DateTimeBottomSheetFragment target;

    public DateTimeBottomSheetFragment_ViewBinding(DateTimeBottomSheetFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is not in the
        // layout or the view has another type, so the layout must contain all five ids.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
        target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DateWheelLayout.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimeWheelLayout.class);
    }

    @Override
    public void unbind() {
        DateTimeBottomSheetFragment target = this.target;
        // unbind can run only once: the target is cleared before the fields, so a repeated call
        // throws instead of touching the fragment again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvActionBarRight = null;
        target.tvActionBarLeft = null;
        target.datePicker = null;
        target.timePicker = null;
    }
}
