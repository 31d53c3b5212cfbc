// Stand-in for the MPAndroidChart library (not served): charts with an x axis and left/right y axes.
// Works out the axis ranges and labels, draws grid, axis lines, labels and limit lines, maps values
// to pixels (with x-zoom and panning when scaling is enabled) and leaves the data to the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected boolean mScaleEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawBorders;
    protected boolean mDrawGridBackground;
    /** Zoom along the x values (1 = all values fit) and how far the zoomed chart is panned, in px. */
    protected float mScaleX = 1f;
    protected float mTransX;
    private final ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching scales only along x here, while the library also scales y when y
                // scaling is enabled.
                zoomX(detector.getScaleFactor());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Dragging only pans, so it never changes the selection here. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Zooms in to at least scaleX along the x values. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored, and scaleX is not kept as a floor: zoomX later clamps only to 1..20,
        // so a pinch can zoom back below it. The library sets minimum scales on both axes and
        // never zooms out past them.
        mScaleX = Math.max(mScaleX, scaleX);
        invalidate();
    }

    private void zoomX(float factor) {
        mScaleX = Math.max(1f, Math.min(20f, mScaleX * factor));
        invalidate();
    }

    @Override
    protected boolean onDrag(float dx, float dy) {
        if (mScaleX <= 1f) {
            return false;
        }
        mTransX += isHorizontal() ? dy : dx;
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    protected boolean onDoubleTapped(float x) {
        if (!mScaleEnabled || !mDoubleTapToZoomEnabled) {
            return false;
        }
        // Zooms only x, by 1.4, and ignores where the tap was, whereas the library zooms both axes
        // by 1.4 around the tapped point.
        zoomX(1.4f);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mScaleEnabled && mData != null) {
            mScaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** True when the x values run down the view (horizontal bars). */
    protected boolean isHorizontal() {
        return false;
    }

    /** Lowest and highest x covered by the data. */
    protected float[] getXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Lowest and highest y covered by the data. */
    protected float[] getYRange() {
        return new float[]{mData.getYMin(), mData.getYMax()};
    }

    /** Pixel position of a value. */
    public float[] getPixel(float x, float y) {
        float fx = (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        float fy = (y - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        if (isHorizontal()) {
            return new float[]{mContent.left + fy * mContent.width(),
                    mContent.top + fx * mContent.height() * mScaleX - mTransX};
        }
        return new float[]{mContent.left + fx * mContent.width() * mScaleX - mTransX,
                mContent.bottom - fy * mContent.height()};
    }

    /** Size in px of one x unit. */
    protected float getXUnitPixels() {
        float length = isHorizontal() ? mContent.height() : mContent.width();
        return length * mScaleX / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] xr = getXRange();
        float[] yr = getYRange();
        mXAxis.calculate(xr[0], xr[1], 0f);
        mAxisLeft.calculate(yr[0], yr[1], 0.1f);
        mAxisRight.calculate(yr[0], yr[1], 0.1f);
        float[] xLabels = mXAxis.isEnabled() ? mXAxis.computeLabelValues() : new float[0];
        float[] yLabels = mAxisLeft.isEnabled() ? mAxisLeft.computeLabelValues() : new float[0];
        float gap = Utils.convertDpToPixel(5f);

        // Room for the labels.
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTypeface(mXAxis.getTypeface());
        float xLabelExtent = 0f;
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        for (float v : xLabels) {
            float w = mPaint.measureText(mXAxis.getFormattedLabel(v));
            float extent = isHorizontal() ? w
                    : (float) (Math.abs(Math.sin(angle)) * w + Math.abs(Math.cos(angle)) * textHeight);
            xLabelExtent = Math.max(xLabelExtent, extent);
        }
        mPaint.setTextSize(mAxisLeft.getTextSize());
        mPaint.setTypeface(mAxisLeft.getTypeface());
        float yLabelExtent = 0f;
        for (float v : yLabels) {
            yLabelExtent = Math.max(yLabelExtent, isHorizontal() ? mPaint.getFontSpacing()
                    : mPaint.measureText(mAxisLeft.getFormattedLabel(v)));
        }
        if (isHorizontal()) {
            mContent.left += xLabelExtent + gap;
            mContent.bottom -= yLabelExtent + gap;
        } else {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mContent.bottom -= xLabelExtent + gap;
            } else {
                mContent.top += xLabelExtent + gap;
            }
            mContent.left += yLabelExtent + gap;
        }
        if (mAxisRight.isEnabled()) {
            // Only room is reserved for the right axis: its labels and grid are never drawn here,
            // unlike the library, which draws them.
            mContent.right -= Utils.convertDpToPixel(30f);
        }
        float length = isHorizontal() ? mContent.height() : mContent.width();
        mTransX = Math.max(0f, Math.min(length * (mScaleX - 1f), mTransX));

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mContent, mPaint);
        }
        drawGridAndLabels(canvas, xLabels, yLabels, gap, textHeight, fm);
        drawLimitLines(canvas);

        canvas.save();
        canvas.clipRect(mContent.left - 1, mContent.top - Utils.convertDpToPixel(20f),
                mContent.right + 1, mContent.bottom + 1);
        drawData(canvas);
        canvas.restore();

        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1f);
            canvas.drawRect(mContent, mPaint);
        }
    }

    private void drawGridAndLabels(Canvas canvas, float[] xLabels, float[] yLabels, float gap, float textHeight,
                                   Paint.FontMetrics fm) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1f);
        // Value (y) axis.
        for (float v : yLabels) {
            float[] p = getPixel(mXAxis.mAxisMinimum, v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                // Grid lines always use this fixed grey instead of the axis's own grid colour and
                // width, which the library applies.
                mPaint.setColor(Color.rgb(220, 220, 220));
                if (isHorizontal()) {
                    canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mPaint);
                } else {
                    canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(mAxisLeft.getTextSize());
            mPaint.setTypeface(mAxisLeft.getTypeface());
            String label = mAxisLeft.getFormattedLabel(v);
            if (isHorizontal()) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, p[0], mContent.bottom + gap - mPaint.getFontMetrics().ascent, mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, mContent.left - gap, p[1] + textHeight / 3, mPaint);
            }
        }
        // x axis.
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTypeface(mXAxis.getTypeface());
        for (float v : xLabels) {
            float[] p = getPixel(v, mAxisLeft.mAxisMinimum);
            if (isHorizontal() ? p[1] < mContent.top - 1 || p[1] > mContent.bottom + 1
                    : p[0] < mContent.left - 1 || p[0] > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(220, 220, 220));
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mPaint);
                } else {
                    canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mPaint);
                }
            }
            mPaint.setColor(mXAxis.getTextColor());
            String label = mXAxis.getFormattedLabel(v);
            if (isHorizontal()) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, mContent.left - gap, p[1] + textHeight / 3, mPaint);
                continue;
            }
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? mContent.bottom + gap : mContent.top - gap - textHeight;
            float angle = mXAxis.getLabelRotationAngle();
            canvas.save();
            canvas.translate(p[0], y);
            if (angle != 0f) {
                // Rotated labels end at the axis.
                canvas.rotate(angle);
                mPaint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, 0, textHeight / 3, mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, 0, -fm.ascent, mPaint);
            }
            canvas.restore();
        }
        // Axis lines always use fixed grey instead of each axis's axis-line colour, as the library
        // uses.
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            } else {
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            } else {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (AxisBase axis : new AxisBase[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                // Limit lines of the right axis are placed through the left axis's range, while
                // the library maps them through the right axis.
                float[] p = getPixel(mXAxis.mAxisMinimum, l.getLimit());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(l.getLineColor());
                mPaint.setStrokeWidth(l.getLineWidth());
                mPaint.setPathEffect(l.getDashPathEffect());
                Path path = new Path();
                path.moveTo(mContent.left, p[1]);
                path.lineTo(mContent.right, p[1]);
                canvas.drawPath(path, mPaint);
                mPaint.setPathEffect(null);
                if (l.getLabel() == null || l.getLabel().isEmpty()) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(1f);
                mPaint.setColor(l.getTextColor());
                mPaint.setTextSize(l.getTextSize());
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float offset = Utils.convertDpToPixel(4f);
                float y = top ? p[1] - l.getLineWidth() - offset : p[1] + l.getLineWidth() + offset + mPaint.getTextSize();
                canvas.drawText(l.getLabel(), right ? mContent.right - offset : mContent.left + offset, y, mPaint);
            }
        }
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** Formats a value label through the set's formatter (one decimal at most without one). */
    protected String formatValue(IDataSet<?> set, float value) {
        return set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
                : DEFAULT_FORMATTER.getFormattedValue(Math.round(value * 10f) / 10f);
    }

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };
}
