/*
 * Connects ClubEventAddActivity's layout to its fields and sends taps on ten views to the
 * activity's single onViewClicked handler, which must tell them apart by the view it receives. The
 * constructor fills twenty-two activity fields and attaches ten listeners, in the order written.
 * unbind() undoes both and can run only once. Private view fields keep every clicked view, because
 * eight of them have no field on the activity and unbind would otherwise have nothing to detach
 * their listeners from.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

/**
 * ButterKnife binding for ClubEventAddActivity. Each lookup throws if the layout lacks
 * the id or the view has another type; clicks go through a DebouncingOnClickListener.
 */
public class ClubEventAddActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * caught.
     */
    private ClubEventAddActivity target;

    /**
     * One field per view that gets a click listener. Only base_approve_tv and base_approve_btn
     * also reach activity fields. The other eight views are held nowhere else, so these fields are
     * what lets unbind remove their listeners.
     */
    private View viewHeaderBack;
    private View viewBaseApproveBtn;
    private View viewBaseApproveTv;
    private View viewPurchaseGoodsAddTv;
    private View viewClTeacherDepart;
    private View viewClTeacher;
    private View viewClOrg;
    private View viewClLevel;
    private View viewClStartTime;
    private View viewLeaveApplySelectPictureIb;

    @UiThread
    public ClubEventAddActivity_ViewBinding(ClubEventAddActivity target) {
        // Searches the window's decor view, so the activity must have set its content view before
        // this runs. Otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClubEventAddActivity_ViewBinding(final ClubEventAddActivity target, View source) {
        this.target = target;

        // Scratch reference, reused for each clickable view between its lookup and its listener
        // setup.
        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
        target.etDuration = Utils.findRequiredViewAsType(source, R.id.etDuration, "field 'etDuration'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
        target.tvTeacherDepart = Utils.findRequiredViewAsType(source, R.id.tvTeacherDepart, "field 'tvTeacherDepart'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
        // This id is both a field and a click target. It is found as a plain View and cast
        // separately, and the description names the field and the method so a failure message
        // points at both.
        view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onViewClicked'");
        target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
        viewBaseApproveTv = view;
        // The listener captures the final target parameter, so the activity stays reachable from
        // this view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same handler. Adding a clickable view means adding
                // a case for its id in onViewClicked.
                target.onViewClicked(v);
            }
        });
        target.purchaseGoodsLv = Utils.findRequiredViewAsType(source, R.id.purchase_goods_lv, "field 'purchaseGoodsLv'", NoScrollListView.class);
        target.rbIn = Utils.findRequiredViewAsType(source, R.id.rbIn, "field 'rbIn'", RadioButton.class);
        target.rbOut = Utils.findRequiredViewAsType(source, R.id.rbOut, "field 'rbOut'", RadioButton.class);
        target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
        target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
        target.tvBaseSubtitle = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'tvBaseSubtitle'", TextView.class);
        // Field baseApplyBtn is bound to id base_approve_btn. The description uses the field name,
        // so a failure message shows baseApplyBtn rather than the id.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        viewBaseApproveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
        // Only a click is bound for header_back. With no activity field, viewHeaderBack is the one
        // reference to it.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase_goods_add_tv, "method 'onViewClicked'");
        viewPurchaseGoodsAddTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTeacherDepart, "method 'onViewClicked'");
        viewClTeacherDepart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTeacher, "method 'onViewClicked'");
        viewClTeacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clOrg, "method 'onViewClicked'");
        viewClOrg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clLevel, "method 'onViewClicked'");
        viewClLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clStartTime, "method 'onViewClicked'");
        viewClStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the six views before it, this one is found untyped, since no field needs its type.
        view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
        viewLeaveApplySelectPictureIb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears what the constructor set. It must be called at most once per binding.
     */
    @Override
    public void unbind() {
        ClubEventAddActivity target = this.target;
        if (target == null) {
            // A second call throws rather than passing silently, because the first call nulled
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind fails the check above.
        this.target = null;

        // After this the activity's view fields are null. Code that runs after unbind, such as a
        // late callback, must not touch them.
        target.headTitle = null;
        target.baseApplyDepartmentTv = null;
        target.baseProposerTv = null;
        target.etName = null;
        target.etLocation = null;
        target.etDuration = null;
        target.etContent = null;
        target.tvTeacher = null;
        target.tvTeacherDepart = null;
        target.tvStartTime = null;
        target.recyclerView = null;
        target.baseApproveTitleTv = null;
        target.baseApproveTv = null;
        target.purchaseGoodsLv = null;
        target.rbIn = null;
        target.rbOut = null;
        target.baseCopyTitleTv = null;
        target.baseCopyTv = null;
        target.tvBaseSubtitle = null;
        target.baseApplyBtn = null;
        target.tvLevel = null;
        target.tvOrg = null;

        // Removing each listener drops the anonymous listener and the activity it captured.
        // Nulling the field drops this binding's hold on the view.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewBaseApproveBtn.setOnClickListener(null);
        viewBaseApproveBtn = null;
        viewBaseApproveTv.setOnClickListener(null);
        viewBaseApproveTv = null;
        viewPurchaseGoodsAddTv.setOnClickListener(null);
        viewPurchaseGoodsAddTv = null;
        viewClTeacherDepart.setOnClickListener(null);
        viewClTeacherDepart = null;
        viewClTeacher.setOnClickListener(null);
        viewClTeacher = null;
        viewClOrg.setOnClickListener(null);
        viewClOrg = null;
        viewClLevel.setOnClickListener(null);
        viewClLevel = null;
        viewClStartTime.setOnClickListener(null);
        viewClStartTime = null;
        viewLeaveApplySelectPictureIb.setOnClickListener(null);
        viewLeaveApplySelectPictureIb = null;
    }
}
