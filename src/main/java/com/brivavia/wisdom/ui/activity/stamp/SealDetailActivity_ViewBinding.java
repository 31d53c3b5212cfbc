/*
 * Connects SealDetailActivity's annotated fields and its click method to views in a layout tree.
 * The constructor finds each view by id, casts it to the field's type and stores it on the target.
 * Four views (the approve button, back, repulse and agree) also get debounced click listeners that
 * forward to onClickView, and this object keeps them so unbind can detach those listeners. unbind
 * clears every field and listener, and it can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.stamp;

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

public class SealDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null value to detect a second call.
     */
    private SealDetailActivity target;

    /**
     * Kept only so unbind can remove their click listeners; the last three have no matching field
     * on the target.
     */
    private View viewBaseApproveBtn;
    private View viewHeaderBack;
    private View viewBottomApproveRepulse;
    private View viewBottomApproveAgree;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as onCreate does before binding.
     */
    public SealDetailActivity_ViewBinding(SealDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SealDetailActivity_ViewBinding(final SealDetailActivity target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
        // This id is both a field and a click target, so it is first found as a plain View for the
        // listener and then cast to Button for the field.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
        target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
        viewBaseApproveBtn = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClickView,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.detailApplyTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'detailApplyTitleTv'", TextView.class);
        target.detailApplyDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'detailApplyDepartTv'", TextView.class);
        target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
        target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
        target.detailNumberTv = Utils.findRequiredViewAsType(source, R.id.detail_number_tv, "field 'detailNumberTv'", TextView.class);
        target.detailApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_time_tv, "field 'detailApplyTimeTv'", TextView.class);
        target.sealOperatorTv = Utils.findRequiredViewAsType(source, R.id.seal_operator_tv, "field 'sealOperatorTv'", TextView.class);
        target.sealFileNameTv = Utils.findRequiredViewAsType(source, R.id.seal_file_name_tv, "field 'sealFileNameTv'", TextView.class);
        target.sealReasonTv = Utils.findRequiredViewAsType(source, R.id.seal_reason_tv, "field 'sealReasonTv'", TextView.class);
        target.sealUseTimeTv = Utils.findRequiredViewAsType(source, R.id.seal_use_time_tv, "field 'sealUseTimeTv'", TextView.class);
        target.sealUseTypeTv = Utils.findRequiredViewAsType(source, R.id.seal_use_type_tv, "field 'sealUseTypeTv'", TextView.class);
        target.sealUseNumberTv = Utils.findRequiredViewAsType(source, R.id.seal_use_number_tv, "field 'sealUseNumberTv'", TextView.class);
        target.detailCommentTv = Utils.findRequiredViewAsType(source, R.id.detail_comment_tv, "field 'detailCommentTv'", TextView.class);
        target.baseAccessoryLl = Utils.findRequiredViewAsType(source, R.id.base_accessory_ll, "field 'baseAccessoryLl'", LinearLayout.class);
        target.accessoryList = Utils.findRequiredViewAsType(source, R.id.accessory_list, "field 'accessoryList'", NoScrollListView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        // header_back is only a click target, so it is stored here and not on the activity.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
        viewBottomApproveRepulse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        viewBottomApproveAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        SealDetailActivity target = this.target;
        // A second call throws instead of silently clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes any later view access on the activity fail instead of touching
        // a stale layout.
        target.headerTitle = null;
        target.detailBottomLl = null;
        target.detailConcludeLl = null;
        target.baseApproveBtn = null;
        target.detailApplyTitleTv = null;
        target.detailApplyDepartTv = null;
        target.detailStatusTv = null;
        target.detailStatusIv = null;
        target.detailNumberTv = null;
        target.detailApplyTimeTv = null;
        target.sealOperatorTv = null;
        target.sealFileNameTv = null;
        target.sealReasonTv = null;
        target.sealUseTimeTv = null;
        target.sealUseTypeTv = null;
        target.sealUseNumberTv = null;
        target.detailCommentTv = null;
        target.baseAccessoryLl = null;
        target.accessoryList = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;

        // Removing the listeners drops their references to the target, and nulling the views
        // releases the layout from this object.
        viewBaseApproveBtn.setOnClickListener(null);
        viewBaseApproveBtn = null;
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewBottomApproveRepulse.setOnClickListener(null);
        viewBottomApproveRepulse = null;
        viewBottomApproveAgree.setOnClickListener(null);
        viewBottomApproveAgree = null;
    }
}
