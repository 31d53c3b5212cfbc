/*
 * Binds FocusListFragment's annotated fields to views in the inflated layout and routes clicks on
 * the search button and the filter icon to the fragment's onClick. The constructor looks up each
 * view by id and attaches the listeners. unbind reverses this by nulling the fields and detaching
 * the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class FocusListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks that the bindings have already been cleared.
     */
    private FocusListFragment target;

    private View viewBtnSearch;
    private View viewIvFilter;

    @UiThread
    public FocusListFragment_ViewBinding(final FocusListFragment target, final View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, so the
        // layout must contain every bound view.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);

        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);

        // The click targets are kept in fields so unbind can remove their listeners;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
        viewBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        viewBtnSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick(v);
            }
        });
        viewIvFilter = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        viewIvFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, so each binding can be unbound only once.
        final FocusListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the fragment through their click callbacks.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
    }
}
