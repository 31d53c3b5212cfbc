/*
 * Attaches LeaderStatisticFragment to its layout. The constructor finds twenty-eight views by id
 * and stores them in the fragment's fields: date controls, sign-in count text views, content
 * blocks, five recycler views and a no-data layout. It then wires seven clickable views to the
 * fragment's single onClick. Every lookup is required, so a layout missing an id, or holding a
 * view of the wrong type, fails when binding runs rather than later. unbind nulls every field and
 * listener and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class LeaderStatisticFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where a null value marks this binding as already released.
     */
    private LeaderStatisticFragment target;

    /**
     * These seven fields hold the clickable views only so unbind can detach their listeners; the
     * fragment has no fields for them.
     */
    private View rlExportView;

    private View llDayAbsenceView;

    private View llDayLateView;

    private View llDaySignedView;

    private View rlSwitchDayDateModeView;

    private View rlExtSignView;

    private View llExtLeaveView;

    public LeaderStatisticFragment_ViewBinding(final LeaderStatisticFragment target, View source) {
        this.target = target;

        View view;
        // Values are assigned straight into the fragment's fields, so those fields must be
        // reachable from this class and cannot be private.
        target.tvExportMonth = Utils.findRequiredViewAsType(source, R.id.tvExportMonth, "field 'tvExportMonth'", TextView.class);
        target.tvDayDateShow = Utils.findRequiredViewAsType(source, R.id.tvDayDateShow, "field 'tvDayDateShow'", TextView.class);
        // The view must be the xui TabControlView type, or the typed lookup fails.
        target.tcvDateSelect = Utils.findRequiredViewAsType(source, R.id.tcvDateSelect, "field 'tcvDateSelect'", TabControlView.class);
        target.llDayContent = Utils.findRequiredViewAsType(source, R.id.llDayContent, "field 'llDayContent'", LinearLayout.class);
        // The date picker is a MaterialCalendarView, and it is bound alongside the date text and
        // hide icon of the day section.
        target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
        target.ivDayDateHide = Utils.findRequiredViewAsType(source, R.id.ivDayDateHide, "field 'ivDayDateHide'", ImageView.class);
        target.tvShouldSign = Utils.findRequiredViewAsType(source, R.id.tvShouldSign, "field 'tvShouldSign'", TextView.class);
        target.tvSignRate = Utils.findRequiredViewAsType(source, R.id.tvSignRate, "field 'tvSignRate'", TextView.class);
        target.tvNotSignNum = Utils.findRequiredViewAsType(source, R.id.tvNotSignNum, "field 'tvNotSignNum'", TextView.class);
        target.tvLateNum = Utils.findRequiredViewAsType(source, R.id.tvLateNum, "field 'tvLateNum'", TextView.class);
        target.tvSignedNum = Utils.findRequiredViewAsType(source, R.id.tvSignedNum, "field 'tvSignedNum'", TextView.class);
        target.tvNoNeedSign = Utils.findRequiredViewAsType(source, R.id.tvNoNeedSign, "field 'tvNoNeedSign'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.llExtSignContent = Utils.findRequiredViewAsType(source, R.id.llExtSignContent, "field 'llExtSignContent'", LinearLayout.class);
        target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
        target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        target.tvNoNeedSignCount = Utils.findRequiredViewAsType(source, R.id.tvNoNeedSignCount, "field 'tvNoNeedSignCount'", TextView.class);
        target.tvAllLeaveCount = Utils.findRequiredViewAsType(source, R.id.tvAllLeaveCount, "field 'tvAllLeaveCount'", TextView.class);
        target.tvExternalCount = Utils.findRequiredViewAsType(source, R.id.tvExternalCount, "field 'tvExternalCount'", TextView.class);
        target.tvSuspendCount = Utils.findRequiredViewAsType(source, R.id.tvSuspendCount, "field 'tvSuspendCount'", TextView.class);
        target.llWeekContent = Utils.findRequiredViewAsType(source, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
        // The week, month and general lists are five separate RecyclerView fields, and each is
        // checked for type on its own.
        target.weekTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekTopRecyclerView, "field 'weekTopRecyclerView'", RecyclerView.class);
        target.weekCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekCountRecyclerView, "field 'weekCountRecyclerView'", RecyclerView.class);
        target.llMonthContent = Utils.findRequiredViewAsType(source, R.id.llMonthContent, "field 'llMonthContent'", LinearLayout.class);
        target.monthTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthTopRecyclerView, "field 'monthTopRecyclerView'", RecyclerView.class);
        target.monthCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthCountRecyclerView, "field 'monthCountRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // rlNoData is a RelativeLayout; binding fails if the layout uses another view type under
        // this id.
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // The clickable views are found without a type cast, because only setOnClickListener is
        // needed on them.
        view = Utils.findRequiredView(source, R.id.rlExport, "method 'onClick'");
        rlExportView = view;
        // Each of the seven listeners forwards to the same onClick, so the fragment must branch on
        // v.getId() to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDayAbsence, "method 'onClick'");
        llDayAbsenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDayLate, "method 'onClick'");
        llDayLateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDaySigned, "method 'onClick'");
        llDaySignedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The date-mode switch goes through the same debounced path as the other clicks.
        view = Utils.findRequiredView(source, R.id.rlSwitchDayDateMode, "method 'onClick'");
        rlSwitchDayDateModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlExtSign, "method 'onClick'");
        rlExtSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llExtLeave, "method 'onClick'");
        llExtLeaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaderStatisticFragment target = this.target;
        // A repeated unbind throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all twenty-eight fields leaves the fragment with no references to the destroyed
        // view hierarchy.
        target.tvExportMonth = null;
        target.tvDayDateShow = null;
        target.tcvDateSelect = null;
        target.llDayContent = null;
        target.mcvDayDate = null;
        target.ivDayDateHide = null;
        target.tvShouldSign = null;
        target.tvSignRate = null;
        target.tvNotSignNum = null;
        target.tvLateNum = null;
        target.tvSignedNum = null;
        target.tvNoNeedSign = null;
        target.tvTitle1 = null;
        target.llExtSignContent = null;
        target.tvExpend = null;
        target.ivEnter = null;
        target.tvNoNeedSignCount = null;
        target.tvAllLeaveCount = null;
        target.tvExternalCount = null;
        target.tvSuspendCount = null;
        target.llWeekContent = null;
        target.weekTopRecyclerView = null;
        target.weekCountRecyclerView = null;
        target.llMonthContent = null;
        target.monthTopRecyclerView = null;
        target.monthCountRecyclerView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding cannot call back into the fragment.
        rlExportView.setOnClickListener(null);
        rlExportView = null;
        llDayAbsenceView.setOnClickListener(null);
        llDayAbsenceView = null;
        llDayLateView.setOnClickListener(null);
        llDayLateView = null;
        llDaySignedView.setOnClickListener(null);
        llDaySignedView = null;
        rlSwitchDayDateModeView.setOnClickListener(null);
        rlSwitchDayDateModeView = null;
        rlExtSignView.setOnClickListener(null);
        rlExtSignView = null;
        llExtLeaveView.setOnClickListener(null);
        llExtLeaveView = null;
    }
}
