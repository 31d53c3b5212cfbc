/*
 * Binds the fragment's views to its fields by id and sends clicks from six views to the fragment's
 * single onClick method, then undoes all of it in unbind. The constructor must run on the inflated
 * layout before any bound field is used. Each lookup is required, so a missing id or a wrong view
 * type fails at bind time with a message that names the field. The click listeners are debouncing,
 * so repeat taps in quick succession are dropped. The clicked views are kept so that unbind can
 * detach them.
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

@SuppressWarnings("all")
public class MyClassSecretaryAllListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the already-unbound flag.
     */
    private MyClassSecretaryAllListFragment target;
    /**
     * Views that carry click listeners, held only so unbind can clear them. btnSearch and
     * rlClassSelect have no matching fragment field.
     */
    private View fabAction1Click;
    private View tvSelectMultiClick;
    private View tvSelectAction1Click;
    private View tvSelectQuitClick;
    private View btnSearchClick;
    private View rlClassSelectClick;

    public MyClassSecretaryAllListFragment_ViewBinding(MyClassSecretaryAllListFragment target, View source) {
        this.target = target;

        // Views that only need a field are looked up and cast in one step.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
        // Views that are both fields and click sources are found first and then cast, so an error
        // message names both the field and onClick.
        View view = Utils.findRequiredView(source, R.id.fabAction1, "field 'fabAction1' and method 'onClick'");
        target.fabAction1 = Utils.castView(view, R.id.fabAction1, "field 'fabAction1'", FloatingActionButton.class);
        fabAction1Click = view;
        // Every listener forwards to the same onClick, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llSelectAction = Utils.findRequiredViewAsType(source, R.id.llSelectAction, "field 'llSelectAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSelectMulti, "field 'tvSelectMulti' and method 'onClick'");
        target.tvSelectMulti = Utils.castView(view, R.id.tvSelectMulti, "field 'tvSelectMulti'", TextView.class);
        tvSelectMultiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectAction1, "field 'tvSelectAction1' and method 'onClick'");
        target.tvSelectAction1 = Utils.castView(view, R.id.tvSelectAction1, "field 'tvSelectAction1'", TextView.class);
        tvSelectAction1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectQuit, "field 'tvSelectQuit' and method 'onClick'");
        target.tvSelectQuit = Utils.castView(view, R.id.tvSelectQuit, "field 'tvSelectQuit'", TextView.class);
        tvSelectQuitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound for clicks only; the fragment keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClassSelect, "method 'onClick'");
        rlClassSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyClassSecretaryAllListFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared first, and the view fields below are released through the local
        // copy.
        this.target = null;

        // Nulling the fields stops the fragment from holding its views after they are destroyed.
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

        // Each stored view loses its listener, so it no longer references the fragment.
        fabAction1Click.setOnClickListener(null);
        fabAction1Click = null;
        tvSelectMultiClick.setOnClickListener(null);
        tvSelectMultiClick = null;
        tvSelectAction1Click.setOnClickListener(null);
        tvSelectAction1Click = null;
        tvSelectQuitClick.setOnClickListener(null);
        tvSelectQuitClick = null;
        btnSearchClick.setOnClickListener(null);
        btnSearchClick = null;
        rlClassSelectClick.setOnClickListener(null);
        rlClassSelectClick = null;
    }
}
