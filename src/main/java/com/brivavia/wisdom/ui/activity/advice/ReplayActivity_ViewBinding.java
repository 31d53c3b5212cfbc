/*
 * Wires ReplayActivity's views and clicks by id: the constructor finds each required view under
 * the source, casts it to the field's type and assigns it to the activity, and for five ids
 * attaches a DebouncingOnClickListener that forwards to OnClick. The clickable views are also kept
 * here so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.advice;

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

public class ReplayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ReplayActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed on them.
     */
    private View headerBackView;
    private View approveButtonView;
    private View timeContentView;
    private View auditorLayoutView;
    private View selectFileView;

    /**
     * Searches the window's decor view, so it finds the views only once the content view has been
     * set.
     */
    public ReplayActivity_ViewBinding(ReplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplayActivity_ViewBinding(final ReplayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method from the description string, when
        // the id is absent from the layout, so dropping an id from the layout breaks binding at
        // startup.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession before they
        // reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for views that have no click
        // binding.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
        target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
        approveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
        target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
        // auditor_ll gets a click binding even though initView hides it.
        view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
        target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
        auditorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
        target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
        target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
        timeContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
        target.llFlowChoose = Utils.findRequiredViewAsType(source, R.id.llFlowChoose, "field 'llFlowChoose'", LinearLayout.class);
        target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tvFlow, "field 'tvFlow'", TextView.class);
        // This id has no field, only a click binding, so the description names the method alone.
        view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
        selectFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a second unbind throws instead of
        // touching the activity again.
        ReplayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // Listeners are removed from the stored views so the views no longer reference the
        // activity through target.OnClick.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        approveButtonView.setOnClickListener(null);
        approveButtonView = null;
        auditorLayoutView.setOnClickListener(null);
        auditorLayoutView = null;
        timeContentView.setOnClickListener(null);
        timeContentView = null;
        selectFileView.setOnClickListener(null);
        selectFileView = null;
    }
}
