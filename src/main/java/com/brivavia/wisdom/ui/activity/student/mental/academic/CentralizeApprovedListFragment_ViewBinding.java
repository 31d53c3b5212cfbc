/*
 * Connects the fragment's annotated fields to the views in its inflated layout by id. It routes
 * clicks on the two action buttons, the search button and the filter icon to the fragment's
 * onClick. The constructor must run on the inflated root before any field is read. unbind undoes
 * the work once, clearing the fields and detaching every listener, and throws if called again.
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

public class CentralizeApprovedListFragment_ViewBinding implements Unbinder {
    private CentralizeApprovedListFragment target;

    /**
     * Kept so unbind can remove the listeners, including those on the search and filter views,
     * which have no field on the fragment.
     */
    private View btnAction1View;
    private View btnAction2View;
    private View btnSearchView;
    private View ivFilterView;

    public CentralizeApprovedListFragment_ViewBinding(final CentralizeApprovedListFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        View view;
        // The action buttons are both fields and click sources, so each is found once, cast for
        // the field and reused for its listener.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // The debouncing listener suppresses clicks that follow too quickly after another, so one
        // tap yields a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Search and filter have only click bindings, so they are looked up without a type cast or
        // a field.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CentralizeApprovedListFragment target = this.target;
        // A null target marks that unbind has already run.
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
        // Detaching the listeners breaks the link from the views back to the fragment held by each
        // listener.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
