/*
 * Binds OnlineProcessFragment's header and list views from its inflated layout and routes
 * back-arrow clicks to the fragment's onClick. unbind clears what was bound and may run only once.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class OnlineProcessFragment_ViewBinding implements Unbinder {
    private OnlineProcessFragment target;

    private View headerBackView;

    public OnlineProcessFragment_ViewBinding(final OnlineProcessFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once and used for both the field and the click listener, because the back view
        // carries both bindings.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener forwards taps to target.onClick, which handles only the back
        // arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    }

    @Override
    public void unbind() {
        OnlineProcessFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.recyclerView = null;

        // The listener is removed so the view no longer holds a reference to the fragment.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
