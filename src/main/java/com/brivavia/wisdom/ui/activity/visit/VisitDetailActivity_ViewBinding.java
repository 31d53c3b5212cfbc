/*
 * Connects the views of a VisitDetailActivity layout to that activity's fields and routes clicks
 * on four of them to its onClickView method, using ButterKnife's Unbinder contract. The
 * constructor runs once. It looks up each view by id under a source view, casts it and stores it
 * on the target, and attaches a debouncing listener where a click is handled. The views that carry
 * listeners are also kept here, so that unbind can detach those listeners later. unbind must come
 * after construction and at most once, and it nulls every target field and every listener.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class VisitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private VisitDetailActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners; the target
     * fields alone would not cover bottom_approve_agree, which has no field.
     */
    private View headerBackView;
    private View bottomApproveRepulseView;
    private View ivImageView;
    private View bottomApproveAgreeView;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * content; the window must already hold the inflated layout or the required lookups fail.
     */
    public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of clicks does not
        // call onClickView several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; it is used where no listener is
        // needed, so no View reference is kept for unbind.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
        target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
        bottomApproveRepulseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClickView'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvFromDepartment = Utils.findRequiredViewAsType(source, R.id.tvFromDepartment, "field 'tvFromDepartment'", TextView.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tvRenyuan, "field 'tvRenyuan'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llOpinion = Utils.findRequiredViewAsType(source, R.id.llOpinion, "field 'llOpinion'", LinearLayout.class);
        target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
        target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tvLeaveTime, "field 'tvLeaveTime'", TextView.class);
        target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tvVisitTime, "field 'tvVisitTime'", TextView.class);
        target.tvTxr = Utils.findRequiredViewAsType(source, R.id.tvTxr, "field 'tvTxr'", TextView.class);
        target.tvTopTxr = Utils.findRequiredViewAsType(source, R.id.tvTopTxr, "field 'tvTopTxr'", TextView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
        target.llspzt = Utils.findRequiredViewAsType(source, R.id.llspzt, "field 'llspzt'", LinearLayout.class);
        target.llTxr = Utils.findRequiredViewAsType(source, R.id.llTxr, "field 'llTxr'", LinearLayout.class);
        target.llTopTxr = Utils.findRequiredViewAsType(source, R.id.llTopTxr, "field 'llTopTxr'", LinearLayout.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        // Only a listener is wired here, because the agree button has no field on the target;
        // onClickView receives the clicked view and is shared with the other three buttons.
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        bottomApproveAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitDetailActivity target = this.target;
        // A second call fails fast here instead of dereferencing the listener views that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity's views be released after unbinding; any
        // later use of these fields by the activity sees null.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.bottom_approve_repulse = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvFromDepartment = null;
        target.llCar = null;
        target.tvCar = null;
        target.tvDepartment = null;
        target.tvRenyuan = null;
        target.tvReason = null;
        target.llOpinion = null;
        target.detailStatusIv = null;
        target.tvLeaveTime = null;
        target.tvVisitTime = null;
        target.tvTxr = null;
        target.tvTopTxr = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;
        target.etSh = null;
        target.llspzt = null;
        target.llTxr = null;
        target.llTopTxr = null;
        target.detailBottomLl = null;
        target.llAction = null;

        // Detaching each listener removes the path from the view back to the target through the
        // anonymous listener class.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        bottomApproveRepulseView.setOnClickListener(null);
        bottomApproveRepulseView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        bottomApproveAgreeView.setOnClickListener(null);
        bottomApproveAgreeView = null;
    }
}
