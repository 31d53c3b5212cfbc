/*
 * Binds the views of the layout to ApproveNoAddDetailFragment's @BindView fields and sends clicks
 * on its two action buttons to onClickView. The constructor looks up each id in source and fails
 * if any is missing or of another type; unbind may run only once, clearing the fields and
 * detaching both listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

/**
 * 审批详情
 */
public class ApproveNoAddDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; the null value makes a second unbind call throw.
     */
    private ApproveNoAddDetailFragment target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View viewBtnAction1;
    private View viewBtnAction2;

    public ApproveNoAddDetailFragment_ViewBinding(final ApproveNoAddDetailFragment target, View source) {
        this.target = target;

        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);

        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);

        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);

        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        // Each button is looked up once, stored on the target as a Button and given a debouncing
        // listener, so rapid repeat taps reach onClickView once.
        View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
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
    }

    @Override
    public void unbind() {
        ApproveNoAddDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTerm = null;
        target.tvWeek = null;

        target.tvDepartment = null;
        target.tvClassName = null;

        target.tvRemark = null;

        target.detailFlowRv = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are removed before the references are dropped so the buttons no longer hold
        // the fragment through the anonymous callbacks.
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
    }
}
