/*
 * Connects the views of the semester abnormal student detail screen to its fragment's fields, and
 * releases them again. The constructor looks up each required view in the inflated source view by
 * resource id, casts it to the field's type and assigns it on the target. It then attaches
 * debounced click listeners to two rows, and both forward to the target's onClickView. unbind
 * reverses all of this: it drops the target reference, nulls every bound field and detaches the
 * two listeners. Because the target is cleared on the first call, unbind may run only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SemesterAbnormalStudentDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment's fields; set to null by unbind, which also marks the
     * binding as already cleared.
     */
    private SemesterAbnormalStudentDetailFragment target;

    /**
     * Kept only so unbind can remove the listener added here; the fragment has no field of its own
     * for this row.
     */
    private View viewStudentNameContent;
    private View viewStudentNo;

    /**
     * The source must be the root that contains every id below. findRequiredViewAsType throws
     * IllegalStateException when an id is missing or its view has another type, and uses the
     * quoted description in that message.
     */
    public SemesterAbnormalStudentDetailFragment_ViewBinding(final SemesterAbnormalStudentDetailFragment target, View source) {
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
        target.cvCheckResult = Utils.findRequiredViewAsType(source, R.id.cvCheckResult, "field 'cvCheckResult'", CardView.class);
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
        target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
        target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
        target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
        target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);
        target.cvFocusLevel = Utils.findRequiredViewAsType(source, R.id.cvFocusLevel, "field 'cvFocusLevel'", CardView.class);
        target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
        target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
        target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
        target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
        target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
        target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
        target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);
        // The resource id is spelled differently from the field name; the description string names
        // the field, so a failure here points at ivDetailStatus.
        target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);

        // This view is only looked up, not cast; the description names the handler method, so a
        // missing row reports which binding needed it.
        viewStudentNameContent = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the first one, so a rapid double tap reaches onClickView only once.
        viewStudentNameContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });

        // Uses the same handler as the name row; the view passed in lets onClickView see which row
        // was tapped.
        viewStudentNo = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
        viewStudentNo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the fields below can still be reached
        // through it.
        SemesterAbnormalStudentDetailFragment target = this.target;
        // A second unbind lands here, because the first call already nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.ivDetailStatus = null;
        target.bottomAction = null;

        // The listeners are removed before the view references are dropped, so these views no
        // longer hold the fragment through the anonymous listener classes.
        viewStudentNameContent.setOnClickListener(null);
        viewStudentNameContent = null;
        viewStudentNo.setOnClickListener(null);
        viewStudentNo = null;
    }
}
