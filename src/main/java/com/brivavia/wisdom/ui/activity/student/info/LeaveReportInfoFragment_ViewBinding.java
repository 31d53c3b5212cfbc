/*
 * Binds the fragment's tvSubmitCount and tvTimeCount from its root view in the constructor and
 * sets them back to null in unbind, following ButterKnife's Unbinder contract.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveReportInfoFragment_ViewBinding implements Unbinder {
    private LeaveReportInfoFragment target;

    @UiThread
    public LeaveReportInfoFragment_ViewBinding(LeaveReportInfoFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted field name goes
        // into that error.
        target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tvSubmitCount, "field 'tvSubmitCount'", TextView.class);
        target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveReportInfoFragment target = this.target;
        // A second unbind finds target null and throws, so bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubmitCount = null;
        target.tvTimeCount = null;
    }
}
