/*
 * Assigns FileSendListFragment's bound fields from the inflated fragment view and sends clicks on
 * the loading view to the fragment's onClick. Every lookup is required, so each listed id must
 * exist in the view passed in. unbind nulls the fields and removes the click listener, and a
 * second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class FileSendListFragment_ViewBinding implements Unbinder {
    private FileSendListFragment target;

    /**
     * Kept so that unbind can detach the listener from the loading view.
     */
    private View loadViewView;

    public FileSendListFragment_ViewBinding(final FileSendListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);

        View view;
        // Fails with an error naming the field and the method if loadView is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
        target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
        loadViewView = view;
        // The debouncing wrapper means a repeated tap on the loader, arriving before the first has
        // finished dispatching, reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FileSendListFragment target = this.target;
        // A second unbind fails immediately instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        loadViewView.setOnClickListener(null);
        loadViewView = null;
    }
}
