/*
 * Links the fragment's annotated view fields and its click handler to a concrete view tree, and
 * later undoes that link. The constructor looks up each required view by id, casts it, and stores
 * it in the fragment. For six clickable ids it installs a listener that forwards to the fragment's
 * single onClick, and it keeps its own reference to each of those six views so unbind can detach
 * the listeners later. unbind clears every field the constructor set and may run only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MyClassStudentAllListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private MyClassStudentAllListFragment target;

    /**
     * Kept only so unbind can remove the click listeners; btnSearch and rlClassSelect have no
     * field in the fragment, so these are the only references to them.
     */
    private View fabActionView;
    private View tvSelectMultiView;
    private View tvSelectAction1View;
    private View tvSelectQuitView;
    private View btnSearchView;
    private View rlClassSelectView;

    public MyClassStudentAllListFragment_ViewBinding(MyClassStudentAllListFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        View view;
        // For views that are both a field and a click target, the view is found once, cast for the
        // field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.fabAction1, "field 'fabAction1' and method 'onClick'");
        target.fabAction1 = Utils.castView(view, R.id.fabAction1, "field 'fabAction1'", FloatingActionButton.class);
        fabActionView = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same fragment method, which picks the action by view
                // id.
                target.onClick(v);
            }
        });
        target.llSelectAction = Utils.findRequiredViewAsType(source, R.id.llSelectAction, "field 'llSelectAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSelectMulti, "field 'tvSelectMulti' and method 'onClick'");
        target.tvSelectMulti = Utils.castView(view, R.id.tvSelectMulti, "field 'tvSelectMulti'", TextView.class);
        tvSelectMultiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAction1, "field 'tvSelectAction1' and method 'onClick'");
        target.tvSelectAction1 = Utils.castView(view, R.id.tvSelectAction1, "field 'tvSelectAction1'", TextView.class);
        tvSelectAction1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectQuit, "field 'tvSelectQuit' and method 'onClick'");
        target.tvSelectQuit = Utils.castView(view, R.id.tvSelectQuit, "field 'tvSelectQuit'", TextView.class);
        tvSelectQuitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search button and class row need only a listener, so no cast or field assignment is
        // done.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClassSelect, "method 'onClick'");
        rlClassSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyClassStudentAllListFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields stops the fragment from holding views after its view is destroyed;
        // any later access to them will hit null.
        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.rlAcademicSelect = null;
        target.tvClass = null;
        target.llTopAction = null;
        target.fabAction1 = null;
        target.llSelectAction = null;
        target.tvSelectMulti = null;
        target.tvSelectAction1 = null;
        target.tvSelectQuit = null;

        // Listeners are removed so these views can no longer call into the fragment after
        // unbinding.
        fabActionView.setOnClickListener(null);
        fabActionView = null;
        tvSelectMultiView.setOnClickListener(null);
        tvSelectMultiView = null;
        tvSelectAction1View.setOnClickListener(null);
        tvSelectAction1View = null;
        tvSelectQuitView.setOnClickListener(null);
        tvSelectQuitView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        rlClassSelectView.setOnClickListener(null);
        rlClassSelectView = null;
    }
}
