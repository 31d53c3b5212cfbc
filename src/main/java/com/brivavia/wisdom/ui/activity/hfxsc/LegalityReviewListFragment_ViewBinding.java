/*
 * Connects LegalityReviewListFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields and routes clicks on loadView and
 * btnSearch to the fragment's onClick through debouncing listeners. unbind undoes all of this.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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

public class LegalityReviewListFragment_ViewBinding implements Unbinder {
    private LegalityReviewListFragment target;

    private View loadViewView;
    private View btnSearchView;

    public LegalityReviewListFragment_ViewBinding(final LegalityReviewListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        // loadView is both a field and a click source. It is found once, cast to LoadingView and
        // kept in loadViewView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
        target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
        loadViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickIds) {
                target.onClick(clickIds);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // btnSearch has no field in the fragment. Only its listener is bound, and the view is kept
        // so unbind can clear that listener.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickIds) {
                target.onClick(clickIds);
            }
        });
    }

    @Override
    public void unbind() {
        LegalityReviewListFragment target = this.target;
        // A second unbind throws because target is cleared on the first call. The fields and
        // listeners are then nulled, so neither side keeps holding the old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        loadViewView.setOnClickListener(null);
        loadViewView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
