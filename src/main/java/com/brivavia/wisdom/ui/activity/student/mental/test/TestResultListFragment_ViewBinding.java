/*
 * Connects a TestResultListFragment to its inflated layout and later disconnects it. The
 * constructor looks up six views by id and stores them in the fragment's fields. It then attaches
 * debounced click listeners to the search button and the filter icon, and both listeners forward
 * to the fragment's onClick. unbind reverses all of this and may succeed only once per binding.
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

public class TestResultListFragment_ViewBinding implements Unbinder {
    private TestResultListFragment target;
    /**
     * These two views are kept only so unbind can remove their listeners, because the fragment has
     * no fields for them.
     */
    private View btnSearchView;
    private View ivFilterView;

    public TestResultListFragment_ViewBinding(final TestResultListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has the
        // wrong type, so a layout lacking any of these ids cannot be bound.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        // The search button is only a click target here and is never stored on the fragment.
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
        TestResultListFragment target = this.target;
        // A second call to unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;

        // The listeners hold a reference to the fragment, so they are removed here to free it
        // along with the views.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
