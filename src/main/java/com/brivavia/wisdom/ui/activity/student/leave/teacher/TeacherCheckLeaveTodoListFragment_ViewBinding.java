package com.brivavia.wisdom.ui.activity.student.leave.teacher;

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

public class TeacherCheckLeaveTodoListFragment_ViewBinding implements Unbinder {

    private TeacherCheckLeaveTodoListFragment target;
    private View btnAction1View;
    private View btnAction2View;
    private View btnSearchView;

    /**
     * Each view must exist in the layout. A missing id fails here with the quoted field name
     * rather than later with a null field.
     */
    public TeacherCheckLeaveTodoListFragment_ViewBinding(TeacherCheckLeaveTodoListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // The click goes through ButterKnife's debouncing listener, so rapid repeated taps
        // collapse into one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The search button has no field in the fragment. This reference is kept only so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherCheckLeaveTodoListFragment target = this.target;
        // Unbinding twice is an error. The target is cleared first, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Listeners are removed so the views no longer reference the fragment after unbinding.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
