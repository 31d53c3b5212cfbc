/*
 * Binds the views of the leave-out add fragment's layout to that fragment's fields with
 * ButterKnife, and sends clicks from thirteen views to the fragment's single onViewClicked
 * handler. The constructor looks up each required view under source and casts it to the field's
 * type. For each clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener. unbind may succeed only once: it nulls every fragment field set here,
 * detaches each listener and drops the fragment reference, so the fragment's fields are usable
 * only between construction and unbind.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class LeaveOuterAddFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private LeaveOuterAddFragment target;

    /**
     * The thirteen private view fields hold every view given a click listener, so unbind can
     * detach the listeners. Views that are also fragment fields are stored in both places; the row
     * views bound only to the method are reachable only through these.
     */
    private View view7f0900eb;
    private View view7f0900ee;
    private View view7f0904c3;
    private View view7f0904c1;
    private View view7f0904bd;
    private View view7f0904c0;

    private View view7f0909d7;

    private View view7f0907b8;
    private View view7f0907b9;
    private View view7f0907ba;
    private View view7f0907a0;
    private View view7f0907ce;
    private View view7f09079e;

    /**
     * Binding order follows the constructor body; if any id is absent from source or the view is
     * not of the requested class, ButterKnife's Utils throws and the remaining fields stay unset.
     */
    public LeaveOuterAddFragment_ViewBinding(final LeaveOuterAddFragment target, View source) {
        this.target = target;

        // Reused as a temporary for each view that needs both a field cast and a listener, or only
        // a listener.
        View view;
        // The description string appears only in the exception message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        // ButterKnife's debouncing listeners share one enabled flag, so a second tap on this or
        // any other debounced view is ignored until the first click's handling has been posted
        // through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so the fragment must tell the controls apart by the view's id.
                target.onViewClicked(p);
            }
        });
        // findRequiredViewAsType does lookup and cast in one step; it is used for views that get
        // no listener.
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
        target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
        target.tcvRangeSelect = Utils.findRequiredViewAsType(source, R.id.tcvRangeSelect, "field 'tcvRangeSelect'", TabControlView.class);
        target.leaveApplyTypeTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_type_tv, "field 'leaveApplyTypeTv'", TextView.class);
        target.leaveStartTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_start_tv, "field 'leaveStartTv'", TextView.class);
        target.leaveEndTv = Utils.findRequiredViewAsType(source, R.id.leave_apply_end_tv, "field 'leaveEndTv'", TextView.class);
        target.tvStartTimeRange = Utils.findRequiredViewAsType(source, R.id.tvStartTimeRange, "field 'tvStartTimeRange'", TextView.class);
        target.tvEndTimeRange = Utils.findRequiredViewAsType(source, R.id.tvEndTimeRange, "field 'tvEndTimeRange'", TextView.class);
        // Cast to the app's RequiredTextView, so the layout must declare this view with that
        // class, not a plain TextView.
        target.tvDurationTitle = Utils.findRequiredViewAsType(source, R.id.tvDurationTitle, "field 'tvDurationTitle'", RequiredTextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tvNowLocation, "field 'tvNowLocation'", TextView.class);
        target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
        // Field and click binding for the code request control, kept in view7f0909d7 for later
        // listener removal.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view7f0909d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.etDestLocation = Utils.findRequiredViewAsType(source, R.id.etDestLocation, "field 'etDestLocation'", EditText.class);
        target.etTrainNumber = Utils.findRequiredViewAsType(source, R.id.etTrainNumber, "field 'etTrainNumber'", EditText.class);
        target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
        target.leaveReasonEt = Utils.findRequiredViewAsType(source, R.id.leave_apply_reason_et, "field 'leaveReasonEt'", EditText.class);
        // RecyclerView from androidx, so the layout must use the androidx class rather than a
        // support-library one.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llOuterTopParams = Utils.findRequiredViewAsType(source, R.id.llOuterTopParams, "field 'llOuterTopParams'", LinearLayout.class);
        target.llOuterBottomParams = Utils.findRequiredViewAsType(source, R.id.llOuterBottomParams, "field 'llOuterBottomParams'", LinearLayout.class);
        target.tvImageDesc = Utils.findRequiredViewAsType(source, R.id.tvImageDesc, "field 'tvImageDesc'", TextView.class);
        target.llTimeRange = Utils.findRequiredViewAsType(source, R.id.llTimeRange, "field 'llTimeRange'", LinearLayout.class);
        // MultiTabControlView and the TabControlView above come from the XUI widget library; the
        // layout must declare those exact classes for the casts to pass.
        target.mtcWeekRange = Utils.findRequiredViewAsType(source, R.id.mtcWeekRange, "field 'mtcWeekRange'", MultiTabControlView.class);
        target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
        target.baseApproveSubtitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'baseApproveSubtitleTv'", TextView.class);
        target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
        target.baseCopySubtitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_subtitle_tv, "field 'baseCopySubtitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
        target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
        // From here on the views are bound only to the method: the fragment gets no field for
        // them, and the private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.leave_apply_type_rl, "method 'onViewClicked'");
        view7f0904c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.leave_apply_start_rl, "method 'onViewClicked'");
        view7f0904c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.leave_apply_end_rl, "method 'onViewClicked'");
        view7f0904bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Picture selection button, routed to the same onViewClicked handler as the rows.
        view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
        view7f0904c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // The remaining six rows each open a picker or input through onViewClicked; their ids are
        // the fragment's only way to distinguish them.
        view = Utils.findRequiredView(source, R.id.rlNowLocation, "method 'onViewClicked'");
        view7f0907b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlParentAgree, "method 'onViewClicked'");
        view7f0907b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlProvince, "method 'onViewClicked'");
        view7f0907ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEtaTime, "method 'onViewClicked'");
        view7f0907a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlStartTimeRange, "method 'onViewClicked'");
        view7f0907ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTimeRange, "method 'onViewClicked'");
        view7f09079e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the instance field can be cleared before the fragment's
        // fields are nulled.
        LeaveOuterAddFragment target = this.target;
        // Guards against double unbind; a second call throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's references lets the destroyed view hierarchy be garbage-collected
        // while the fragment instance lives on.
        target.baseApplyBtn = null;
        target.baseProposerTv = null;
        target.baseApplyDepartmentTv = null;
        target.tvApplyDepartmentTitle = null;
        target.tcvRangeSelect = null;
        target.leaveApplyTypeTv = null;
        target.leaveStartTv = null;
        target.leaveEndTv = null;
        target.tvStartTimeRange = null;
        target.tvEndTimeRange = null;
        target.tvDurationTitle = null;
        target.tvDuration = null;
        target.etContact = null;
        target.tvNowLocation = null;
        target.tvParentContact = null;
        target.tvGetCode = null;
        target.etVerifyCode = null;
        target.tvProvince = null;
        target.etDestLocation = null;
        target.etTrainNumber = null;
        target.tvEtaTime = null;
        target.leaveReasonEt = null;
        target.recyclerView = null;
        target.llOuterTopParams = null;
        target.llOuterBottomParams = null;
        target.tvImageDesc = null;
        target.llTimeRange = null;
        target.mtcWeekRange = null;
        target.baseApproveTitleTv = null;
        target.baseApproveSubtitleTv = null;
        target.baseCopyTitleTv = null;
        target.baseCopySubtitleTv = null;
        target.baseApproveTv = null;
        target.baseCopyTv = null;

        // Listener removal order differs from binding order; each view is handled independently,
        // so the order has no effect. Every one of the thirteen stored views is non-null here
        // because the constructor completed.
        view7f0907b8.setOnClickListener(null);
        view7f0907b8 = null;
        view7f0909d7.setOnClickListener(null);
        view7f0909d7 = null;
        view7f0907ba.setOnClickListener(null);
        view7f0907ba = null;
        view7f0907a0.setOnClickListener(null);
        view7f0907a0 = null;
        view7f0907ce.setOnClickListener(null);
        view7f0907ce = null;
        view7f09079e.setOnClickListener(null);
        view7f09079e = null;
        view7f0907b9.setOnClickListener(null);
        view7f0907b9 = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f0904c3.setOnClickListener(null);
        view7f0904c3 = null;
        view7f0904c1.setOnClickListener(null);
        view7f0904c1 = null;
        view7f0904bd.setOnClickListener(null);
        view7f0904bd = null;
        view7f0904c0.setOnClickListener(null);
        view7f0904c0 = null;
    }
}
