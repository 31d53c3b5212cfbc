/*
 * Connects a BanwenDetailAdjust screen to its layout. The constructor looks up each required view
 * by id, casts it and stores it into the target's fields. It also routes clicks on the bt_qd
 * button and on the header_back view to the target's onViewClicked, through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that follow too closely on a previous one.
 * unbind() reverses all of this by nulling every injected field and detaching both click
 * listeners, and it throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BanwenDetailAdjust_ViewBinding implements Unbinder {
    /**
     * The bound screen; unbind sets it to null and treats an already-null value as a second call.
     */
    private BanwenDetailAdjust target;

    /**
     * Kept only so unbind can remove the click listener set on header_back.
     */
    private View viewHeaderBack;

    /**
     * Kept only so unbind can remove the click listener set on bt_qd.
     */
    private View viewBtQd;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window; the
     * activity's content view must already be set, or the required lookups throw.
     */
    public BanwenDetailAdjust_ViewBinding(BanwenDetailAdjust target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType throws if the id is absent or the view has another type, naming
     * the field in the message, so a layout that drops or retypes one of these ids fails here at
     * bind time.
     */
    public BanwenDetailAdjust_ViewBinding(final BanwenDetailAdjust target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);

        target.tvFromDepartment = Utils.findRequiredViewAsType(source, R.id.tvFromDepartment, "field 'tvFromDepartment'", TextView.class);

        target.tvDocumentNo = Utils.findRequiredViewAsType(source, R.id.tvDocumentNo, "field 'tvDocumentNo'", TextView.class);

        target.tvFromWay = Utils.findRequiredViewAsType(source, R.id.tvFromWay, "field 'tvFromWay'", TextView.class);

        target.tvFileNo = Utils.findRequiredViewAsType(source, R.id.tvFileNo, "field 'tvFileNo'", TextView.class);

        target.tvDocumentCount = Utils.findRequiredViewAsType(source, R.id.tvDocumentCount, "field 'tvDocumentCount'", TextView.class);

        target.tvFileTitle = Utils.findRequiredViewAsType(source, R.id.tvFileTitle, "field 'tvFileTitle'", TextView.class);

        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);

        target.tvFileContent = Utils.findRequiredViewAsType(source, R.id.tvFileContent, "field 'tvFileContent'", TextView.class);

        target.tvDetailApplyMainTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_main_title_tv, "field 'tvDetailApplyMainTitle'", TextView.class);

        target.tvDetailApplyTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'tvDetailApplyTitle'", TextView.class);

        target.tvDetailApplyDepart = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'tvDetailApplyDepart'", TextView.class);

        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvDetailStatus'", TextView.class);

        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);

        target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // bt_qd is fetched once as a plain View so the same instance is both cast into btQd and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");

        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);

        viewBtQd = view;
        // Both click listeners call the one onViewClicked with the clicked view, which is the only
        // thing that tells the two sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // header_back has no field on the target; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BanwenDetailAdjust target = this.target;
        // The first unbind nulls this.target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;

        target.tvFromDate = null;

        target.tvFromDepartment = null;

        target.tvDocumentNo = null;

        target.tvFromWay = null;

        target.tvFileNo = null;

        target.tvDocumentCount = null;

        target.tvFileTitle = null;

        target.tvEndTime = null;

        target.tvFileContent = null;

        target.tvDetailApplyMainTitle = null;

        target.tvDetailApplyTitle = null;

        target.tvDetailApplyDepart = null;

        target.tvDetailStatus = null;

        target.recyclerViewFileList = null;

        target.clContent = null;

        target.recyclerView = null;

        target.btQd = null;

        // Removing the listeners drops the anonymous classes' references to target, so these views
        // no longer keep the screen reachable.
        viewBtQd.setOnClickListener(null);
        viewBtQd = null;
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;

    }
}
