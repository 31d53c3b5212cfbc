/*
 * Connects a leave-application fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches click handlers to
 * five views, and every one of them calls the fragment's single onViewClicked(View). The views
 * that carry listeners are kept in this object's own fields so that unbind() can detach them
 * later. unbind() then clears both the fragment's fields and those references, and it works only
 * once.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class LeaveInternshipAddFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(). A null value is how unbind() detects that it has
     * already run.
     */
    private LeaveInternshipAddFragment target;

    /**
     * These references exist only so unbind() can remove the listeners. Apart from btnAction2,
     * none of these views has a matching field on the fragment.
     */
    private View llLeaveTypeContentView;
    private View llStartTimeContentView;
    private View llEndTimeContentView;
    private View rlFileNoticeView;
    private View btnAction2View;

    /**
     * The source must be the fragment's inflated root view. If an id is missing, or a view has the
     * wrong type, ButterKnife's lookup throws IllegalStateException with the quoted description,
     * so the layout must contain every id listed here.
     */
    public LeaveInternshipAddFragment_ViewBinding(LeaveInternshipAddFragment target, View source) {
        this.target = target;

        target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tvApplyUser, "field 'tvApplyUser'", TextView.class);
        target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
        target.rbCourseType = Utils.findRequiredViewAsType(source, R.id.rbCourseType, "field 'rbCourseType'", RadioButton.class);
        target.rbInternshipType = Utils.findRequiredViewAsType(source, R.id.rbInternshipType, "field 'rbInternshipType'", RadioButton.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.rbDorm = Utils.findRequiredViewAsType(source, R.id.rbDorm, "field 'rbDorm'", RadioButton.class);
        target.rbDormEnsure = Utils.findRequiredViewAsType(source, R.id.rbDormEnsure, "field 'rbDormEnsure'", RadioButton.class);
        target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.etApplyReason, "field 'etApplyReason'", EditText.class);
        target.llAccessory = Utils.findRequiredViewAsType(source, R.id.llAccessory, "field 'llAccessory'", LinearLayout.class);
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", MaxRecyclerView.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // btnAction2 is both a field and a click target. It is found once, then cast into the
        // field, and the same view is reused to attach its listener.
        View view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onViewClicked'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        // All five click listeners forward to the same method, so onViewClicked must tell the
        // views apart by v.getId(). DebouncingOnClickListener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The three content rows and the file notice are click-only and are never stored on the
        // fragment. A missing id still throws here.
        llLeaveTypeContentView = Utils.findRequiredView(source, R.id.llLeaveTypeContent, "method 'onViewClicked'");
        llLeaveTypeContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        llStartTimeContentView = Utils.findRequiredView(source, R.id.llStartTimeContent, "method 'onViewClicked'");
        llStartTimeContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        llEndTimeContentView = Utils.findRequiredView(source, R.id.llEndTimeContent, "method 'onViewClicked'");
        llEndTimeContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlFileNoticeView = Utils.findRequiredView(source, R.id.rlFileNotice, "method 'onViewClicked'");
        rlFileNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveInternshipAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before anything else makes a repeated call fail at the check above instead
        // of part-way through.
        this.target = null;

        target.tvApplyUser = null;
        target.tvClassTitle = null;
        target.tvClassName = null;
        target.tvLeaveType = null;
        target.rbCourseType = null;
        target.rbInternshipType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDuration = null;
        target.rbDorm = null;
        target.rbDormEnsure = null;
        target.etApplyReason = null;
        target.llAccessory = null;
        target.recyclerViewFileList = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable.
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        llLeaveTypeContentView.setOnClickListener(null);
        llLeaveTypeContentView = null;
        llStartTimeContentView.setOnClickListener(null);
        llStartTimeContentView = null;
        llEndTimeContentView.setOnClickListener(null);
        llEndTimeContentView = null;
        rlFileNoticeView.setOnClickListener(null);
        rlFileNoticeView = null;
    }
}
