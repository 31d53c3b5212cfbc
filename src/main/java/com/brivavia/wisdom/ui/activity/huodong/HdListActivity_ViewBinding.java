/*
 * Connects an HdListActivity to the header, empty-state, list and loading views of its layout and
 * sends both header taps to the activity's onViewClicked. The constructor finds each view by id
 * under a root view, stores it in the matching activity field and keeps the two clickable header
 * views so that unbind can later remove their listeners. unbind may run only once, and it clears
 * every reference it set.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class HdListActivity_ViewBinding implements Unbinder {
    private HdListActivity target;

    private View headerBackView;
    private View headerRightView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups fail.
     */
    public HdListActivity_ViewBinding(HdListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HdListActivity_ViewBinding(final HdListActivity target, View view) {
        this.target = target;

        // findRequiredView fails at once if the id is absent, and castView fails if the view is
        // not a TextView, so a layout mismatch shows up at bind time.
        View view1 = Utils.findRequiredView(view, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view1, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view1;
        // The debouncing listener drops taps that follow each other too quickly. Both header
        // buttons share one handler, which tells them apart by the view it receives.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(view, R.id.header_title, "field 'headerTitle'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
        target.headerRight = Utils.castView(view2, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(view, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        HdListActivity target = this.target;
        // The first call nulls target, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;

        // The anonymous listeners capture the activity, so they are detached to stop the views
        // holding it.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
