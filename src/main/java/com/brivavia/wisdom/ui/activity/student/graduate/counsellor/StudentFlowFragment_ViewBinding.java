/*
 * Binds StudentFlowFragment's annotated fields to views in an inflated layout and wires the search
 * button. The constructor looks up each required view by id and assigns it to the fragment's
 * package-visible fields. It routes btnSearch clicks to the fragment's onClick. unbind clears
 * those fields and the click listener, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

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

public class StudentFlowFragment_ViewBinding implements Unbinder {
    private StudentFlowFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View btnSearchView;

    public StudentFlowFragment_ViewBinding(final StudentFlowFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // findRequiredView throws if the layout lacks btnSearch, naming the onClick method in its
        // message.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        // The debouncing listener drops repeated taps that arrive before the next frame, so a
        // quick double tap starts a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StudentFlowFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        // Removing the listener frees the fragment, since the anonymous listener holds a reference
        // to it.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
