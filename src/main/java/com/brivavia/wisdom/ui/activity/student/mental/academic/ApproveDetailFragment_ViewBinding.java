/*
 * Binds the views of a detail layout to fields of ApproveDetailFragment and sends clicks to its
 * onClickView. The constructor looks up each view in the given source view by id, casts it to the
 * field's declared type and stores it on the target. Six clickable views also get a debouncing
 * click listener, and those views are kept in this object so unbind can detach them later. unbind
 * may be called once after construction: it clears the target's view fields and the listeners, and
 * a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

/**
 * 审批详情
 */
public class ApproveDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * call is detected.
     */
    private ApproveDetailFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the last two have no
     * matching field on the target and are held here for that reason alone.
     */
    private View viewCvCheckResult;
    private View viewCvFocusLevel;
    private View viewBtnAction1;
    private View viewBtnAction2;
    private View viewLlStudentNameContent;
    private View viewLlStudentNo;

    /**
     * Each required lookup throws IllegalStateException, with the quoted description in its
     * message, if the id is missing from source, so the layout must contain every id below; the
     * casting lookups also fail if the view is not of the stated class.
     */
    public ApproveDetailFragment_ViewBinding(final ApproveDetailFragment target, View source) {
        this.target = target;

        target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.ivStudentName, "field 'ivStudentName'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.ivStudentNo = Utils.findRequiredViewAsType(source, R.id.ivStudentNo, "field 'ivStudentNo'", ImageView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
        target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);

        target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field 'testResultRecyclerView'", RecyclerView.class);

        // The view is looked up once and used both as a field and as a click source; the
        // description names both uses so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.cvCheckResult, "field 'cvCheckResult' and method 'onClickView'");
        target.cvCheckResult = Utils.castView(view, R.id.cvCheckResult, "field 'cvCheckResult'", CardView.class);
        viewCvCheckResult = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click source here feeds the same target method, which has to tell them
                // apart by the id of the view passed in.
                target.onClickView(p0);
            }
        });

        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);

        target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
        target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
        target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
        target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);

        view = Utils.findRequiredView(source, R.id.cvFocusLevel, "field 'cvFocusLevel' and method 'onClickView'");
        target.cvFocusLevel = Utils.castView(view, R.id.cvFocusLevel, "field 'cvFocusLevel'", CardView.class);
        viewCvFocusLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);

        target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
        target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);

        target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
        target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
        target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);

        target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);

        // detail_flow_rv is bound as the project's MaxRecyclerView rather than a plain
        // RecyclerView, so the layout must declare that class at this id.
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewBtnAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // llStudentNameContent and llStudentNo are only click sources; the target gets no field
        // for them, so the lookup message mentions only the method.
        viewLlStudentNameContent = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
        viewLlStudentNameContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        viewLlStudentNo = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
        viewLlStudentNo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing the field before any other work means a repeated call
        // hits the null check and throws instead of clearing twice.
        ApproveDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the view tree; any code in the
        // fragment that reads these fields afterwards sees null.
        target.ivStudentName = null;
        target.tvName = null;
        target.tvState = null;
        target.tvGender = null;
        target.tvPhone = null;
        target.tvIdCard = null;
        target.tvDepartment = null;
        target.tvClassName = null;
        target.ivStudentNo = null;
        target.tvStudentNo = null;

        target.tvCounsellor = null;

        target.testResultRecyclerView = null;

        target.cvCheckResult = null;
        target.tvTerm = null;
        target.tvCheckResult = null;
        target.tvIssueFact = null;
        target.tvIntervention = null;
        target.tvAssessmentRemark = null;

        target.cvFocusLevel = null;
        target.tvFocusLevel = null;

        target.llHelper = null;
        target.tvHelper = null;

        target.tvMeeting = null;
        target.llMeetingValue = null;
        target.tvMeetingLevel = null;

        target.tvReportRemark = null;

        target.detailFlowRv = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are removed before the references are dropped because the anonymous listeners
        // hold the target; left attached, they would keep the fragment reachable from any view
        // that is still alive.
        viewCvCheckResult.setOnClickListener(null);
        viewCvCheckResult = null;
        viewCvFocusLevel.setOnClickListener(null);
        viewCvFocusLevel = null;
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;

        viewLlStudentNameContent.setOnClickListener(null);
        viewLlStudentNameContent = null;
        viewLlStudentNo.setOnClickListener(null);
        viewLlStudentNo = null;
    }
}
