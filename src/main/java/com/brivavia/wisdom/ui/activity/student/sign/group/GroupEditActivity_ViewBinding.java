/*
 * Connects GroupEditActivity's fields to views by id and sends clicks on the back header and
 * submit button to its onClick; unbind undoes all of it. The one-argument constructor binds
 * against the activity window's decor view. Each lookup is required, so a missing id or wrong view
 * type fails at binding time.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class GroupEditActivity_ViewBinding implements Unbinder {
    private GroupEditActivity target;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View headerBackView;
    private View btnApproveView;

    public GroupEditActivity_ViewBinding(GroupEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // Both clickable views go through a debouncing listener that filters rapid repeat clicks
        // before calling the shared onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupEditActivity target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvAcademic = null;
        target.mapView = null;
        target.etName = null;
        target.tvLocationInfo = null;
        target.btnApprove = null;

        // Removing the listeners drops their references to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
    }
}
