/*
 * Looks up each widget the detail screen needs inside a root view, stores them in the activity's
 * fields, and sends clicks on three buttons to the activity's onClickView. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * content view is set. The three view fields keep the clickable views so unbind can detach their
 * listeners. unbind then nulls every bound activity field; it works once, because a second call
 * finds target null and throws.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class InfoSendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and then treats null as its already-cleared
     * marker.
     */
    private InfoSendDetailActivity target;

    /**
     * These click-wired views are kept only so unbind can remove their listeners.
     */
    private View view7f0903ab;
    private View view7f090121;
    private View view7f090122;

    public InfoSendDetailActivity_ViewBinding(InfoSendDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InfoSendDetailActivity_ViewBinding(final InfoSendDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the layout lacks the id,
        // so a layout change that drops header_back breaks at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f0903ab = view;
        // The debouncing listener collapses rapid repeated taps, so onClickView runs once per
        // gesture rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // findRequiredViewAsType also checks the view's class, so turning header_title into a
        // non-TextView in the layout fails here.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
        target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'tvDetailTitle'", TextView.class);
        target.tvStates = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvStates'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
        target.llUseType = Utils.findRequiredViewAsType(source, R.id.llUseType, "field 'llUseType'", LinearLayout.class);
        target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tvUseType, "field 'tvUseType'", TextView.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
        target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.llOpinion = Utils.findRequiredViewAsType(source, R.id.llOpinion, "field 'llOpinion'", LinearLayout.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        // bottom_approve_agree is wired for clicks only and has no matching activity field, which
        // is why unbind clears no target field for it.
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InfoSendDetailActivity target = this.target;
        // Reading target into a local and clearing the field first makes a repeated call throw
        // instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.bottom_approve_repulse = null;
        target.tvDetailTitle = null;
        target.tvStates = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvContent = null;
        target.tvAddTime = null;
        target.llUseType = null;
        target.tvUseType = null;
        target.llEndTime = null;
        target.tvEndTime = null;
        target.detailAccessoryLl = null;
        target.detailAccessoryLv = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;
        target.llOpinion = null;
        target.detailBottomLl = null;
        target.llAction = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
    }
}
