// Stand-in for the MPAndroidChart library (not served): a bar chart (single, stacked or grouped bars)
// drawn plainly with its value labels; a tap selects a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private final RectF mBar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Makes the x range include the whole first and last bar. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** A selected bar is always highlighted whole, stacked or not. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /** Places the bars of the data sets side by side; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float[] getXRange() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected float[] getYRange() {
        return new float[]{Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax())};
    }

    /** Sets mBar to the pixels of the part of bar x that runs from y value "from" to "to". */
    private void barRect(float x, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        float[] a = getPixel(x - half, from);
        float[] b = getPixel(x + half, to);
        mBar.set(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint.FontMetrics fm;
        float offset = Utils.convertDpToPixel(4.5f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            float border = set instanceof BarDataSet ? ((BarDataSet) set).getBarBorderWidth() : 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    barRect(e.getX(), mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mBar, mPaint);
                }
                float[] vals = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    barRect(e.getX(), base * mPhase, (base + vals[k]) * mPhase);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(e.getYVals() == null ? i : k));
                    canvas.drawRect(mBar, mPaint);
                    if (border > 0f) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(Utils.convertDpToPixel(border));
                        mPaint.setColor(Color.BLACK);
                        canvas.drawRect(mBar, mPaint);
                    }
                    base += vals[k];
                }
                barRect(e.getX(), 0f, e.getY() * mPhase);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getEntryIndex() == i) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(mBar, mPaint);
                }
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTypeface(null);
                fm = mPaint.getFontMetrics();
                // A stacked entry gets one label in this stub, its total at the bar end, unlike
                // MPAndroidChart, which labels each stack segment with its own value.
                String text = formatValue(set, e.getY());
                if (isHorizontal()) {
                    mPaint.setTextAlign(mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = mDrawValueAboveBar ? mBar.right + offset : mBar.right - offset;
                    canvas.drawText(text, x, mBar.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? mBar.top - offset : mBar.top + offset - fm.ascent;
                    canvas.drawText(text, mBar.centerX(), y, mPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRect(e.getX(), 0f, e.getY());
                boolean hit = isHorizontal() ? y >= mBar.top && y <= mBar.bottom : x >= mBar.left && x <= mBar.right;
                if (hit) {
                    Highlight h = new Highlight(e.getX(), e.getY(), s, i);
                    h.setDraw(isHorizontal() ? mBar.right : mBar.centerX(), isHorizontal() ? mBar.centerY() : mBar.top);
                    return h;
                }
            }
        }
        return null;
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IBarDataSet set : mData.getDataSets()) {
            String[] stackLabels = set.getStackLabels();
            if (stackLabels != null && stackLabels.length > 0) {
                for (int k = 0; k < stackLabels.length; k++) {
                    entries.add(new Object[]{stackLabels[k], set.getColor(k)});
                }
            } else if (set.getLabel() != null) {
                entries.add(new Object[]{set.getLabel(), set.getColor(0)});
            }
        }
        return entries;
    }
}
