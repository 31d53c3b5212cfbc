// Stand-in for the MPAndroidChart library (not served): a line chart (straight or curved lines, optional
// fill, circles at the values and value labels); a tap selects the nearest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            float[][] points = new float[count][];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                points[i] = getPixel(e.getX(), e.getY() * mPhase);
            }
            Path path = new Path();
            path.moveTo(points[0][0], points[0][1]);
            for (int i = 1; i < count; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float[] prevPrev = points[Math.max(0, i - 2)];
                    float[] prev = points[i - 1];
                    float[] cur = points[i];
                    float[] next = points[Math.min(count - 1, i + 1)];
                    float intensity = set.getCubicIntensity();
                    path.cubicTo(prev[0] + (cur[0] - prevPrev[0]) * intensity, prev[1] + (cur[1] - prevPrev[1]) * intensity,
                            cur[0] - (next[0] - prev[0]) * intensity, cur[1] - (next[1] - prev[1]) * intensity,
                            cur[0], cur[1]);
                } else {
                    path.lineTo(points[i][0], points[i][1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always runs down to the bottom edge of the content area. The library's
                // default fill formatter stops at zero when the data cross it.
                fill.lineTo(points[count - 1][0], mContent.bottom);
                fill.lineTo(points[0][0], mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            // Only the set's first colour is used, while the library colours segments by the set's
            // colour list.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn for every set; the library skips them when a set's draw-circles
            // option is off.
            for (float[] p : points) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(p[0], p[1], set.getCircleRadius(), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(p[0], p[1], set.getCircleRadius() / 2f, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTypeface(null);
                mPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    canvas.drawText(formatValue(set, set.getEntryForIndex(i).getY()), points[i][0],
                            points[i][1] - set.getCircleRadius() - Utils.convertDpToPixel(3f), mPaint);
                }
            }
        }
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            mPaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(mHighlight.getDrawX(), mContent.top, mHighlight.getDrawX(), mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, mHighlight.getDrawY(), mContent.right, mHighlight.getDrawY(), mPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixel(e.getX(), e.getY());
                float distance = Math.abs(p[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s, i);
                    best.setDraw(p[0], p[1]);
                }
            }
        }
        return best;
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                entries.add(new Object[]{set.getLabel(), set.getColor(0)});
            }
        }
        return entries;
    }
}
