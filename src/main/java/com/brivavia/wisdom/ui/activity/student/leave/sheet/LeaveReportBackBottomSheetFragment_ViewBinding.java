/*
 * Connects the fragment's annotated view fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. It
 * attaches DebouncingOnClickListener instances to ivActionBarRight and btnEnsure, and both forward
 * to target.onClick. unbind reverses this by nulling the fragment fields and detaching both
 * listeners, and a second call throws because target has already been cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class LeaveReportBackBottomSheetFragment_ViewBinding implements Unbinder {

    private LeaveReportBackBottomSheetFragment target;
    /**
     * Kept separately so unbind can still remove the listeners after the fragment fields are
     * nulled.
     */
    private View ivActionBarRightView;
    private View btnEnsureView;

    @UiThread
    public LeaveReportBackBottomSheetFragment_ViewBinding(LeaveReportBackBottomSheetFragment target, View
            source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // the layout or the view has another type.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field " +
                "'tvActionBarTitle'", TextView.class);
        target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field " +
                "'tvActionBarLeft'", TextView.class);
        View view;
        // Looked up once as a plain View so the same instance can be cast into the field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ivActionBarRight,
                "field 'ivActionBarRight' and method 'onClick'");
        target.ivActionBarRight = Utils.castView(view, R.id.ivActionBarRight, "field 'ivActionBarRight'",
                ImageView.class);
        this.ivActionBarRightView = view;
        // The debouncing listener forwards only one click of a rapid series to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field " +
                "'recyclerView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
        this.btnEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveReportBackBottomSheetFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvActionBarLeft = null;
        target.ivActionBarRight = null;
        target.mapView = null;
        target.recyclerView = null;
        target.llContent = null;
        target.btnEnsure = null;

        // Removing the listeners drops the references back to the fragment held by the anonymous
        // listener classes.
        ivActionBarRightView.setOnClickListener(null);
        this.ivActionBarRightView = null;
        btnEnsureView.setOnClickListener(null);
        this.btnEnsureView = null;
    }

}
