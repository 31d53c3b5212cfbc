/*
 * Copies the views of a dialog's layout into the matching fields of a StudentSignStatusDialog, and
 * later clears those fields. The constructor looks up each id under the given source view and
 * assigns the result to the target's field. unbind() drops the stored target and then nulls every
 * field it filled. A binding is meant to be unbound at most once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentSignStatusDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind(). A null value marks this binding as already cleared.
     */
    private StudentSignStatusDialog target;

    /**
     * Every lookup is required. If an id is missing under source, or its view is not of the
     * expected class, the lookup throws, and the message names the field.
     */
    public StudentSignStatusDialog_ViewBinding(StudentSignStatusDialog target, View source) {
        this.target = target;

        target.tvHistorySign = Utils.findRequiredViewAsType(source, R.id.tvHistorySign, "field 'tvHistorySign'", TextView.class);
        target.llMajor = Utils.findRequiredViewAsType(source, R.id.llMajor, "field 'llMajor'", LinearLayout.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.llClassManager = Utils.findRequiredViewAsType(source, R.id.llClassManager, "field 'llClassManager'", LinearLayout.class);
        target.tvClassManager = Utils.findRequiredViewAsType(source, R.id.tvClassManager, "field 'tvClassManager'", TextView.class);
        target.llClassManagerPhone = Utils.findRequiredViewAsType(source, R.id.llClassManagerPhone, "field 'llClassManagerPhone'", LinearLayout.class);
        target.tvClassManagerPhone = Utils.findRequiredViewAsType(source, R.id.tvClassManagerPhone, "field 'tvClassManagerPhone'", TextView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", LinearLayout.class);
        target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tvSignTime, "field 'tvSignTime'", TextView.class);
        target.llStates = Utils.findRequiredViewAsType(source, R.id.llStates, "field 'llStates'", LinearLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvRemarkNote = Utils.findRequiredViewAsType(source, R.id.tvRemarkNote, "field 'tvRemarkNote'", TextView.class);
        target.llLeave = Utils.findRequiredViewAsType(source, R.id.llLeave, "field 'llLeave'", LinearLayout.class);
        target.tvLeaveStart = Utils.findRequiredViewAsType(source, R.id.tvLeaveStart, "field 'tvLeaveStart'", TextView.class);
        target.tvLeaveEnd = Utils.findRequiredViewAsType(source, R.id.tvLeaveEnd, "field 'tvLeaveEnd'", TextView.class);
        target.btnLeave = Utils.findRequiredViewAsType(source, R.id.btnLeave, "field 'btnLeave'", Button.class);
        // This view is bound as a plain View, so it needs no class check.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    }

    @Override
    public void unbind() {
        StudentSignStatusDialog target = this.target;
        // A second call to unbind() throws here, because the first call already set the target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields are nulled, so a later call fails at
        // the null check above rather than running the clearing again.
        this.target = null;

        target.tvHistorySign = null;
        target.llMajor = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.llClassManager = null;
        target.tvClassManager = null;
        target.llClassManagerPhone = null;
        target.tvClassManagerPhone = null;
        target.tvStudentNo = null;
        target.tvName = null;
        target.llSign = null;
        target.tvSignTime = null;
        target.llStates = null;
        target.tvState = null;
        target.tvRemark = null;
        target.tvRemarkNote = null;
        target.llLeave = null;
        target.tvLeaveStart = null;
        target.tvLeaveEnd = null;
        target.btnLeave = null;
        target.viewLine = null;
        target.btnEnsure = null;
    }
}
