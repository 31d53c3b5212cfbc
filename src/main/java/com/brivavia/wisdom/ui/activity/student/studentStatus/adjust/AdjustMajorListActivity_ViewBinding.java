/*
 * Binds the adjust-major list activity's header, list, loading and search views to its fields, and
 * routes clicks on the back and right header buttons to its onClick. unbind undoes both.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AdjustMajorListActivity_ViewBinding implements Unbinder {

    private AdjustMajorListActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public AdjustMajorListActivity_ViewBinding(AdjustMajorListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AdjustMajorListActivity_ViewBinding(AdjustMajorListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is absent from the
        // layout or the view has another type.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        // Kept privately so that unbind can detach the listener after the activity's field has
        // been cleared.
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are plain fields with no listener.
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    /**
     * Throws on a second call. Otherwise it nulls every field, then removes both click listeners,
     * which hold a reference to the activity.
     */
    @Override
    public void unbind() {
        AdjustMajorListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;
        target.editText = null;
        target.lin = null;

        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
    }

    /**
     * Set only in the constructor and read only in unbind.
     */
    private View view7f090377;
    private View view7f090379;
}
