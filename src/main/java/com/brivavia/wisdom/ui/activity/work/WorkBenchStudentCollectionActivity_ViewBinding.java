/*
 * Wires WorkBenchStudentCollectionActivity to its layout with ButterKnife. It finds each required
 * view by id, stores it in the activity's fields, and routes header and search-button clicks to
 * the activity's onClick. References to the clicked views are kept so unbind can detach their
 * listeners and clear every field.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WorkBenchStudentCollectionActivity_ViewBinding implements Unbinder {
    private WorkBenchStudentCollectionActivity target;

    private View viewHeaderBack;
    private View viewHeaderRight;
    private View viewBtSearch;
    private View viewBtCancel;

    public WorkBenchStudentCollectionActivity_ViewBinding(WorkBenchStudentCollectionActivity target) {
        // Without an explicit source view, every lookup runs against the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public WorkBenchStudentCollectionActivity_ViewBinding(final WorkBenchStudentCollectionActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView fails with this description naming the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
        // branches on the view id.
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

        target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
        target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);

        // The search and cancel buttons are looked up only to receive clicks; the activity keeps
        // no field for them.
        view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
        viewBtSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
        viewBtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkBenchStudentCollectionActivity target = this.target;
        // Clearing target first means a second unbind throws instead of clearing fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.workbenchKingRv = null;
        target.workbenchAppsMrv = null;
        target.editText = null;

        // Listeners are removed from the stored views so they no longer reach the activity after
        // unbinding.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
        viewBtSearch.setOnClickListener(null);
        viewBtSearch = null;
        viewBtCancel.setOnClickListener(null);
        viewBtCancel = null;
    }
}
