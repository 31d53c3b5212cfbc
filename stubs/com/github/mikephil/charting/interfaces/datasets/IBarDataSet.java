// Stand-in for the MPAndroidChart library (not served): a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Labels of the stacked values, in their order. */
    String[] getStackLabels();
}
