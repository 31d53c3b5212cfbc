/*
 * Connects HelpRecordAnalysisFragment's barChart field to the R.id.barChart view in a given root
 * view and clears it again on unbind. A second unbind throws IllegalStateException because the
 * target has already been set to null.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.brivavia.wisdom.R;

public class HelpRecordAnalysisFragment_ViewBinding implements Unbinder {
    private HelpRecordAnalysisFragment target;

    public HelpRecordAnalysisFragment_ViewBinding(HelpRecordAnalysisFragment target, View source) {
        this.target = target;

        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        HelpRecordAnalysisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barChart = null;
    }
}
