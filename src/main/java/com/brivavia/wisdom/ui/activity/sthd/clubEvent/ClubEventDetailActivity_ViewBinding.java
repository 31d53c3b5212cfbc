/*
 * Connects the activity's annotated fields to views looked up by id under a given root, and routes
 * clicks on five views to onClickView. The single-argument constructor uses the window's decor
 * view as that root. Every lookup is required, so a layout that lacks any of these ids fails while
 * binding with an IllegalStateException. The clicked views are kept in fields so that unbind can
 * detach their listeners. unbind works once: it clears the target reference, nulls each bound
 * field and removes the listeners, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ClubEventDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null, the bindings count as cleared.
     */
    private ClubEventDetailActivity target;

    /**
     * Views that receive click listeners here, kept so that unbind can remove those listeners.
     */
    private View view7f0900eb;
    private View view7f090377;
    private View view7f09011c;
    private View view7f09011b;
    private View view7f090126;

    /**
     * Binds against the whole window, so the content view must already be set, as onCreate does
     * before binding.
     */
    public ClubEventDetailActivity_ViewBinding(ClubEventDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClubEventDetailActivity_ViewBinding(final ClubEventDetailActivity target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
        // base_approve_btn is both a bound field and a click source. It is looked up once as a
        // plain view to attach the listener and then cast for the field, and the error text names
        // both uses.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
        target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
        view7f0900eb = view;
        // Each listener forwards to onClickView, which switches on the view id. The debouncing
        // listener drops further clicks until the next frame after one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
        target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
        target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
        target.outReportSuiteLv = Utils.findRequiredViewAsType(source, R.id.out_report_suite_lv, "field 'outReportSuiteLv'", NoScrollListView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
        target.tvTeacherDepart = Utils.findRequiredViewAsType(source, R.id.tvTeacherDepart, "field 'tvTeacherDepart'", TextView.class);
        target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
        // header_back and the three bottom buttons have no field in the activity; they are looked
        // up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Reject button; its click leads to the reject screen through onClickView.
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Agree button; its click leads to the agree screen through onClickView.
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Leave-report button; onClickView only runs the fast-click check for it.
        view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClubEventDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise find every field already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call even if a step
        // below throws.
        this.target = null;

        // Every bound field is nulled so that the activity stops referring to views of a layout it
        // no longer shows.
        target.headerTitle = null;
        target.detailBottomLl = null;
        target.detailConcludeLl = null;
        target.baseApproveBtn = null;
        target.detailTitleTv = null;
        target.detailDepartTv = null;
        target.detailStatusTv = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvSchool = null;
        target.tvOrg = null;
        target.outReportSuiteLv = null;
        target.tvContent = null;
        target.tvStartTime = null;
        target.tvDuration = null;
        target.tvLevel = null;
        target.tvTeacher = null;
        target.tvTeacherDepart = null;
        target.llFileList = null;
        target.ivStatus = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;
        target.detailAccessoryLv = null;

        // Each anonymous listener captures the activity, so removing the listeners stops the views
        // from holding the activity after unbinding.
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
    }
}
