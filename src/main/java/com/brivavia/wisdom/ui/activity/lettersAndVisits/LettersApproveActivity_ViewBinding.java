/*
 * Binds the views of LettersApproveActivity's approval screen to the activity's fields, and sends
 * clicks on seven of those views to the activity's single OnClick method. The constructor looks up
 * each view by id under the source view, checks its type and stores it on the activity. Each
 * clickable view is also saved in a private field here, so that unbind can remove its listener
 * after the activity's fields are cleared. unbind reverses both steps and may run only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LettersApproveActivity_ViewBinding implements Unbinder {


    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private LettersApproveActivity target;
    /**
     * Saved references to the click-wired views, kept separately because unbind nulls the
     * activity's fields before it detaches these listeners.
     */
    private View headerBackView;
    private View baseAgreeApproveBtnView;
    private View mainLeaderLlView;
    private View divisionLeaderLlView;
    private View auditorLlView;
    private View llTimeContentView;

    public LettersApproveActivity_ViewBinding(LettersApproveActivity target) {
        // With only the activity given, its window decor view is the search root, so the content
        // view must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LettersApproveActivity_ViewBinding(final LettersApproveActivity target, View source) {

        this.target = target;

        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, and castView throws if the view is not a TextView.
        target.headerBack =  Utils.castView(Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'"), R.id.header_back, "field 'headerBack'", TextView.class);

        headerBackView = target.headerBack;
        ((View)target.headerBack).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // These views get a field only and no click handler.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.processMessageLl = Utils.findRequiredViewAsType(source, R.id.process_message_ll, "field 'processMessageLl'", LinearLayout.class);
        target.processMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'processMessage'", CheckBox.class);

        target.baseAgreeApproveBtn =  Utils.castView(Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'"), R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);

        baseAgreeApproveBtnView = target.baseAgreeApproveBtn;
        ((View)target.baseAgreeApproveBtn).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
        target.mainLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.main_leader_show_tv, "field 'mainLeaderShowTv'", TextView.class);

        target.mainLeaderLl =  Utils.castView(Utils.findRequiredView(source, R.id.main_leader_ll, "field 'mainLeaderLl' and method 'OnClick'"), R.id.main_leader_ll, "field 'mainLeaderLl'", LinearLayout.class);

        mainLeaderLlView = target.mainLeaderLl;
        ((View)target.mainLeaderLl).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.divisionLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.division_leader_show_tv, "field 'divisionLeaderShowTv'", TextView.class);

        target.divisionLeaderLl =  Utils.castView(Utils.findRequiredView(source, R.id.division_leader_ll, "field 'divisionLeaderLl' and method 'OnClick'"), R.id.division_leader_ll, "field 'divisionLeaderLl'", LinearLayout.class);

        divisionLeaderLlView = target.divisionLeaderLl;
        ((View)target.divisionLeaderLl).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);

        target.auditorLl =  Utils.castView(Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'"), R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);

        auditorLlView = target.auditorLl;
        ((View)target.auditorLl).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
        target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);

        target.llTimeContent = Utils.castView(Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'"), R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);

        llTimeContentView = target.llTimeContent;
        ((View)target.llTimeContent).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
        View view;

        // apply_select_file_ib gets no field on the activity; it is kept only in selectFileView so
        // that its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
        selectFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }


    @Override
    public void unbind() {

        LettersApproveActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so any later unbind call throws.
        this.target = null;

        // Drops the activity's references to the views so that it stops holding the view tree
        // after unbind.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.processMessageLl = null;
        target.processMessage = null;
        target.baseAgreeApproveBtn = null;
        target.documentProcessIdea = null;
        target.mainLeaderShowTv = null;
        target.mainLeaderLl = null;
        target.divisionLeaderShowTv = null;
        target.divisionLeaderLl = null;
        target.auditorShowTv = null;
        target.auditorLl = null;
        target.applyAccessoryRv = null;
        target.accessoryLl = null;

        target.llTimeContent = null;
        target.tvReportingTime = null;

        // Listeners are removed through the saved references because the matching activity fields
        // are already null.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        baseAgreeApproveBtnView.setOnClickListener(null);
        baseAgreeApproveBtnView = null;
        mainLeaderLlView.setOnClickListener(null);
        mainLeaderLlView = null;
        divisionLeaderLlView.setOnClickListener(null);
        divisionLeaderLlView = null;
        auditorLlView.setOnClickListener(null);
        auditorLlView = null;

        llTimeContentView.setOnClickListener(null);
        llTimeContentView = null;
        this.selectFileView.setOnClickListener(null);
        this.selectFileView = null;
    }

    /**
     * Initialized in the constructor like the other saved views, even though it is declared after
     * the methods.
     */
    private View selectFileView;
}
