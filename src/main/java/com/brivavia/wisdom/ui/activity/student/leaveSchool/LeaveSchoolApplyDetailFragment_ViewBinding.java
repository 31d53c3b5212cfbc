/*
 * Binds every view field of LeaveSchoolApplyDetailFragment from its inflated layout, and fails at
 * once if an id is missing or has the wrong type. It routes btnAction2 clicks through a debouncing
 * listener to onClickView. unbind nulls all sixteen fields and detaches that one listener, and may
 * run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolApplyDetailFragment_ViewBinding implements Unbinder {
    private LeaveSchoolApplyDetailFragment target;
    /**
     * Only btnAction2 gets a listener, so only its view must be kept for unbind.
     */
    private View btnAction2View;

    /**
     * The source is the root view inflated in onCreateView and passed to ButterKnife.bind there.
     * There is no window-based constructor, unlike the activity binding.
     */
    public LeaveSchoolApplyDetailFragment_ViewBinding(final LeaveSchoolApplyDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the field name in its message if the id is absent or the view is
        // not a TextView.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
        target.tvHandoverType = Utils.findRequiredViewAsType(source, R.id.tvHandoverType, "field 'tvHandoverType'", TextView.class);
        target.tvHandoverState = Utils.findRequiredViewAsType(source, R.id.tvHandoverState, "field 'tvHandoverState'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvPersonContactNumber = Utils.findRequiredViewAsType(source, R.id.tvPersonContactNumber, "field 'tvPersonContactNumber'", TextView.class);
        target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
        target.tvCounsellorNumber = Utils.findRequiredViewAsType(source, R.id.tvCounsellorNumber, "field 'tvCounsellorNumber'", TextView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // Looks up btnAction2 as a plain View first, so the same instance can be cast for the
        // field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        // Repeated taps in quick succession are suppressed here before onClickView runs its own
        // ToolUtils.isFastClickAction check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolApplyDetailFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to a view tree that has been
        // discarded.
        target.tvPersonName = null;
        target.tvTerm = null;
        target.tvHandoverType = null;
        target.tvHandoverState = null;
        target.tvApplyTime = null;
        target.tvGender = null;
        target.tvAcademic = null;
        target.tvIdCardNo = null;
        target.tvClassName = null;
        target.tvStudentNo = null;
        target.tvPersonContactNumber = null;
        target.tvCounsellor = null;
        target.tvCounsellorNumber = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listener drops the button's reference back to the fragment.
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
    }
}
