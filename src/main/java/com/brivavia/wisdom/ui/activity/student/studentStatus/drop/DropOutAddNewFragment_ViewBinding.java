/*
 * Binds a DropOutAddNewFragment's view fields to the views in a source layout. It also sends
 * clicks on three of them (the flow-node row, the select-user row and the approve button) to the
 * fragment's single onClick. The constructor does every lookup at once, and each lookup is
 * required, so a layout that lacks one of these ids fails here rather than later with a null
 * field. unbind reverses this. It clears each field the constructor set and detaches the three
 * listeners, and it can run only once per binding.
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

public class DropOutAddNewFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private DropOutAddNewFragment target;

    /**
     * The three clickable views are stored apart from the fragment's fields because unbind nulls
     * those fields before it removes the listeners.
     */
    private View llFlowNodeView;
    private View llSelectUserView;
    private View btnApproveView;

    public DropOutAddNewFragment_ViewBinding(final DropOutAddNewFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the fragment field,
        // stored in its own field here, then given a listener.
        View view;
        target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
        target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
        target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
        target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
        // The description names both the field and the method, and it appears in the error raised
        // when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
        target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
        llFlowNodeView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick and pass the clicked view, so the
                // fragment must tell them apart by the view's id.
                target.onClick(v);
            }
        });
        target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser' and method 'onClick'");
        target.llSelectUser = Utils.castView(view, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
        llSelectUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tvSelectUser, "field 'tvSelectUser'", TextView.class);
        target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
        target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
        target.llGuardianName = Utils.findRequiredViewAsType(source, R.id.llGuardianName, "field 'llGuardianName'", LinearLayout.class);
        target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
        target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
        target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
        target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
        target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        // The field btnApprove is filled from the layout id base_approve_btn, not from an id
        // matching its own name.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are nulled; any later
        // call finds null and throws.
        DropOutAddNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProposerTitle = null;
        target.base_proposer_tv = null;
        target.tvApplyDepartmentTitle = null;
        target.base_apply_department_tv = null;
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
        target.etReason = null;
        target.btnApprove = null;

        // Listeners are removed through the stored views, since the fragment's fields are already
        // null by this point.
        llFlowNodeView.setOnClickListener(null);
        llFlowNodeView = null;
        llSelectUserView.setOnClickListener(null);
        llSelectUserView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
    }
}
