/*
 * Binds LeaderCountFragment's fields to views found by id in a root view and routes clicks on the
 * filter image to the fragment's onClick. The constructor looks up each required view, casts it to
 * its field's type, and keeps the filter view so its listener can be removed later. unbind nulls
 * every bound field and detaches the listener. It may run only once: a second call throws because
 * target is already null.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.brivavia.wisdom.R;

public class LeaderCountFragment_ViewBinding implements Unbinder {
    private LeaderCountFragment target;

    /**
     * Held apart from target.ivFilter so unbind can still detach the listener after that field has
     * been cleared.
     */
    private View ivFilterView;

    public LeaderCountFragment_ViewBinding(LeaderCountFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View, so the same instance receives both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession and passes
        // one click on to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout must contain all of these views.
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
    public void unbind() {
        LeaderCountFragment target = this.target;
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

        // The listener is removed through the saved reference because target.ivFilter was set to
        // null above.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
