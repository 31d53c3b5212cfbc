/*
 * Connects ExternalAddActivity's annotated fields to views found under a source view and routes
 * six clicks to its onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that source. Each view that gets a click listener is also kept in a field so that unbind
 * can detach it. unbind clears the target's view fields and those listeners, and it may run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ExternalAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. Once it is null, the bindings count as
     * released.
     */
    private ExternalAddActivity target;

    /**
     * These hold the views that received a click listener, one per clicked id. They are kept only
     * so unbind can remove the listeners.
     */
    private View view7f0900eb;
    private View view7f0900ee;
    private View view7f090377;
    private View view7f0901c8;
    private View view7f0901bd;
    private View view7f0904c0;

    public ExternalAddActivity_ViewBinding(ExternalAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Utils.findRequiredView throws with the quoted description when the
     * layout lacks the id, and castView throws when the view has the wrong type. A layout change
     * therefore fails here, at bind time, rather than as a later null.
     */
    public ExternalAddActivity_ViewBinding(final ExternalAddActivity target, View source) {
        this.target = target;

        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        // base_approve_btn is both a field and a click target. It is fetched once, cast into the
        // field, stored in its own field and given a listener.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        // Each listener forwards the clicked view to onViewClicked, which switches on its id. The
        // anonymous class captures the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
        target.etDuration = Utils.findRequiredViewAsType(source, R.id.etDuration, "field 'etDuration'", EditText.class);
        target.etParentPhone = Utils.findRequiredViewAsType(source, R.id.etParentPhone, "field 'etParentPhone'", EditText.class);
        target.etParentContent = Utils.findRequiredViewAsType(source, R.id.etParentContent, "field 'etParentContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvImageRecyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.tvImageRecyclerViewNotice, "field 'tvImageRecyclerViewNotice'", TextView.class);
        target.rbFull = Utils.findRequiredViewAsType(source, R.id.rbFull, "field 'rbFull'", RadioButton.class);
        target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
        target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
        // base_approve_tv is likewise bound both to a field and to a click, following the same
        // fetch, cast, store and listen steps.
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
        // header_back, clStartTime, clEndTime and leave_apply_select_picture_ib have no field in
        // the activity. They are looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        ExternalAddActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.baseApplyBtn = null;
        target.baseProposerTv = null;
        target.baseApplyDepartmentTv = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etLocation = null;
        target.etDuration = null;
        target.etParentPhone = null;
        target.etParentContent = null;
        target.recyclerView = null;
        target.tvImageRecyclerViewNotice = null;
        target.rbFull = null;
        target.baseApproveTitleTv = null;
        target.baseCopyTitleTv = null;
        target.baseApproveTv = null;
        target.baseCopyTv = null;
        target.tvBaseSubtitle = null;

        // Removing each listener drops the views' references to the activity, which were held
        // through the captured target in the forwarding listeners.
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
