/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the filter icon, both action buttons and the search button to the fragment's onClick. Each
 * lookup throws if the id is missing or the view has the wrong type, naming the field or method in
 * the message. The four views that get listeners are kept so unbind can detach them, and unbind
 * also nulls every bound field and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic.changeGradeLevel;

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

public class ChangeStudentGradeLevelDoneListFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null here means the bindings were already released.
     */
    private ChangeStudentGradeLevelDoneListFragment target;

    /**
     * Views that received click listeners, held only so unbind can remove them; viewSource is the
     * search button.
     */
    private View viewSource;

    private View viewSource2;
    private View viewSource3;
    private View viewSource4;

    /**
     * The source must be the fragment's inflated root, as passed by ButterKnife.bind in
     * onCreateView.
     */
    public ChangeStudentGradeLevelDoneListFragment_ViewBinding(final ChangeStudentGradeLevelDoneListFragment target, View source) {
        this.target = target;

        View view;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);

        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        viewSource2 = view;
        // DebouncingOnClickListener ignores a click arriving before the next frame after another,
        // so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);

        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);

        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The search button has no field, only a click handler, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeStudentGradeLevelDoneListFragment target = this.target;
        // A second unbind fails fast rather than nulling already-cleared state again.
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

        // Removing listeners stops the views from holding the fragment through the anonymous
        // listener classes, which capture target.
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
