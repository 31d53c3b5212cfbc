/*
 * Binds VisitFragment's five view fields from a source view and sends clicks on the search button
 * to its onClick, through ButterKnife's Unbinder contract. The search button is kept only so
 * unbind can remove its listener. unbind may run once, and it then nulls the fields.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class VisitFragment_ViewBinding implements Unbinder {
    private VisitFragment target;

    private View btnSearchView;

    /**
     * Every lookup is required, so a layout missing any of these ids throws before the fragment's
     * fields are all set. The search button needs no field because only its click is routed.
     */
    public VisitFragment_ViewBinding(VisitFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitFragment target = this.target;
        // A second unbind fails here rather than on the already-nulled btnSearchView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
