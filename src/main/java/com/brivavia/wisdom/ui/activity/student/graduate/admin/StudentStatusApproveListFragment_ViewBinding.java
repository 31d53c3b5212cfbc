/*
 * Binds the fragment layout's views into StudentStatusApproveListFragment's fields and sends
 * clicks on tvNotice, btnAction1, btnAction2 and btnSearch to its onClick. The constructor runs
 * through ButterKnife.bind in onCreateView, before any bound field is used. unbind reverses it by
 * nulling the fields and removing the four listeners; a second unbind throws.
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

public class StudentStatusApproveListFragment_ViewBinding implements Unbinder {
    private StudentStatusApproveListFragment target;

    /**
     * Clicked views are held so that unbind can remove their listeners; btnSearch has no field on
     * the fragment and is kept only here.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;

    public StudentStatusApproveListFragment_ViewBinding(final StudentStatusApproveListFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

        // tvNotice is both a field and a click source, so it is found once, cast to TextView and
        // kept for unbind.
        View inflate3 = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(inflate3, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        viewSource3 = inflate3;
        // DebouncingOnClickListener filters rapid repeat clicks before the fragment's own
        // fast-click checks run.
        inflate3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        View inflate = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(inflate, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewSource = inflate;
        inflate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        View inflate2 = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(inflate2, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewSource2 = inflate2;
        inflate2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // btnSearch is bound only for its click, so its view is looked up but never cast or stored
        // on the fragment.
        View inflate1 = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        viewSource1 = inflate1;
        inflate1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        // Clearing target first means a second unbind reaches the exception below instead of
        // touching views that are already null.
        StudentStatusApproveListFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.etSearch = null;
            target.lin = null;
            target.loadView = null;
            target.recyclerView = null;
            target.rlNoData = null;
            target.tvNotice = null;

            target.llBottomAction = null;
            target.btnAction1 = null;
            target.btnAction2 = null;

            this.viewSource3.setOnClickListener(null);
            this.viewSource3 = null;
            this.viewSource.setOnClickListener(null);
            this.viewSource = null;
            this.viewSource2.setOnClickListener(null);
            this.viewSource2 = null;
            this.viewSource1.setOnClickListener(null);
            this.viewSource1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
