/*
 * Binds the search screen's views into the fields of SearchFunctionListActivity and routes clicks
 * on four of them to its onClick method. The constructor looks up each id in the source view,
 * casts it and assigns it, so the activity's fields are ready only after it returns. The four
 * click targets are also kept here so that unbind can detach their listeners. unbind nulls every
 * bound field and listener and can run only once, because a second call finds target cleared and
 * throws.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SearchFunctionListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind, and that null is what marks the
     * bindings as released.
     */
    private SearchFunctionListActivity target;

    /**
     * Held only so unbind can remove the click listener from the back button.
     */
    private View backView;
    private View clearView;
    private View searchActionView;
    private View deleteHistoryView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * layout; this must run after setContentView or the lookups fail.
     */
    public SearchFunctionListActivity_ViewBinding(SearchFunctionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchFunctionListActivity_ViewBinding(final SearchFunctionListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field description if the id is absent or
        // of another type, so a layout change surfaces here rather than as a later null.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a second click arriving while one is still being
        // handled, then hands the click to the activity's single onClick, which tells buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onClick'");
        target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
        searchActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llHistoryContent = Utils.findRequiredViewAsType(source, R.id.llHistoryContent, "field 'llHistoryContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlDeleteHistory, "field 'rlDeleteHistory' and method 'onClick'");
        target.rlDeleteHistory = Utils.castView(view, R.id.rlDeleteHistory, "field 'rlDeleteHistory'", RelativeLayout.class);
        deleteHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    /**
     * Clears the activity's references and detaches listeners. Calling it twice throws
     * IllegalStateException instead of failing silently.
     */
    @Override
    public void unbind() {
        SearchFunctionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvSearchAction = null;
        target.llHistoryContent = null;
        target.rlDeleteHistory = null;
        target.recyclerViewHistory = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.loadView = null;

        // Listeners are removed before the references are dropped, so a released view no longer
        // calls back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        searchActionView.setOnClickListener(null);
        searchActionView = null;
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
    }
}
