/*
 * Connects the fragment's annotated fields to views in the inflated layout by id. It sends clicks
 * on the two action buttons and the search button to the fragment's onClick through debouncing
 * listeners. The constructor runs when onCreateView calls ButterKnife.bind, and unbind clears
 * every field and listener and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AdminTodoListFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes it the guard against a second unbind.
     */
    private AdminTodoListFragment target;

    /**
     * Kept so unbind can detach the listeners; btnSearch has no field on the target, so this is
     * its only reference.
     */
    private View btnAction1ClickView;
    private View btnAction2ClickView;
    private View btnSearchClickView;

    public AdminTodoListFragment_ViewBinding(AdminTodoListFragment target, View source) {
        this.target = target;

        // Throws with a message naming the field if the id is missing from the layout or the view
        // has the wrong type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);

        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1ClickView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Only the click is bound for btnSearch; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AdminTodoListFragment target = this.target;
        // A second unbind fails here instead of dereferencing cleared views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so the guard holds even if a later step throws.
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Detaching the listeners stops the views from calling the fragment once its bindings are
        // gone.
        btnAction1ClickView.setOnClickListener(null);
        btnAction1ClickView = null;
        btnAction2ClickView.setOnClickListener(null);
        btnAction2ClickView = null;
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
