/*
 * Binds WorkbenchShowActivity's views with ButterKnife: each required view is found by id in the
 * source and stored in the activity's field. The back and right header buttons forward debounced
 * clicks to onClick. unbind clears every field, detaches both listeners, and can run only once.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WorkbenchShowActivity_ViewBinding implements Unbinder {
    private WorkbenchShowActivity target;

    private View viewHeaderBack;
    private View viewHeaderRight;

    public WorkbenchShowActivity_ViewBinding(WorkbenchShowActivity target) {
        // The activity's decor view is the source for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public WorkbenchShowActivity_ViewBinding(final WorkbenchShowActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and then reach
        // onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        viewHeaderRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // viewTemp is taken as a plain View, so no cast or type check is applied.
        target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        target.workbenchBacklogRv = Utils.findRequiredViewAsType(source, R.id.workbench_backlog_rv, "field 'workbenchBacklogRv'", MaxRecyclerView.class);
        target.workbenchBacklogCv = Utils.findRequiredViewAsType(source, R.id.workbench_backlog_cv, "field 'workbenchBacklogCv'", CardView.class);
        target.workbenchAccessRv = Utils.findRequiredViewAsType(source, R.id.workbench_access_rv, "field 'workbenchAccessRv'", MaxRecyclerView.class);
        target.baseSrl = Utils.findRequiredViewAsType(source, R.id.base_srl, "field 'baseSrl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WorkbenchShowActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.viewTemp = null;
        target.workbenchBacklogRv = null;
        target.workbenchBacklogCv = null;
        target.workbenchAccessRv = null;
        target.baseSrl = null;

        // Only the two header views carry listeners, so only they are detached.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
    }
}
