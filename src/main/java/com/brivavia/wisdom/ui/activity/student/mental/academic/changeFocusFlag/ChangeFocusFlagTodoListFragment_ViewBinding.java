/*
 * Connects the views of ChangeFocusFlagTodoListFragment to its fields and routes its clicks, and
 * can release both again. The constructor looks up each view by id under the given root;
 * ButterKnife's lookup throws if a required view is missing or has the wrong type. It attaches
 * debouncing listeners that forward clicks on ivFilter, btnAction1, btnAction2 and btnSearch to
 * the fragment's onClick. The view1 to view4 fields keep those clickable views so unbind can
 * detach their listeners after clearing the fragment's view fields.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic.changeFocusFlag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ChangeFocusFlagTodoListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks this binding as released.
     */
    private ChangeFocusFlagTodoListFragment target;

    /**
     * Clickable views held for unbind: view1 is ivFilter, view2 is btnSearch, view3 is btnAction1
     * and view4 is btnAction2.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    public ChangeFocusFlagTodoListFragment_ViewBinding(final ChangeFocusFlagTodoListFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        view1 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnSearch has no field in the fragment, so only its view and listener are kept here.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeFocusFlagTodoListFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.searchLayout = null;
        target.ivFilter = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are removed so the views stop referencing the fragment through the forwarding
        // listeners.
        view1.setOnClickListener(null);
        view1 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
