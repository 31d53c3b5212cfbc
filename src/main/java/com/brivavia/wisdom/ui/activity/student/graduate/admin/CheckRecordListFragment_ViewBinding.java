/*
 * Connects CheckRecordListFragment to its layout. The constructor looks up each required view by
 * id and assigns it to the fragment's matching field. It also routes clicks on tvNotice,
 * btnAction1, btnAction2 and btnSearch to the fragment's onClick through debouncing listeners.
 * unbind reverses this by clearing the fragment's fields and the four click listeners, and it may
 * run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CheckRecordListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private CheckRecordListFragment target;

    /**
     * Kept so unbind can remove the listener from the same view object; in order, these four
     * fields hold tvNotice, btnAction1, btnAction2 and btnSearch.
     */
    private View view7f090c3c;
    private View view7f090143;
    private View view7f090144;
    private View view7f090161;

    @UiThread
    public CheckRecordListFragment_ViewBinding(CheckRecordListFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id or the view has another type, with the quoted
        // description in the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        // tvNotice is looked up once and used both as the fragment field and as a click source.
        view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        view7f090c3c = view;
        // The debouncing listener drops rapid repeat clicks before they reach the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        view7f090144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // btnSearch has no field in the fragment, only this click route.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckRecordListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.tvNotice = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners stops these views from holding a reference back to the fragment.
        view7f090c3c.setOnClickListener(null);
        view7f090c3c = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f090144.setOnClickListener(null);
        view7f090144 = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
    }
}
