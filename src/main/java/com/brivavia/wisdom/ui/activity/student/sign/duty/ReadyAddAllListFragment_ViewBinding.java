/*
 * Connects ReadyAddAllListFragment's annotated view fields to views found under a root view, and
 * sends clicks on six views to the fragment's onClick. The constructor looks up each view, assigns
 * the fields and attaches listeners, keeping every clicked view so unbind can detach it. unbind
 * clears all fields and listeners, and it may run only once.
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

public class ReadyAddAllListFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, where it also marks that the bindings are gone.
     */
    private ReadyAddAllListFragment target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f090334;
    private View view7f090cbb;
    private View view7f090cb7;
    private View view7f090cbc;
    private View view7f090161;
    private View view7f0908ed;

    /**
     * Each required lookup fails with an exception naming the field when the view is missing or
     * has the wrong type, so layout mismatches show up as soon as the fragment binds.
     */
    public ReadyAddAllListFragment_ViewBinding(final ReadyAddAllListFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        // A view with both a field and a click handler is looked up once, then cast and assigned,
        // so the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.fabAction1, "field 'fabAction1' and method 'onClick'");
        target.fabAction1 = Utils.castView(view, R.id.fabAction1, "field 'fabAction1'", FloatingActionButton.class);
        view7f090334 = view;
        // The debouncing listener filters repeat clicks before calling doClick, which hands the
        // view to the fragment's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSelectAction = Utils.findRequiredViewAsType(source, R.id.llSelectAction, "field 'llSelectAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSelectMulti, "field 'tvSelectMulti' and method 'onClick'");
        target.tvSelectMulti = Utils.castView(view, R.id.tvSelectMulti, "field 'tvSelectMulti'", TextView.class);
        view7f090cbb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAction1, "field 'tvSelectAction1' and method 'onClick'");
        target.tvSelectAction1 = Utils.castView(view, R.id.tvSelectAction1, "field 'tvSelectAction1'", TextView.class);
        view7f090cb7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectQuit, "field 'tvSelectQuit' and method 'onClick'");
        target.tvSelectQuit = Utils.castView(view, R.id.tvSelectQuit, "field 'tvSelectQuit'", TextView.class);
        view7f090cbc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The search button and class selector have no field in the fragment, so they are only
        // looked up to receive a listener.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClassSelect, "method 'onClick'");
        view7f0908ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field so the fragment stops referencing the views, and removes each listener so
     * the views no longer reach the fragment through it.
     */
    @Override
    public void unbind() {
        ReadyAddAllListFragment target = this.target;
        // A second call, or a call after a failed bind, throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.rlAcademicSelect = null;
        target.tvClass = null;
        target.fabAction1 = null;
        target.llSelectAction = null;
        target.tvSelectMulti = null;
        target.tvSelectAction1 = null;
        target.tvSelectQuit = null;

        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f090cbb.setOnClickListener(null);
        view7f090cbb = null;
        view7f090cb7.setOnClickListener(null);
        view7f090cb7 = null;
        view7f090cbc.setOnClickListener(null);
        view7f090cbc = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
        view7f0908ed.setOnClickListener(null);
        view7f0908ed = null;
    }

}
