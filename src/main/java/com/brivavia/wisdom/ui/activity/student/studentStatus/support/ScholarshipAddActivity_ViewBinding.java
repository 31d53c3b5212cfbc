/*
 * Connects ScholarshipAddActivity's annotated fields to views in its layout and routes clicks on
 * the back header, submit button and switch to the activity's onClick. The constructor looks up
 * each id and assigns the typed view straight into the activity's fields. It fails with an
 * exception naming the field if a view is missing or of the wrong type. unbind reverses all of
 * this exactly once: it clears every field and click listener and throws if called again.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.support;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class ScholarshipAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private ScholarshipAddActivity target;

    /**
     * Clickable views are kept here because unbind must detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View headerBackClickView;
    private View btnApproveClickView;
    private View sbPoorClickView;

    public ScholarshipAddActivity_ViewBinding(ScholarshipAddActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has another type; the description string
     * names the field and method in that error.
     */
    public ScholarshipAddActivity_ViewBinding(final ScholarshipAddActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackClickView = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables itself, then
        // forwards the view to the activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAwardName = Utils.findRequiredViewAsType(source, R.id.tvAwardName, "field 'tvAwardName'", TextView.class);
        target.tvIntelRank = Utils.findRequiredViewAsType(source, R.id.tvIntelRank, "field 'tvIntelRank'", TextView.class);
        target.tvMultRank = Utils.findRequiredViewAsType(source, R.id.tvMultRank, "field 'tvMultRank'", TextView.class);
        target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tvClassCount, "field 'tvClassCount'", TextView.class);
        target.tvIsPoor = Utils.findRequiredViewAsType(source, R.id.tvIsPoor, "field 'tvIsPoor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbPoor, "field 'sbPoor' and method 'onClick'");
        target.sbPoor = Utils.castView(view, R.id.sbPoor, "field 'sbPoor'", SwitchButton.class);
        sbPoorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        ScholarshipAddActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.btnApprove = null;
        target.tvAwardName = null;
        target.tvIntelRank = null;
        target.tvMultRank = null;
        target.tvClassCount = null;
        target.tvIsPoor = null;
        target.sbPoor = null;
        target.etCardNo = null;
        target.etRemark = null;

        // Removing the listeners ends the references from these views back to the activity through
        // the anonymous callbacks.
        headerBackClickView.setOnClickListener(null);
        headerBackClickView = null;
        btnApproveClickView.setOnClickListener(null);
        btnApproveClickView = null;
        sbPoorClickView.setOnClickListener(null);
        sbPoorClickView = null;
    }
}
