/*
 * Connects a FocusStudentDetailFragment's view fields to views looked up by id inside a source
 * view, and sends clicks on six of those views to the fragment's single onClickView method. The
 * constructor fetches each view through ButterKnife's Utils, which throws if an id is missing or
 * the view has the wrong type. It stores the view in the fragment's field and, for clickable
 * views, attaches a DebouncingOnClickListener and keeps the view here as well. unbind undoes all
 * of this exactly once: it nulls the fragment's fields, detaches the six listeners and drops its
 * own references.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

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

public class FocusStudentDetailFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set to null by unbind; that null is how a repeated unbind is detected.
     */
    private FocusStudentDetailFragment target;

    /**
     * These six views are kept only so unbind can remove their click listeners;
     * llStudentNameContent and llStudentNo have no fragment field, so these are their only
     * references.
     */
    private View viewCvCheckResult;
    private View viewCvFocusLevel;
    private View viewBtnAction1;
    private View viewBtnAction2;
    private View viewLlStudentNameContent;
    private View viewLlStudentNo;

    /**
     * The source must contain every id used below; if one lookup throws, the fields assigned
     * before it stay set and no later ones are bound.
     */
    public FocusStudentDetailFragment_ViewBinding(final FocusStudentDetailFragment target, View source) {
        this.target = target;

        // Reused scratch variable for each clickable view, so it is found once, then cast and
        // given a listener.
        View view;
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
        // The description names both the field and the method, so a lookup failure reports every
        // use of this id; castView then checks that the view is a CardView.
        view = Utils.findRequiredView(source, R.id.cvCheckResult, "field 'cvCheckResult' and method 'onClickView'");
        target.cvCheckResult = Utils.castView(view, R.id.cvCheckResult, "field 'cvCheckResult'", CardView.class);
        viewCvCheckResult = view;
        // ButterKnife's debouncing ignores a click that arrives before the previous click's reset
        // has run on the main thread, so a fast double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view, so onClickView
                // must tell them apart, for example by v.getId().
                target.onClickView(v);
            }
        });
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
        target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
        target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
        target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
        target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);
        // Same pattern as cvCheckResult: find, cast to CardView, remember for unbind, attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.cvFocusLevel, "field 'cvFocusLevel' and method 'onClickView'");
        target.cvFocusLevel = Utils.castView(view, R.id.cvFocusLevel, "field 'cvFocusLevel'", CardView.class);
        viewCvFocusLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
        target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
        target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
        target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
        target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
        target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
        target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);
        target.cvApproveResult = Utils.findRequiredViewAsType(source, R.id.cvApproveResult, "field 'cvApproveResult'", CardView.class);
        target.tvApproveResult = Utils.findRequiredViewAsType(source, R.id.tvApproveResult, "field 'tvApproveResult'", TextView.class);
        target.tvMoveFocusTime = Utils.findRequiredViewAsType(source, R.id.tvMoveFocusTime, "field 'tvMoveFocusTime'", TextView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        // The two bottom buttons are bound both as Button fields and as click sources.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewBtnAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Only a listener is attached here; the fragment has no field for this row, so the
        // description mentions just the method.
        view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
        viewLlStudentNameContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Same listener-only binding as the name row, for the student-number row.
        view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
        viewLlStudentNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because this.target is cleared before the fragment's fields are
        // nulled.
        FocusStudentDetailFragment target = this.target;
        // Guard against a second unbind, which would otherwise proceed with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that still reads these fields gets null, so it must not run
        // once the bindings are cleared.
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
        // cvFocusLevel, btnAction1 and btnAction2 are nulled here too, but their listeners are
        // removed below through this class's own view fields.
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
        target.cvApproveResult = null;
        target.tvApproveResult = null;
        target.tvMoveFocusTime = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing each listener stops clicks from reaching a fragment whose fields are already
        // null, and it drops the views' references to the anonymous listeners, which hold the
        // fragment.
        viewCvCheckResult.setOnClickListener(null);
        viewCvCheckResult = null;
        viewCvFocusLevel.setOnClickListener(null);
        viewCvFocusLevel = null;
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
        // The two rows without fragment fields are released the same way, since these fields are
        // the only handles on them.
        viewLlStudentNameContent.setOnClickListener(null);
        viewLlStudentNameContent = null;
        viewLlStudentNo.setOnClickListener(null);
        viewLlStudentNo = null;
    }
}
