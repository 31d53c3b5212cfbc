/*
 * Connects a ShowVehicleInfoActivity to the views under a root view and undoes that in unbind. The
 * constructor fills the activity's five view fields from required ids. It gives base_approve_btn
 * and header_back debouncing listeners that both call the activity's onClick(View), and keeps
 * those two views so unbind can detach them. unbind clears the target first, so it can run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowVehicleInfoActivity_ViewBinding implements Unbinder {
    private ShowVehicleInfoActivity target;

    /**
     * These keep the two views that have click listeners, for unbind to detach.
     */
    private View view7f0900eb;

    private View view7f090377;

    @UiThread
    public ShowVehicleInfoActivity_ViewBinding(ShowVehicleInfoActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowVehicleInfoActivity_ViewBinding(final ShowVehicleInfoActivity target, View source) {
        this.target = target;

        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The approve button is fetched once as a View, cast for the field and reused for its
        // listener.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowVehicleInfoActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.recyclerView = null;
        target.baseApplyBtn = null;

        // Detaching the listeners drops their references to the activity.
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
    }
}
