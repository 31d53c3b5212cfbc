/*
 * Connects the grade-level list fragment to its inflated layout. The constructor fetches each
 * required view by id into the fragment's fields. It forwards clicks on the filter icon, the two
 * bottom buttons and the search button to the fragment's onClick. unbind nulls those fields,
 * detaches the four listeners and may be called at most once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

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

public class ChangeStudentGradeLevelListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, and its null state is what marks the binding as spent.
     */
    private ChangeStudentGradeLevelListFragment target;

    /**
     * These references exist so unbind can remove the listeners. The search button has no fragment
     * field, so btnSearchView is its sole handle.
     */
    private View ivFilterView;
    private View btnAction1View;
    private View btnAction2View;
    private View btnSearchView;

    public ChangeStudentGradeLevelListFragment_ViewBinding(final ChangeStudentGradeLevelListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // The layout id llSearch fills the fragment's field named lin, and renaming either side
        // must keep this pairing.
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        View view;
        // The view is fetched as a plain View first, so the same instance both fills the field
        // through castView and receives the listener. A missing id or a wrong class throws with
        // the quoted description.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // Each listener collapses rapid repeat taps and hands the clicked view to onClick, which
        // dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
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
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnSearch is bound for its click only, because the fragment declares no field for it.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeStudentGradeLevelListFragment target = this.target;
        // A second unbind throws instead of silently touching views that may belong to a destroyed
        // layout.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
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
