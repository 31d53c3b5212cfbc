/*
 * Connects SchoolNewsListFragment to its layout: the constructor looks up each view by id and
 * stores it in the matching field, and wires btnSearch to the fragment's onClick through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener and may be
 * called only once.
 */
package com.brivavia.wisdom.ui.fragment.news;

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

public class SchoolNewsListFragment_ViewBinding implements Unbinder {
    private SchoolNewsListFragment target;

    private View viewBtnSearch;

    public SchoolNewsListFragment_ViewBinding(final SchoolNewsListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

        viewBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        // DebouncingOnClickListener passes clicks to doClick and drops repeats that arrive in
        // quick succession.
        viewBtnSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolNewsListFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        // Detaching the listener drops its reference to the fragment.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
