// Stand-in for the MPAndroidChart library (not served): the range, labels and lines of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCenterAxisLabels;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    /** The range drawn, set by the chart from its data or the custom bounds. */
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /** Sets the range from the data's bounds, keeping custom bounds; space is added above and below as a fraction. */
    public void calculate(float dataMin, float dataMax, float space) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) {
                min = min - 1f;
            }
            range = Math.abs(max - min);
        }
        // One space fraction pads both ends here. MPAndroidChart's y axis pads the top and bottom
        // by separate percentages (spaceTop and spaceBottom, 10 each by default).
        mAxisMinimum = mCustomAxisMin ? min : min - range * space;
        mAxisMaximum = mCustomAxisMax ? max : max + range * space;
    }

    /** The values at which labels (and grid lines) are drawn. */
    public float[] computeLabelValues() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        float range = Math.abs(max - min);
        if (mLabelCount == 0 || range <= 0) {
            return new float[0];
        }
        if (mForceLabels) {
            float step = range / (mLabelCount - 1);
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double interval = range / mLabelCount;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double magnitude = Math.pow(10, (int) Math.floor(Math.log10(interval)));
        double ratio = interval / magnitude;
        // Steps are rounded to 1, 2, 5 or 10 times a power of ten. MPAndroidChart only raises a
        // leading digit above 5 to the next power, so it keeps steps such as 3 or 4 times a power.
        if (ratio > 5) {
            interval = 10 * magnitude;
        } else if (ratio > 2) {
            interval = 5 * magnitude;
        } else if (ratio > 1) {
            interval = 2 * magnitude;
        } else {
            interval = magnitude;
        }
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(min / interval) * interval;
        double offset = mCenterAxisLabels ? interval / 2 : 0;
        List<Float> values = new ArrayList<>();
        for (double v = first + offset; v <= max + 1e-6 && values.size() < 100; v += interval) {
            values.add((float) v);
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }

    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value);
        }
        // Without a formatter, values are rounded to two decimals, and whole numbers lose the
        // decimal point. MPAndroidChart's default axis formatter picks the number of digits from
        // the axis step.
        float rounded = Math.round(value * 100f) / 100f;
        return rounded == (long) rounded ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
