/*
 * Binds SendAgreeApproveActivity's annotated fields to views looked up by id in a source view, and
 * routes clicks on five views to the activity's OnClick through debouncing listeners. The
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls every
 * bound field and listener reference and can only be called once.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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

public class SendAgreeApproveActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private SendAgreeApproveActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View headerBackView;
    private View baseAgreeApproveBtnView;
    private View auditorLlView;
    private View llTimeContentView;
    private View applySelectFileIbView;

    public SendAgreeApproveActivity_ViewBinding(SendAgreeApproveActivity target) {
        // Uses the window's decor view as the root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public SendAgreeApproveActivity_ViewBinding(final SendAgreeApproveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        // castView checks that the found view is a TextView before it is assigned.
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the click on to the
        // activity's single OnClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
        target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
        baseAgreeApproveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
        target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
        target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
        auditorLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
        target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
        target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
        llTimeContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
        target.llFlowChoose = Utils.findRequiredViewAsType(source, R.id.llFlowChoose, "field 'llFlowChoose'", LinearLayout.class);
        target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tvFlow, "field 'tvFlow'", TextView.class);
        // This view has a click handler but no field, so only the view itself is kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
        applySelectFileIbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SendAgreeApproveActivity target = this.target;
        // A second unbind call fails here instead of dereferencing released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer hold views after unbinding.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.baseAgreeApproveBtn = null;
        target.documentProcessIdea = null;
        target.auditorShowTv = null;
        target.auditorLl = null;
        target.applyAccessoryRv = null;
        target.accessoryLl = null;
        target.llTimeContent = null;
        target.tvReportingTime = null;
        target.llFlowChoose = null;
        target.tvFlow = null;

        // Removing each listener drops the anonymous class that still references the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        baseAgreeApproveBtnView.setOnClickListener(null);
        baseAgreeApproveBtnView = null;
        auditorLlView.setOnClickListener(null);
        auditorLlView = null;
        llTimeContentView.setOnClickListener(null);
        llTimeContentView = null;
        applySelectFileIbView.setOnClickListener(null);
        applySelectFileIbView = null;

    }
}
