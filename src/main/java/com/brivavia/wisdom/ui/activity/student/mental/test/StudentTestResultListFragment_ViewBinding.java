/*
 * Links StudentTestResultListFragment's view fields to the views of its inflated layout and routes
 * btnSearch clicks to the fragment's onClick. The constructor looks up each required view by id
 * and type, and throws, naming the field, when a view is missing. unbind clears the fields and the
 * button listener, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.test;

import android.view.View;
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

public class StudentTestResultListFragment_ViewBinding implements Unbinder {
    private StudentTestResultListFragment target;

    /**
     * Kept so unbind can detach the listener from btnSearch.
     */
    private View view7f090161;

    public StudentTestResultListFragment_ViewBinding(final StudentTestResultListFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch,
                "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView,
                "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData,
                "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView,
                "field 'filterRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnSearch,
                "method 'onClick'");
        view7f090161 = view;
        // The debouncing listener drops a click that arrives while an earlier click on a bound
        // view is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        StudentTestResultListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing means a second unbind hits the check above and throws.
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        // Detaching the listener stops the button from keeping a reference to the fragment.
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
    }
}
