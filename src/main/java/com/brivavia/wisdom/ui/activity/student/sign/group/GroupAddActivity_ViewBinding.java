/*
 * Connects GroupAddActivity's annotated fields to views in a given root and sends clicks on the
 * back header and the submit button to the activity's onClick. The constructor looks up each view
 * by id, casts it, stores it in the target and attaches a debouncing click listener where a click
 * method is declared. unbind clears the fields and listeners and may be called only once.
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

// 考勤组添加
public class GroupAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private GroupAddActivity target;

    /**
     * Keeps the two clickable views so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View view7f0903ab;
    private View view7f0900e8;

    public GroupAddActivity_ViewBinding(GroupAddActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f0903ab = view;
        // Clicks go through a debouncing listener before reaching the activity's onClick.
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
        view7f0900e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupAddActivity target = this.target;
        // Calling unbind a second time throws instead of clearing again.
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

        // The listeners are removed so the clickable views no longer call into the activity after
        // unbinding.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;
    }
}
