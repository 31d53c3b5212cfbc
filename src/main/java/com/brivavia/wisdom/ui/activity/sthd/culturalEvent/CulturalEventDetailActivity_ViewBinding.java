/*
 * Connects CulturalEventDetailActivity's annotated fields to the views in its layout and routes
 * clicks to onClickView. The constructor looks up every view by id, assigns it to the matching
 * field, and attaches a DebouncingOnClickListener to the five clickable ids. It keeps those five
 * views in its own fields only so that unbind can detach their listeners. unbind may be called
 * once: it clears every bound field and listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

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

public class CulturalEventDetailActivity_ViewBinding implements Unbinder {
    private CulturalEventDetailActivity target;

    /**
     * References to the five clickable views, held only until unbind removes their listeners.
     */
    private View view7f0900eb;

    private View view7f090377;

    private View view7f09011c;

    private View view7f09011b;

    private View view7f090126;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's content
     * can be found.
     */
    public CulturalEventDetailActivity_ViewBinding(CulturalEventDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CulturalEventDetailActivity_ViewBinding(final CulturalEventDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type. A layout change that drops one of these ids
        // therefore breaks screen creation.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
        // base_approve_btn is both a field and a click source. It is first found as a plain View,
        // then cast to Button for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
        target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
        view7f0900eb = view;
        // The debouncing listener drops further clicks until the current one has been handled. It
        // passes on the clicked view so that onClickView can switch on its id.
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
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tvJoin, "field 'tvJoin'", TextView.class);
        target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tvJoinCount, "field 'tvJoinCount'", TextView.class);

        target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
        target.llFlowContent = Utils.findRequiredViewAsType(source, R.id.llFlowContent, "field 'llFlowContent'", LinearLayout.class);
        // The remaining four ids have no field; they are looked up only to attach the same click
        // routing.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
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
        CulturalEventDetailActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views the activity holds; code that touches them
        // afterwards gets null.
        target.headerTitle = null;
        target.detailBottomLl = null;
        target.detailConcludeLl = null;
        target.baseApproveBtn = null;
        target.detailTitleTv = null;
        target.detailDepartTv = null;
        target.detailStatusTv = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvOrg = null;
        target.tvContent = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvJoin = null;
        target.tvJoinCount = null;


        target.llFileList = null;
        target.ivStatus = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;
        target.detailAccessoryLv = null;
        target.llFlowContent = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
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
