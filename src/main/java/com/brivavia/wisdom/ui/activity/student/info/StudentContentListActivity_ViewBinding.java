/*
 * Binds the header, empty-state, loading and list views of StudentContentListActivity, and sends
 * clicks on the back and right header buttons to its onClick. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentContentListActivity_ViewBinding implements Unbinder {
    private StudentContentListActivity target;

    /**
     * These are kept only so unbind can remove the two header click listeners.
     */
    private View headerBackView;
    private View headerRightView;

    /**
     * This uses the window's decor view as the root, so lookups search the whole window. It must
     * run after setContentView.
     */
    public StudentContentListActivity_ViewBinding(StudentContentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentContentListActivity_ViewBinding(final StudentContentListActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once, then cast for the field, and that same instance gets the
        // listener. The field and the click source therefore always refer to one view.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        StudentContentListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;

        // The listeners capture the activity, so removing them stops the header views from keeping
        // it reachable.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
