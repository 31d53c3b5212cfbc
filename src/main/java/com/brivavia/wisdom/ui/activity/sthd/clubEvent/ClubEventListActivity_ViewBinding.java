/*
 * Assigns ClubEventListActivity's view fields from its layout and sends clicks on the back and
 * right header items to the activity's onClick. The two clickable views are kept in their own
 * fields so that unbind can remove their listeners after it nulls the activity's fields.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClubEventListActivity_ViewBinding implements Unbinder {
    private ClubEventListActivity target;

    private View headerBackView;
    private View headerRightView;

    /**
     * Looks views up from the window's decor view, so the content view must already be set.
     * onCreate calls setContentView before ButterKnife.bind.
     */
    public ClubEventListActivity_ViewBinding(ClubEventListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClubEventListActivity_ViewBinding(ClubEventListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The view is cast separately so the same
        // reference can also be given the listener and kept for unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // ButterKnife's debouncing listener passes the click to onClick, which tells the two
        // header items apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one step, and each lookup throws
        // on a missing id or a mismatched type.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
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
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClubEventListActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;
        target.editText = null;
        target.lin = null;

        // Each anonymous listener holds the activity through the captured target, so removing the
        // listeners drops those references along with the stored views.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
