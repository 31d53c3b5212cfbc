/*
 * Connects CulturalEventAddActivity's annotated fields to views found under a root view and sends
 * clicks from six of those views to its onViewClicked; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required, so a missing id
 * or a wrong type throws at once, and the quoted field or method name appears in the message.
 * Views that get a click listener are also kept in fields so unbind can detach them. unbind may be
 * called once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CulturalEventAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CulturalEventAddActivity target;

    /**
     * Each of these six fields holds one view that has a click listener, so unbind can remove it;
     * this one holds base_approve_btn.
     */
    private View view7f0900eb;
    private View view7f0900ee;
    private View view7f090377;
    private View view7f0901c8;
    private View view7f0901bd;
    private View view7f0904c0;

    public CulturalEventAddActivity_ViewBinding(CulturalEventAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CulturalEventAddActivity_ViewBinding(final CulturalEventAddActivity target, View source) {
        this.target = target;

        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        // The view is fetched once and then cast, because the same view is both a field and a
        // click target; the message names both uses.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        // Passes the clicked view straight to onViewClicked, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
        target.etOrg = Utils.findRequiredViewAsType(source, R.id.etOrg, "field 'etOrg'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etJoin = Utils.findRequiredViewAsType(source, R.id.etJoin, "field 'etJoin'", EditText.class);
        target.etJoinCount = Utils.findRequiredViewAsType(source, R.id.etJoinCount, "field 'etJoinCount'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
        target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
        // base_approve_tv is both a field and a click source, so it goes through the same two-step
        // lookup as the submit button.
        view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
        target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
        target.tvBaseSubtitle = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'tvBaseSubtitle'", TextView.class);
        // header_back has no field, so the view is kept only in view7f090377 for unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // clStartTime and clEndTime below are also click targets only. Each is kept just so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.clStartTime, "method 'onViewClicked'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clEndTime, "method 'onViewClicked'");
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The attachment add button is the last click target. It takes the sixth and final holder
        // field.
        view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
        view7f0904c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CulturalEventAddActivity target = this.target;
        // A second call finds target null and throws, so the cleanup below runs at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.headTitle = null;
        target.baseApplyBtn = null;
        target.baseProposerTv = null;
        target.baseApplyDepartmentTv = null;
        target.etName = null;
        target.etLocation = null;
        target.etOrg = null;
        target.etContent = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etJoin = null;
        target.etJoinCount = null;
        target.recyclerView = null;
        target.baseApproveTitleTv = null;
        target.baseCopyTitleTv = null;
        target.baseApproveTv = null;
        target.baseCopyTv = null;
        target.tvBaseSubtitle = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the activity; the holder field is then cleared.
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0904c0.setOnClickListener(null);
        view7f0904c0 = null;
    }
}
