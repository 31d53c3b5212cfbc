/*
 * Binds ChangeFocusFlagListFragment to its inflated layout in the ButterKnife style. The
 * constructor looks up each required view, assigns it to the fragment's fields, and routes clicks
 * on ivFilter, btnAction1, btnAction2 and btnSearch to the fragment's onClick through debouncing
 * listeners. unbind nulls those fields, detaches the listeners and marks the binding as cleared,
 * so it can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ChangeFocusFlagListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private ChangeFocusFlagListFragment target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners, including
     * btnSearch, which has no field in the fragment.
     */
    private View ivFilterView;
    private View btnAction1View;
    private View btnAction2View;
    private View btnSearchView;

    @UiThread
    public ChangeFocusFlagListFragment_ViewBinding(final ChangeFocusFlagListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted text names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btnSearch is looked up only to attach its click listener, so no fragment field is
        // assigned.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeFocusFlagListFragment target = this.target;
        // A second call to unbind throws here instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.ivFilter = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners stops these views from holding a reference to the fragment
        // through the anonymous classes.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
