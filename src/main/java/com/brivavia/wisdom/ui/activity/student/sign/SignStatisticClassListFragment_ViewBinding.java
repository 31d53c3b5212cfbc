/*
 * Connects the fragment's layout to its fields and methods. The constructor looks up each required
 * view, stores the views in the target's fields, and routes clicks from four views to
 * target.onClick through debouncing listeners. unbind then clears those fields and listeners; it
 * may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SignStatisticClassListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private SignStatisticClassListFragment target;

    /**
     * The click-source views are kept so unbind can detach their listeners.
     */
    private View viewClassSelect;
    private View viewSearch;
    private View viewAcademicSelect;
    private View viewTimeSelect;

    @UiThread
    public SignStatisticClassListFragment_ViewBinding(SignStatisticClassListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type. The description string is used in that error message.
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
        // llClassSelect is both a bound field and a click source, so it is found once, then cast
        // for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.llClassSelect, "field 'llClassSelect' and method 'onClick'");
        target.llClassSelect = Utils.castView(view, R.id.llClassSelect, "field 'llClassSelect'", RelativeLayout.class);
        viewClassSelect = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, then forwards to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
        target.rlClassManageContent = Utils.findRequiredViewAsType(source, R.id.rlClassManageContent, "field 'rlClassManageContent'", RelativeLayout.class);
        target.tvClassManage = Utils.findRequiredViewAsType(source, R.id.tvClassManage, "field 'tvClassManage'", TextView.class);
        // btnSearch, rlAcademicSelect and rlTimeSelect are click sources only and have no matching
        // field in the fragment.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "method 'onClick'");
        viewAcademicSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTimeSelect, "method 'onClick'");
        viewTimeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignStatisticClassListFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is torn down.
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvAcademic = null;
        target.llClassSelect = null;
        target.tvClass = null;
        target.tvDateTimeRange = null;
        target.rlClassManageContent = null;
        target.tvClassManage = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        viewClassSelect.setOnClickListener(null);
        viewClassSelect = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAcademicSelect.setOnClickListener(null);
        viewAcademicSelect = null;
        viewTimeSelect.setOnClickListener(null);
        viewTimeSelect = null;
    }
}
