/*
 * Connects CentralizeTodoListFragment's annotated fields and its click handler to views in the
 * inflated layout, then detaches them again. The constructor looks up each required view by id and
 * casts it to the field's type. It points the two action buttons, the search button and the filter
 * icon at the fragment's onClick through debouncing listeners. Those four clicked views are kept
 * so unbind can remove their listeners, after which it nulls every field it set; unbind may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CentralizeTodoListFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private CentralizeTodoListFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View action1ClickView;
    private View action2ClickView;
    private View btnSearchClickView;
    private View ivFilterClickView;

    public CentralizeTodoListFragment_ViewBinding(final CentralizeTodoListFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here with an exception whose message carries the
        // given field description.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);

        // Action buttons are both a field and a click target, so the view is found once, cast for
        // the field and kept for listener removal.
        View viewAction1 = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(viewAction1, R.id.btnAction1, "field 'btnAction1'", Button.class);
        this.action1ClickView = viewAction1;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment's
        // onClick and its own fast-click checks.
        viewAction1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        View viewAction2 = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(viewAction2, R.id.btnAction2, "field 'btnAction2'", Button.class);
        this.action2ClickView = viewAction2;
        viewAction2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // Search and filter are click targets only, with no field to assign.
        View viewSearch = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        this.btnSearchClickView = viewSearch;
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        View viewFilter = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        this.ivFilterClickView = viewFilter;
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        CentralizeTodoListFragment target = this.target;
        // A second unbind throws instead of working on references that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are cleared before the references are dropped, so these views stop calling
        // into the fragment.
        this.action1ClickView.setOnClickListener(null);
        this.action1ClickView = null;
        this.action2ClickView.setOnClickListener(null);
        this.action2ClickView = null;
        this.btnSearchClickView.setOnClickListener(null);
        this.btnSearchClickView = null;
        this.ivFilterClickView.setOnClickListener(null);
        this.ivFilterClickView = null;
    }
}
