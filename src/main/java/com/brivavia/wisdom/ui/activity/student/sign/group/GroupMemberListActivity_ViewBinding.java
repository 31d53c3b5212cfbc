/*
 * Binds GroupMemberListActivity's annotated view fields to views found in a source view, and
 * routes clicks on the back, add and search views to its onClick(View). Each required view is
 * looked up by id and throws if it is missing. The clickable views are kept so unbind can detach
 * their listeners. unbind clears the activity's view fields and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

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

public class GroupMemberListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value marks the bindings as already
     * cleared.
     */
    private GroupMemberListActivity target;

    private View headerBackClickView;
    private View headerRightClickView;
    private View searchClickView;

    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
        // Uses the window's decor view as the source, so the content view must be set before
        // binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackClickView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before passing them on to
        // the activity's onClick; the other two clickable views are routed the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        // bt_search has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupMemberListActivity target = this.target;
        // A second unbind fails at once instead of clearing again.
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


        // Detaching the listeners removes the references these views hold back to the activity.
        headerBackClickView.setOnClickListener(null);
        headerBackClickView = null;
        headerRightClickView.setOnClickListener(null);
        headerRightClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
