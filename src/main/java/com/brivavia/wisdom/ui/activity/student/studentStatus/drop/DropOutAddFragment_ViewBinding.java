/*
 * Connects a DropOutAddFragment to the views of its inflated layout under ButterKnife's Unbinder
 * contract, and later disconnects it. The constructor looks up each view by resource id under the
 * given root and stores most of them in the fragment's fields. It also attaches debounced click
 * listeners to eight of them, each forwarding to the fragment's single onClick method. The binding
 * keeps its own references to those eight views so unbind can strip their listeners, and unbind
 * also clears the fragment's fields.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class DropOutAddFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, so a null value here marks the
     * bindings as already cleared.
     */
    private DropOutAddFragment target;
    /**
     * These clickable views are held only so unbind can detach their listeners. Five of them
     * (tvNotice and the four rl rows) have no matching field on the fragment.
     */
    private View llFlowNodeView;
    private View llSelectUserView;
    private View btnApproveView;
    private View tvNoticeView;
    private View rlGuardianIdCardView;
    private View rlGuardianFileView;
    private View rlApplyView;
    private View rlApplyFormView;

    /**
     * Each Utils lookup throws an IllegalStateException naming the quoted field or method when the
     * id is absent under source or the view has the wrong class. A layout missing any of these ids
     * therefore fails here rather than later with a null field.
     */
    public DropOutAddFragment_ViewBinding(DropOutAddFragment target, View source) {
        this.target = target;

        View view;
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
        // This view is looked up untyped and cast in a separate step, because the same plain View
        // is kept in llFlowNodeView and given the listener, while the fragment field receives it
        // as a LinearLayout.
        view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
        target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
        llFlowNodeView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its shared flag
        // is reset on a later main-thread pass. A fast double tap therefore runs onClick once, and
        // a tap on another bound view in that window is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every bound click lands in this one method with the clicked view, so onClick
                // must branch on the view it receives to tell the eight sources apart.
                target.onClick(clickedView);
            }
        });
        target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser' and method 'onClick'");
        target.llSelectUser = Utils.castView(view, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
        llSelectUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tvSelectUser, "field 'tvSelectUser'", TextView.class);
        // This is typed as the XUI TabControlView, so the layout must use that widget class at
        // this id or the cast throws.
        target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
        target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
        target.llGuardianName = Utils.findRequiredViewAsType(source, R.id.llGuardianName, "field 'llGuardianName'", LinearLayout.class);
        target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
        target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
        target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
        target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
        target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
        target.tvGuardianIdCard = Utils.findRequiredViewAsType(source, R.id.tvGuardianIdCard, "field 'tvGuardianIdCard'", TextView.class);
        target.tvGuardianFile = Utils.findRequiredViewAsType(source, R.id.tvGuardianFile, "field 'tvGuardianFile'", TextView.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
        target.tvApplyForm = Utils.findRequiredViewAsType(source, R.id.tvApplyForm, "field 'tvApplyForm'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        // The layout id here is base_approve_btn, but the fragment field is btnApprove, so
        // renaming either side means changing this lookup.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Only a click handler is bound for this view and the next four. The fragment gets no
        // field for them and sees them only through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGuardianIdCard, "method 'onClick'");
        rlGuardianIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGuardianFile, "method 'onClick'");
        rlGuardianFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlApply, "method 'onClick'");
        rlApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlApplyForm, "method 'onClick'");
        rlApplyFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the fragment's fields below can
        // still be reset through it.
        DropOutAddFragment target = this.target;
        // A second call finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the old view tree be collected while the
        // fragment itself lives on.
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
        target.tvGuardianIdCard = null;
        target.tvGuardianFile = null;
        target.tvApply = null;
        target.tvApplyForm = null;
        target.etReason = null;
        target.btnApprove = null;

        // Each listener holds the fragment captured in the constructor, so removing it cuts the
        // path from a still-referenced view back to the fragment. These eight fields are non-null
        // here because the constructor either sets them all or throws.
        llFlowNodeView.setOnClickListener(null);
        llFlowNodeView = null;
        llSelectUserView.setOnClickListener(null);
        llSelectUserView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
        rlGuardianIdCardView.setOnClickListener(null);
        rlGuardianIdCardView = null;
        rlGuardianFileView.setOnClickListener(null);
        rlGuardianFileView = null;
        rlApplyView.setOnClickListener(null);
        rlApplyView = null;
        rlApplyFormView.setOnClickListener(null);
        rlApplyFormView = null;
    }
}
