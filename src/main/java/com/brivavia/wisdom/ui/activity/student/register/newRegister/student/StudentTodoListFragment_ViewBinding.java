/*
 * Links StudentTodoListFragment's annotated view fields to views found by id in the inflated
 * layout, and sends clicks on the search button to the fragment's onClick. ButterKnife.bind in the
 * fragment creates this object. Its constructor fails at once if any required view is missing, and
 * it wraps the button listener in a DebouncingOnClickListener. unbind undoes all of this by
 * clearing the fragment's view fields, removing the listener and dropping the target, so a second
 * call throws.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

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
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // The button is kept in a field so that unbind can remove its listener later.
        btnSearchView = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StudentTodoListFragment target = this.target;
        // A null target means unbind has already run once.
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
