/*
 * Looks up each bound view of FundingAddActivity by id, stores it in the activity's fields and
 * sends clicks on five views to onViewClicked. The constructor does all the wiring at once; unbind
 * undoes it by nulling the fields and detaching each click listener. A view that is both a field
 * and a click target is looked up once and then cast, so one lookup serves both roles.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.support;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class FundingAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being wired; unbind sets it to null, which marks the bindings as cleared.
     */
    private FundingAddActivity target;

    /**
     * The five click targets are kept so unbind can detach their listeners; the back, add-member
     * and attach views have no field on the activity, so only these references reach them.
     */
    private View applyBtnClickView;
    private View approveTvClickView;
    private View headerBackClickView;
    private View purchaseGoodsAddClickView;
    private View selectPictureClickView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * layout.
     */
    @UiThread
    public FundingAddActivity_ViewBinding(FundingAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is not in the layout, and each cast throws if the view has
     * another type; the quoted description names the field or method in that error message.
     */
    @UiThread
    public FundingAddActivity_ViewBinding(final FundingAddActivity target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        applyBtnClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, then passes the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
        target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", RadioButton.class);
        target.purchaseGoodsLv = Utils.findRequiredViewAsType(source, R.id.purchase_goods_lv, "field 'purchaseGoodsLv'", NoScrollListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.formRecyclerView = Utils.findRequiredViewAsType(source, R.id.formRecyclerView, "field 'formRecyclerView'", RecyclerView.class);
        target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
        target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
        target.baseApproveTv = Utils.castView(view1, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
        approveTvClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
        target.tvBaseSubtitle = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'tvBaseSubtitle'", TextView.class);
        // The local view is reused for the three click-only views; each is saved in its own field
        // first, because the next lookup overwrites the local.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        headerBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase_goods_add_tv, "method 'onViewClicked'");
        purchaseGoodsAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
        selectPictureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. Listeners are
     * removed from the saved click views so they no longer reach the activity once it has been
     * unbound.
     */
    @Override
    @CallSuper
    public void unbind() {
        FundingAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.baseApplyBtn = null;
        target.baseApplyDepartmentTv = null;
        target.rbApply = null;
        target.purchaseGoodsLv = null;
        target.recyclerView = null;
        target.formRecyclerView = null;
        target.baseApproveTitleTv = null;
        target.baseCopyTitleTv = null;
        target.baseApproveTv = null;
        target.baseCopyTv = null;
        target.tvBaseSubtitle = null;

        applyBtnClickView.setOnClickListener(null);
        applyBtnClickView = null;
        approveTvClickView.setOnClickListener(null);
        approveTvClickView = null;
        headerBackClickView.setOnClickListener(null);
        headerBackClickView = null;
        purchaseGoodsAddClickView.setOnClickListener(null);
        purchaseGoodsAddClickView = null;
        selectPictureClickView.setOnClickListener(null);
        selectPictureClickView = null;
    }
}
