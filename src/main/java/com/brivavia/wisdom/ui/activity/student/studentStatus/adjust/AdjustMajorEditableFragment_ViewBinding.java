/*
 * Wires the adjust-major editable fragment's layout views into the fragment's fields and sends
 * clicks on seven views to the fragment's single onClick(View), then undoes all of it on unbind.
 * The constructor looks up every view under the given source root and fails fast if one is absent.
 * It keeps a private reference to each clickable view so that unbind can later detach that view's
 * listener. The fragment must therefore branch on the clicked view's id inside onClick, and unbind
 * may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

/**
 * Implements Unbinder, so whoever holds this object can release every binding it made with a
 * single unbind call.
 */
public class AdjustMajorEditableFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind; a null value is what makes a second unbind
     * throw.
     */
    private AdjustMajorEditableFragment target;

    /**
     * source must be the root that contains every id looked up below. Each lookup throws
     * IllegalStateException naming the field when its view is missing, so a layout change that
     * drops or retypes one of these ids fails here instead of leaving a null field to fail later.
     */
    public AdjustMajorEditableFragment_ViewBinding(AdjustMajorEditableFragment target, View source) {
        this.target = target;

        View view;
        // The quoted string only feeds the error message, and the class argument is used to cast
        // the view, so a view of another type also fails at bind time.
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
        target.llDragView = Utils.findRequiredViewAsType(source, R.id.llDragView, "field 'llDragView'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvFormNo = Utils.findRequiredViewAsType(source, R.id.tvFormNo, "field 'tvFormNo'", TextView.class);

        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);

        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);

        target.tvExamScore = Utils.findRequiredViewAsType(source, R.id.tvExamScore, "field 'tvExamScore'", TextView.class);
        target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);

        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);

        target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
        target.tvAimDepartment = Utils.findRequiredViewAsType(source, R.id.tvAimDepartment, "field 'tvAimDepartment'", TextView.class);

        target.tvAimClass = Utils.findRequiredViewAsType(source, R.id.tvAimClass, "field 'tvAimClass'", TextView.class);
        target.tvAimCounsellor = Utils.findRequiredViewAsType(source, R.id.tvAimCounsellor, "field 'tvAimCounsellor'", TextView.class);


        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);

        target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
        target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);

        target.tvGuardianContact = Utils.findRequiredViewAsType(source, R.id.tvGuardianContact, "field 'tvGuardianContact'", TextView.class);
        target.tvStudentContact = Utils.findRequiredViewAsType(source, R.id.tvStudentContact, "field 'tvStudentContact'", TextView.class);

        target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tvApplyReason, "field 'tvApplyReason'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast with castView, so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.llGuardianSign, "field 'llGuardianSign' and method 'onClick'");
        target.llGuardianSign = Utils.castView(view, R.id.llGuardianSign, "field 'llGuardianSign'", LinearLayout.class);
        // The raw view is kept in a private field because unbind must detach the listener, and by
        // then the fragment's own field has already been nulled.
        view7f09053b = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding. Every click
        // view forwards to the same target.onClick, so the view passed in is the only way to tell
        // them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llApplySign, "field 'llApplySign' and method 'onClick'");
        target.llApplySign = Utils.castView(view, R.id.llApplySign, "field 'llApplySign'", LinearLayout.class);
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerViewUploadFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewUploadFile, "field 'recyclerViewUploadFile'", MaxRecyclerView.class);

        target.tvParentSignTitle = Utils.findRequiredViewAsType(source, R.id.tvParentSignTitle, "field 'tvParentSignTitle'", TextView.class);
        target.ivParentSign = Utils.findRequiredViewAsType(source, R.id.ivParentSign, "field 'ivParentSign'", ImageView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
        target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);


        target.recyclerViewDepartmentSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewDepartmentSign, "field 'recyclerViewDepartmentSign'", MaxRecyclerView.class);
        target.recyclerViewOfficeSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewOfficeSign, "field 'recyclerViewOfficeSign'", MaxRecyclerView.class);
        target.recyclerViewSchoolSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewSchoolSign, "field 'recyclerViewSchoolSign'", MaxRecyclerView.class);
        target.includeBottomContent = Utils.findRequiredViewAsType(source, R.id.includeBottomContent, "field 'includeBottomContent'", LinearLayout.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'leaveBtn' and method 'onClick'");
        target.leaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'leaveBtn'", Button.class);
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // clGuardian, clStudent and the two approval buttons are click targets only, with no
        // fragment field, so the private view reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.clGuardian, "method 'onClick'");
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clStudent, "method 'onClick'");
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClick'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClick'");
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings in order: it clears this.target so that a repeat call throws, nulls
     * every view field on the fragment, then removes each listener and drops the held views.
     */
    @Override
    public void unbind() {
        AdjustMajorEditableFragment target = this.target;
        // A second unbind is treated as a usage error rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nsvContent = null;
        target.llDragView = null;
        target.tvTitle = null;
        target.tvFormNo = null;
        target.tvStudentName = null;
        target.tvGender = null;
        target.tvIdCard = null;
        target.tvExamNo = null;
        target.tvExamScore = null;
        target.tvSchoolingLength = null;
        target.tvDepartment = null;
        target.tvClass = null;
        target.tvCounsellor = null;
        target.tvAimDepartment = null;
        target.tvAimClass = null;
        target.tvAimCounsellor = null;

        target.tvStudentNo = null;
        target.tvHomeLocation = null;
        target.tvGuardianName = null;
        target.tvRelationship = null;

        target.tvGuardianContact = null;
        target.tvStudentContact = null;

        target.tvApplyReason = null;

        target.llGuardianSign = null;
        target.llApplySign = null;
        target.recyclerViewUploadFile = null;
        target.tvParentSignTitle = null;
        target.ivParentSign = null;
        target.tvAddTime = null;
        target.tvFormNotice = null;
        target.recyclerViewDepartmentSign = null;
        target.recyclerViewOfficeSign = null;
        target.recyclerViewSchoolSign = null;
        target.includeBottomContent = null;

        target.llAction = null;
        target.leaveBtn = null;

        // Each anonymous listener captured the fragment, so leaving a listener attached would keep
        // the fragment reachable from the view even after its fields are cleared.
        view7f09053b.setOnClickListener(null);
        view7f09053b = null;
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
    }

    /**
     * One field per click target, seven in all. They are set only in the constructor and read only
     * in unbind, which assumes all of them are non-null.
     */
    private View view7f09053b;
    private View view7f090501;
    private View view7f090126;
    private View view7f0901bf;
    private View view7f0901c9;
    private View view7f09011c;
    private View view7f09011b;
}
