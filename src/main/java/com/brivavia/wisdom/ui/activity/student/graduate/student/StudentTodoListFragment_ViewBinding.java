/*
 * Binds StudentTodoListFragment to its layout for ButterKnife. The constructor finds each required
 * view by id and assigns it into the fragment's package-private fields. It also routes clicks on
 * the search button to the fragment's onClick through a DebouncingOnClickListener. unbind clears
 * those fields and detaches the listener.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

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

public class StudentTodoListFragment_ViewBinding implements Unbinder {

    private StudentTodoListFragment target;
    private View btnSearchView;

    public StudentTodoListFragment_ViewBinding(StudentTodoListFragment target, View source) {
        this.target = target;

        // The description string names the field or method in the error that is raised when the id
        // is absent or has the wrong type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        // The button is kept so unbind can remove its listener.
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentTodoListFragment target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // repeating the work.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
