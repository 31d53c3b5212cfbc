/*
 * Looks up StudentPhoneListActivity's header, empty-state, list and loading views in a root view
 * and assigns them to the activity's fields. Clicks on the back and right header items go to the
 * activity's onClick(View). The one-argument constructor binds against the window's decor view, so
 * it belongs after setContentView. unbind() clears all six fields and both listeners, and throws
 * if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentPhoneListActivity_ViewBinding implements Unbinder {
    private StudentPhoneListActivity target;
    private View headerBackView;
    private View headerRightView;

    /**
     * Reached through ButterKnife.bind(this) in onCreate; the content view must already be set or
     * the required lookups fail.
     */
    public StudentPhoneListActivity_ViewBinding(StudentPhoneListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentPhoneListActivity_ViewBinding(final StudentPhoneListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // has run on the main thread, so a fast double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        StudentPhoneListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;

        // The views are held here rather than read back from the activity fields nulled above, so
        // the listeners can still be detached.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
