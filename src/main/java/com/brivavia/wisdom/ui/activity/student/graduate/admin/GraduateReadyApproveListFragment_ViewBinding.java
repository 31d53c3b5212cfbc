/*
 * Links the fragment's annotated fields and its onClick handler to the inflated view. Each
 * required view is looked up by id and cast to its field type; a missing or wrongly typed view
 * fails with an exception naming the field. The four clickable views get debouncing listeners that
 * forward to target.onClick, and unbind later detaches them and clears every field.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class GraduateReadyApproveListFragment_ViewBinding implements Unbinder {
    private GraduateReadyApproveListFragment target;

    /**
     * References kept only so that unbind can remove the listeners it attached.
     */
    private View viewBtnSearch;
    private View viewTvNotice;
    private View viewBtnAction1;
    private View viewBtnAction2;

    public GraduateReadyApproveListFragment_ViewBinding(final GraduateReadyApproveListFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        viewTvNotice = view;
        // ButterKnife's debouncing listener drops a rapid second click before calling through, on
        // top of the fast-click checks inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewBtnAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnSearch has no field on the fragment; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GraduateReadyApproveListFragment target = this.target;
        // Clearing target first makes a second call throw instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the fragment must not use them after unbind.
        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.tvNotice = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        viewTvNotice.setOnClickListener(null);
        viewTvNotice = null;
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
