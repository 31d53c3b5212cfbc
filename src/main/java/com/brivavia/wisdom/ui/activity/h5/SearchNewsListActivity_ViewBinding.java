/*
 * Binds the news search screen's views into SearchNewsListActivity's fields and sends clicks on
 * three of them to its onClick. The constructor finds and casts each id in the source view, so the
 * fields are usable only after it returns. The clickable views are kept so unbind can detach their
 * listeners. unbind releases all bindings once and throws if called again.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SearchNewsListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private SearchNewsListActivity target;

    /**
     * Stored only so unbind can clear the listener on this view.
     */
    private View backView;
    private View clearView;
    private View searchActionView;

    /**
     * Searches the activity's whole window, which works only after setContentView.
     */
    public SearchNewsListActivity_ViewBinding(SearchNewsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchNewsListActivity_ViewBinding(final SearchNewsListActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field description if the layout lacks this id or it has another
        // type.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        // Debouncing ignores a repeat click arriving while one is being handled, then forwards the
        // click to onClick, where the view id picks the action.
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
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    /**
     * Releases the activity's view references and listeners. target is nulled first so a repeat
     * call is detected.
     */
    @Override
    public void unbind() {
        SearchNewsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvSearchAction = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.loadView = null;

        // Removing listeners stops these views from calling back into the activity once it is
        // released.
        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        searchActionView.setOnClickListener(null);
        searchActionView = null;
    }
}
