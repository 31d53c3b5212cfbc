/*
 * Connects SearchAddressDepartmentPersonListActivity's layout views to its fields. Taps on the
 * back icon, the clear icon and the search action all go to the activity's single onClick. Binding
 * must happen after the layout is set. unbind undoes every field assignment and listener so the
 * views stop referring to the activity. The fields are assigned directly, so the activity cannot
 * declare them private.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * ButterKnife binding for SearchAddressDepartmentPersonListActivity. Each lookup throws if the layout lacks
 * the id or the view has another type; clicks go through a DebouncingOnClickListener.
 */
public class SearchAddressDepartmentPersonListActivity_ViewBinding implements Unbinder {
    private SearchAddressDepartmentPersonListActivity target;

    /**
     * The three clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewIvBack;
    private View viewIvClear;
    private View viewTvSearchAction;

    @UiThread
    public SearchAddressDepartmentPersonListActivity_ViewBinding(SearchAddressDepartmentPersonListActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAddressDepartmentPersonListActivity_ViewBinding(final SearchAddressDepartmentPersonListActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife puts this description into the exception message when the id is missing or
        // the type is wrong.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share one onClick and pass the tapped view, so the
                // handler can tell them apart only by that view.
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onClick'");
        target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
        viewTvSearchAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a second unbind throw instead of nulling the fields
        // twice.
        SearchAddressDepartmentPersonListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvSearchAction = null;
        target.recyclerView = null;
        target.loadView = null;
        target.llSearch = null;
        target.rlNoData = null;

        // Removing the listeners drops the anonymous objects that capture the activity, so the
        // view tree no longer holds it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewTvSearchAction.setOnClickListener(null);
        viewTvSearchAction = null;
    }
}
