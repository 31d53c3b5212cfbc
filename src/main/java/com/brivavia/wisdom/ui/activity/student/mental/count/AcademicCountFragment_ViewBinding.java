/*
 * Connects an AcademicCountFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, assigns it to the fragment field of the same name, and routes taps on
 * the filter icon to the fragment's onClick. unbind reverses all of this. A lookup throws, naming
 * the field, when the id is absent or the view has the wrong class, so the layout and the fragment
 * fields must change together. unbind may run only once, and afterwards the fragment's view fields
 * are null.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.brivavia.wisdom.R;

public class AcademicCountFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private AcademicCountFragment target;

    /**
     * Separate handle on the filter icon, kept so unbind can remove its click listener after the
     * fragment's own field has been cleared.
     */
    private View ivFilterView;

    public AcademicCountFragment_ViewBinding(final AcademicCountFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // The debouncing listener drops taps that repeat too quickly, so a burst of taps on the
        // filter icon reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Lookups run in field order, and the first missing id stops construction, leaving later
        // fields unset.
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.llTitleContent, "field 'llTitleContent'", LinearLayout.class);
        target.llListBackground = Utils.findRequiredViewAsType(source, R.id.llListBackground, "field 'llListBackground'", LinearLayout.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
        target.tvContentTitle1 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle1, "field 'tvContentTitle1'", TextView.class);
        target.tvContentTitle2 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle2, "field 'tvContentTitle2'", TextView.class);
        target.tvContentTitle3 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle3, "field 'tvContentTitle3'", TextView.class);
        target.gradeLevelPieChart = Utils.findRequiredViewAsType(source, R.id.gradeLevelPieChart, "field 'gradeLevelPieChart'", PieChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcademicCountFragment target = this.target;
        // The field is copied to a local before being nulled, so the fragment's views can still be
        // cleared. A repeat call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFilter = null;
        target.topRecyclerView = null;
        target.top2RecyclerView = null;
        target.bottomRecyclerView = null;
        target.filterRecyclerView = null;
        target.llTitleContent = null;
        target.llListBackground = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvContentTitle1 = null;
        target.tvContentTitle2 = null;
        target.tvContentTitle3 = null;
        target.gradeLevelPieChart = null;

        // Removing the listener drops the anonymous class that holds the fragment, so the view
        // stops keeping it reachable.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
