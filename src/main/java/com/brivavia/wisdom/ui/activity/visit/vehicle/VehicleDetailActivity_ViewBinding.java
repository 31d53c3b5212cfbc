/*
 * Connects VehicleDetailActivity to its layout. The constructor looks up each view field by id
 * under a source view and casts it to the field's type. On five views it installs a debouncing
 * listener that forwards the click to onClickView. Views carrying listeners are kept in fields, so
 * unbind can later null the activity's view fields and detach those listeners; a second unbind
 * throws.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
    private VehicleDetailActivity target;

    /**
     * Views that carry a click listener, kept only so unbind can remove it; this includes the
     * agree and driving-licence views, which have no field on the activity.
     */
    private View headerBackView;
    private View repulseView;
    private View agreeView;
    private View relationView;
    private View drivingLicenseView;

    public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing under source, with a message naming the
        // field and method that needed it; castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops clicks on any debounced view that arrive before it
        // re-enables itself on the next main-loop pass, then forwards the click to onClickView,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // Views without handlers are found and cast in one step.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
        target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
        repulseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.tvDriveSubtitle = Utils.findRequiredViewAsType(source, R.id.tvDriveSubtitle, "field 'tvDriveSubtitle'", TextView.class);
        target.tvUploadDriving = Utils.findRequiredViewAsType(source, R.id.tvUploadDriving, "field 'tvUploadDriving'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rlRelation, "field 'rlRelation' and method 'onClickView'");
        target.rlRelation = Utils.castView(view, R.id.rlRelation, "field 'rlRelation'", RelativeLayout.class);
        relationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.llOpinion = Utils.findRequiredViewAsType(source, R.id.llOpinion, "field 'llOpinion'", LinearLayout.class);
        target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
        target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
        target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
        target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);

        // The agree button and the driving-licence row have no field on the activity, so only
        // their click handlers are wired, and the lookup message names the method alone.
        agreeView = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        drivingLicenseView = Utils.findRequiredView(source, R.id.rlDrivingLicense, "method 'onClickView'");
        drivingLicenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so any later call fails with the IllegalStateException above
        // instead of touching the activity again.
        VehicleDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.bottom_approve_repulse = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.tvContact = null;
        target.tvType = null;
        target.tvCarNo = null;
        target.tvCarColor = null;
        target.tvRelation = null;
        target.tvDriveSubtitle = null;
        target.tvUploadDriving = null;
        target.rlRelation = null;
        target.llOpinion = null;
        target.detailStatusIv = null;
        target.detailOpinionLv = null;
        target.detailFlowRv = null;
        target.detailBottomLl = null;
        target.llAction = null;

        // Removing the listeners stops the views holding the anonymous listeners, each of which
        // refers to the activity captured as target.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        repulseView.setOnClickListener(null);
        repulseView = null;
        relationView.setOnClickListener(null);
        relationView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        drivingLicenseView.setOnClickListener(null);
        drivingLicenseView = null;
    }
}
