/*
 * Subclass of PieChart with no added behavior, so all chart setup happens in the screens that use
 * it.
 */
package com.brivavia.wisdom.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 统计页用的饼图，样式和数据由各页面设置
 */
public class CustomPieChart extends PieChart {

    public CustomPieChart(Context context) {
        super(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
