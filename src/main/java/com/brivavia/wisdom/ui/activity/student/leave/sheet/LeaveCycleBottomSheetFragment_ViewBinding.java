/*
 * Binds the fragment's annotated view fields by id from the given root view and routes clicks on
 * the ensure button and the four picker rows to the fragment's onClick. The five clickable views
 * are also kept here so their listeners can be removed later. unbind then clears the fragment's
 * fields and those listeners, and may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;

/**
 * Holds the fragment as target until unbind; the five view fields exist only so their listeners
 * can be detached.
 */
public class LeaveCycleBottomSheetFragment_ViewBinding implements Unbinder {
    private LeaveCycleBottomSheetFragment target;

    private View btnEnsureView;
    private View clCycleStartTimeView;
    private View clCycleEndTimeView;
    private View clStartTimeView;
    private View clEndTimeView;

    public LeaveCycleBottomSheetFragment_ViewBinding(final LeaveCycleBottomSheetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description when an id is missing or has
        // the wrong type, so the layout must contain every one of these views.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
        target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
        target.tvCycleStartTime = Utils.findRequiredViewAsType(source, R.id.tvCycleStartTime, "field 'tvCycleStartTime'", TextView.class);
        target.tvCycleEndTime = Utils.findRequiredViewAsType(source, R.id.tvCycleEndTime, "field 'tvCycleEndTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.mtcWeekRange = Utils.findRequiredViewAsType(source, R.id.mtcWeekRange, "field 'mtcWeekRange'", MultiTabControlView.class);
        // The button is looked up once and serves both as the btnEnsure field and as a click
        // source, hence the combined description.
        View ensureView = Utils.findRequiredView(source, R.id.btnEnsure,
                "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(ensureView, R.id.btnEnsure, "field 'btnEnsure'",
                Button.class);
        btnEnsureView = ensureView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
        // clicked view on, so the fragment's switch on its id picks the branch.
        btnEnsureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        clCycleStartTimeView = Utils.findRequiredView(source, R.id.clCycleStartTime, "method 'onClick'");
        clCycleStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        clCycleEndTimeView = Utils.findRequiredView(source, R.id.clCycleEndTime, "method 'onClick'");
        clCycleEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        clStartTimeView = Utils.findRequiredView(source, R.id.clStartTime, "method 'onClick'");
        clStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        clEndTimeView = Utils.findRequiredView(source, R.id.clEndTime, "method 'onClick'");
        clEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveCycleBottomSheetFragment target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvActionBarRight = null;
        target.tvActionBarLeft = null;
        target.tvCycleStartTime = null;
        target.tvCycleEndTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.mtcWeekRange = null;
        target.btnEnsure = null;

        // Removing the listeners drops their references to the fragment, and clearing the fields
        // lets the views be released.
        btnEnsureView.setOnClickListener(null);
        btnEnsureView = null;
        clCycleStartTimeView.setOnClickListener(null);
        clCycleStartTimeView = null;
        clCycleEndTimeView.setOnClickListener(null);
        clCycleEndTimeView = null;
        clStartTimeView.setOnClickListener(null);
        clStartTimeView = null;
        clEndTimeView.setOnClickListener(null);
        clEndTimeView = null;
    }
}
