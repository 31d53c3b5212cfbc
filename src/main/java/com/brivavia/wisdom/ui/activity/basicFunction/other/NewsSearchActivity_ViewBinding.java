/*
 * Connects NewsSearchActivity's annotated fields and click handler to the views of its window.
 * Each id is looked up in the source view, cast to the field's type and stored in the activity.
 * The back button and the no-data view get debouncing click listeners that forward to onClick.
 * unbind reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
    private NewsSearchActivity target;

    private View headerBackView;
    private View noDataView;

    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        // The one-argument form searches the activity's decor view, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no such id, findRequiredView throws, and the error names the field and
        // method given in the description.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerSearchEt = Utils.findRequiredViewAsType(source, R.id.header_search_et, "field 'headerSearchEt'", EditText.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.no_data, "field 'detailNoData' and method 'onClick'");
        target.detailNoData = Utils.castView(view, R.id.no_data, "field 'detailNoData'", TextView.class);
        noDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call finds target already null and throws. Removing the listeners means the views
     * no longer call into the activity.
     */
    @Override
    public void unbind() {
        NewsSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerSearchEt = null;
        target.listRv = null;
        target.detailNoData = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        noDataView.setOnClickListener(null);
        noDataView = null;
    }
}
