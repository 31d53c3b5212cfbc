/*
 * Connects StudentHistorySignFragment's @BindView fields to the views under a given root, and
 * routes clicks on the export card to the fragment's onClick. The constructor looks up and casts
 * each view by id. unbind clears those fields and the click listener, and it may run only once per
 * instance.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;

public class StudentHistorySignFragment_ViewBinding implements Unbinder {
    private StudentHistorySignFragment target;

    private View cvExportView;

    public StudentHistorySignFragment_ViewBinding(final StudentHistorySignFragment target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // only names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.cvExport, "field 'cvExport' and method 'onClick'");
        // castView checks that the found view really is a CardView before it is assigned.
        target.cvExport = Utils.castView(view, R.id.cvExport, "field 'cvExport'", CardView.class);
        // The view is kept so unbind can remove its click listener later.
        cvExportView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cvStudentInfo = Utils.findRequiredViewAsType(source, R.id.cvStudentInfo, "field 'cvStudentInfo'", CardView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvExportMonth = Utils.findRequiredViewAsType(source, R.id.tvExportMonth, "field 'tvExportMonth'", TextView.class);
        target.tvDayDateShow = Utils.findRequiredViewAsType(source, R.id.tvDayDateShow, "field 'tvDayDateShow'", TextView.class);
        target.tvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tvBottomNotice, "field 'tvBottomNotice'", TextView.class);
        target.tvLateNotice = Utils.findRequiredViewAsType(source, R.id.tvLateNotice, "field 'tvLateNotice'", TextView.class);
        target.tvLeaveNotice = Utils.findRequiredViewAsType(source, R.id.tvLeaveNotice, "field 'tvLeaveNotice'", TextView.class);
        target.tvNormalNotice = Utils.findRequiredViewAsType(source, R.id.tvNormalNotice, "field 'tvNormalNotice'", TextView.class);
        target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StudentHistorySignFragment target = this.target;
        // A second call throws, which is why the fragment sets its unbinder to null after
        // unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvExport = null;
        target.cvStudentInfo = null;
        target.tvStudentName = null;
        target.tvDepartment = null;
        target.tvClassName = null;
        target.tvExportMonth = null;
        target.tvDayDateShow = null;
        target.tvBottomNotice = null;
        target.tvLateNotice = null;
        target.tvLeaveNotice = null;
        target.tvNormalNotice = null;
        target.mcvDayDate = null;
        target.rlNoData = null;

        // Removing the listener ensures the view no longer refers to the fragment through the
        // anonymous click listener.
        cvExportView.setOnClickListener(null);
        cvExportView = null;
    }
}
