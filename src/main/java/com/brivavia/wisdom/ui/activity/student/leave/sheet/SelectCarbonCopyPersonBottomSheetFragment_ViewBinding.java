/*
 * Connects the sheet fragment to its inflated layout. The constructor looks up each required view
 * by id, casts it, and stores it in the target's fields. Clicks on the right bar action, left bar
 * action and search action go through debouncing listeners to target.onClick. unbind clears the
 * fields and listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectCarbonCopyPersonBottomSheetFragment_ViewBinding implements Unbinder {
    private SelectCarbonCopyPersonBottomSheetFragment target;

    private View tvActionBarRightView;
    private View tvActionBarLeftView;
    private View tvSearchActionView;

    public SelectCarbonCopyPersonBottomSheetFragment_ViewBinding(SelectCarbonCopyPersonBottomSheetFragment target,
            View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        // A single lookup serves both the field and the click listener. The view is also kept in a
        // field of this class so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onClick'");
        target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
        tvActionBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onClick'");
        target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
        tvActionBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
        // The search action is not stored on the fragment. It is found only to attach the
        // listener, and the reference is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tvSearchAction, "method 'onClick'");
        tvSearchActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCarbonCopyPersonBottomSheetFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvActionBarRight = null;
        target.tvActionBarLeft = null;
        target.recyclerView = null;
        target.tvSelectCount = null;
        target.tvClassName = null;
        target.etSearch = null;
        target.llContent = null;
        target.btnEnsure = null;

        // Clearing the listeners stops the views from holding this binding and, through it, the
        // fragment.
        tvActionBarRightView.setOnClickListener(null);
        tvActionBarRightView = null;
        tvActionBarLeftView.setOnClickListener(null);
        tvActionBarLeftView = null;
        tvSearchActionView.setOnClickListener(null);
        tvSearchActionView = null;
    }
}
