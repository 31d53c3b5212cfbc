// Stand-in for the MPAndroidChart library (not served): the base of the chart views. Keeps the data,
// lays out legend and description, selects a value on tap (reporting it to the listener and showing
// the marker) and animates the values in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected float mPhase = 1f;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    protected final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                if (mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    if (h != null && mHighlight != null && h.getDataSetIndex() == mHighlight.getDataSetIndex()
                            && h.getEntryIndex() == mHighlight.getEntryIndex()) {
                        h = null;
                    }
                    highlightValue(h);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return onDrag(dx, dy);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleTapped(e.getX());
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed. */
    public void notifyDataSetChanged() {
        // Only redraws: ranges, labels and layout are worked out again on every draw. The library
        // recalculates them here and needs a separate invalidate() call to redraw.
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = Utils.convertDpToPixel(offset);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Selects the given values (only the first is kept); null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Grows the values from zero over the given time. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // One phase, lasting the longer of the two durations, drives both directions (LineChart
        // uses it only to scale y). The library animates x and y with separate phases and
        // durations.
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected void highlightValue(Highlight h) {
        mHighlight = h;
        Entry e = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForIndex(h.getEntryIndex());
        if (mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        if (mMarker != null && e != null) {
            mMarker.refreshContent(e, h);
        }
        invalidate();
    }

    /** The value under a touch point (with its draw position set), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected boolean onDrag(float dx, float dy) {
        return false;
    }

    protected boolean onDoubleTapped(float x) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Label and colour of each legend key. */
    protected abstract List<Object[]> getLegendEntries();

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(Utils.convertDpToPixel(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mContent.set(mExtraLeft + getPaddingLeft(), mExtraTop + getPaddingTop(),
                getWidth() - mExtraRight - getPaddingRight(), getHeight() - mExtraBottom - getPaddingBottom());
        drawLegend(canvas);
        drawChart(canvas);
        if (mHighlight != null && mMarker != null) {
            // The marker's content is refreshed only in highlightValue, so a selection set through
            // highlightValues shows what the marker last held. The library refreshes the marker on
            // each draw.
            mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize());
            mPaint.setTypeface(mDescription.getTypeface());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - Utils.convertDpToPixel(5f),
                    getHeight() - getPaddingBottom() - Utils.convertDpToPixel(5f), mPaint);
        }
    }

    /** Draws the data into mContent. */
    protected abstract void drawChart(Canvas canvas);

    /** Draws the legend at its place and takes its room from mContent. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<Object[]> entries = getLegendEntries();
        if (entries.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTypeface(mLegend.getTypeface());
        mPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float formSize = mLegend.getFormSize();
        float gap = Utils.convertDpToPixel(6f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        // Rows of entries.
        List<List<Object[]>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float maxWidth = mContent.width();
        List<Object[]> row = new ArrayList<>();
        float rowWidth = 0f;
        for (Object[] entry : entries) {
            float w = formSize + gap / 2 + mPaint.measureText((String) entry[0]) + gap;
            if (!row.isEmpty() && (vertical || (mLegend.isWordWrapEnabled() && rowWidth + w > maxWidth))) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            row.add(entry);
            rowWidth += w;
        }
        rows.add(row);
        rowWidths.add(rowWidth);
        float blockWidth = 0f;
        for (float w : rowWidths) {
            blockWidth = Math.max(blockWidth, w);
        }
        float blockHeight = rows.size() * lineHeight;
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mContent.top;
                break;
            case CENTER:
                top = mContent.centerY() - blockHeight / 2;
                break;
            default:
                top = mContent.bottom - blockHeight;
                break;
        }
        boolean side = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER
                && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER;
        for (int r = 0; r < rows.size(); r++) {
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    x = mContent.left;
                    break;
                case CENTER:
                    x = mContent.centerX() - (vertical ? blockWidth : rowWidths.get(r)) / 2;
                    break;
                default:
                    x = mContent.right - (vertical ? blockWidth : rowWidths.get(r));
                    break;
            }
            List<Object[]> items = rows.get(r);
            if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) {
                items = new ArrayList<>(items);
                java.util.Collections.reverse(items);
            }
            float baseline = top + r * lineHeight - fm.ascent;
            float centerY = top + r * lineHeight + lineHeight / 2;
            for (Object[] entry : items) {
                mPaint.setColor((Integer) entry[1]);
                switch (mLegend.getForm()) {
                    case CIRCLE:
                        canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, mPaint);
                        break;
                    case LINE:
                        mPaint.setStrokeWidth(mLegend.getFormLineWidth());
                        canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
                        break;
                    // NONE and EMPTY forms also land here and draw a square, whereas the library
                    // draws no form for either.
                    default:
                        canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, mPaint);
                        break;
                }
                x += formSize + gap / 2;
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText((String) entry[0], x, baseline, mPaint);
                x += mPaint.measureText((String) entry[0]) + gap;
            }
        }
        if (mLegend.isDrawInsideEnabled()) {
            return;
        }
        if (side) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                mContent.left += blockWidth;
            } else {
                mContent.right -= blockWidth;
            }
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            mContent.top += blockHeight + gap;
        } else {
            mContent.bottom -= blockHeight + gap;
        }
    }
}
