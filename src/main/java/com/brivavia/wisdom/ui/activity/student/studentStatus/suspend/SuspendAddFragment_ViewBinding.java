/*
 * Connects SuspendAddFragment's view fields to its inflated layout and routes clicks on seven
 * views to the fragment's onClick. The constructor walks the layout in one pass: most entries find
 * a view by id and assign it, typed, into a fragment field. llFlowNode, llSelectUser and the
 * submit button get both a field and a click listener. Four more views (the notice text, the two
 * time rows and the file-select button) get only a listener, so this object holds their sole
 * reference. unbind clears every field and listener and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

/**
 * des:学生休学新增
 */
public class SuspendAddFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private SuspendAddFragment target;

    /**
     * One reference per view that received a click listener, so unbind can remove all seven
     * listeners without going back through the fragment.
     */
    private View llFlowNodeClickView;
    private View llSelectUserClickView;
    private View btnApproveClickView;
    private View tvNoticeClickView;
    private View rlStartTimeClickView;
    private View rlEndTimeClickView;
    private View applySelectFileClickView;

    /**
     * The root must be the fragment's inflated view; any id missing from it, or bound to another
     * widget type, throws during construction and names the field or method concerned.
     */
    public SuspendAddFragment_ViewBinding(SuspendAddFragment target, View source) {
        this.target = target;

        View view;
        // Fields are written directly on the fragment, so they cannot be private there.
        target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
        target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
        target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
        target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
        target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
        // findRequiredView followed by castView is the pattern for views that need both a field
        // and a listener: the plain View is kept for the listener and the cast result goes into
        // the field.
        view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
        target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
        llFlowNodeClickView = view;
        // Every listener forwards to the same onClick, which must tell the views apart by id; the
        // debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser' and method 'onClick'");
        target.llSelectUser = Utils.castView(view, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
        llSelectUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tvSelectUser, "field 'tvSelectUser'", TextView.class);
        // Typed as the XUI TabControlView, so a layout that swaps in another widget fails the cast
        // here.
        target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
        target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
        // Both the containing rows and the EditTexts inside them are bound, giving the fragment
        // separate handles on each row and its input.
        target.llGuardianName = Utils.findRequiredViewAsType(source, R.id.llGuardianName, "field 'llGuardianName'", LinearLayout.class);
        target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
        target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
        target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
        target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
        target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        // The field name differs from the layout id apply_accessory_rv; the error message uses the
        // field name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No field exists for this view; the message mentions only the click handler, and the view
        // is reachable only through tvNoticeClickView.
        view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
        tvNoticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The start and end time rows are clickable containers; the texts they show are bound
        // separately to tvStartTime and tvEndTime.
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
        rlStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
        rlEndTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Listener-only binding for the file-select button; the attachment list itself is bound
        // above as recyclerView.
        view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
        applySelectFileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SuspendAddFragment target = this.target;
        // A second call fails here rather than acting on a null fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's fields are null, so code that runs after unbind and touches
        // them fails with a NullPointerException.
        target.tvProposerTitle = null;
        target.base_proposer_tv = null;
        target.tvApplyDepartmentTitle = null;
        target.base_apply_department_tv = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvIdCard = null;
        target.tvDepartment = null;
        target.tvClass = null;
        target.tvStudentNo = null;
        target.tvCounsellor = null;
        target.tvSchoolingLength = null;
        target.llFlowNode = null;
        target.tvFlowNode = null;
        target.llSelectUser = null;
        target.tvSelectUser = null;
        target.tcvGuardianSelect = null;
        target.etHomeLocation = null;
        target.llGuardianName = null;
        target.etGuardianName = null;
        target.llGuardianType = null;
        target.etGuardianType = null;
        target.etGuardianContact = null;
        target.etStudentContact = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etReason = null;
        target.recyclerView = null;
        target.btnApprove = null;

        // Detaching the listeners drops the anonymous callbacks that hold the fragment, and then
        // the stored views are released.
        llFlowNodeClickView.setOnClickListener(null);
        llFlowNodeClickView = null;
        llSelectUserClickView.setOnClickListener(null);
        llSelectUserClickView = null;
        btnApproveClickView.setOnClickListener(null);
        btnApproveClickView = null;
        tvNoticeClickView.setOnClickListener(null);
        tvNoticeClickView = null;
        rlStartTimeClickView.setOnClickListener(null);
        rlStartTimeClickView = null;
        rlEndTimeClickView.setOnClickListener(null);
        rlEndTimeClickView = null;
        applySelectFileClickView.setOnClickListener(null);
        applySelectFileClickView = null;
    }
}
