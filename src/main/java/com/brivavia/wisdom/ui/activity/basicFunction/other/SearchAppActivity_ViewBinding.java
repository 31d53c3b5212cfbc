/*
 * Binds SearchAppActivity's three view fields from its window by id. Debounced taps on the back
 * image are routed to the activity's no-argument onClick. unbind clears the fields and that
 * listener, and throws if called twice.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class SearchAppActivity_ViewBinding implements Unbinder {
    private SearchAppActivity target;

    private View headerBackView;

    public SearchAppActivity_ViewBinding(SearchAppActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.addressSearchEt = Utils.findRequiredViewAsType(source, R.id.address_search_et, "field 'addressSearchEt'", EditText.class);
        // search_rv is cast to MaxRecyclerView, so binding fails unless the layout declares that
        // type.
        target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", MaxRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.addressSearchEt = null;
        target.searchRv = null;

        // Only the back view had a listener, so it is the only one detached here.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
