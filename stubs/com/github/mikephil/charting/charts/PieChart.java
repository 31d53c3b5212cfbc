// Stand-in for the MPAndroidChart library (not served): a pie (or ring) chart drawn plainly with its
// centre text, value and entry labels (inside the slices or outside on value lines); a tap selects a
// slice and moves it out. Turning the pie by touch is not offered.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = Utils.convertDpToPixel(12f);
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    private final RectF mOval = new RectF();
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = Utils.convertDpToPixel(size);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }

    /** The pie is not turned by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mPaint.setTextSize(Math.max(set.getValueTextSize(), mEntryLabelTextSize));
        float textRoom = outside ? mPaint.getFontSpacing() * 2 : 0f;
        mCenterX = mContent.centerX();
        mCenterY = mContent.centerY();
        float half = Math.min(mContent.width(), mContent.height()) / 2f - set.getSelectionShift();
        mRadius = Math.max(0f, outside ? (half - textRoom) / (1f + set.getValueLinePart1Length()) : half);

        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0f ? 0f : e.getY() / sum * 360f * mPhase;
            float r = mRadius;
            if (mHighlight != null && mHighlight.getEntryIndex() == i) {
                r += set.getSelectionShift();
            }
            mOval.set(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // Slice gaps are painted here as white lines drawn from the centre over the filled arcs.
        // MPAndroidChart instead leaves real gaps by shrinking each slice's angle, so the
        // background shows through them.
        if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(set.getSliceSpace());
            angle = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(mCenterX, mCenterY, mCenterX + (float) Math.cos(rad) * (mRadius + set.getSelectionShift()),
                        mCenterY + (float) Math.sin(rad) * (mRadius + set.getSelectionShift()), mPaint);
                angle += sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f * mPhase;
            }
        }
        float holeRadius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
        // Only the white hole is drawn here. MPAndroidChart also draws a half-transparent ring
        // around the hole by default, at 55 percent of the radius.
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
        }
        drawLabels(canvas, set, sum, holeRadius);
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(mCenterTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getFontSpacing();
            float top = mCenterY - lineHeight * lines.length / 2f - mPaint.getFontMetrics().ascent;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], mCenterX, top + i * lineHeight, mPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas, PieDataSet set, float sum, float holeRadius) {
        boolean drawValues = set.isDrawValuesEnabled();
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelsOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        ValueFormatter formatter = set.getValueFormatter() == null ? DEFAULT_FORMATTER : set.getValueFormatter();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0f ? 0f : e.getY() / sum * 360f * mPhase;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String value = drawValues ? formatter.getPieLabel(mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY(), e) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            List<String> outsideTexts = new ArrayList<>();
            List<String> insideTexts = new ArrayList<>();
            if (value != null) {
                (valuesOutside ? outsideTexts : insideTexts).add(value);
            }
            if (label != null) {
                (labelsOutside ? outsideTexts : insideTexts).add(label);
            }
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setStyle(Paint.Style.FILL);
            if (!insideTexts.isEmpty()) {
                float r = holeRadius > 0f ? (mRadius + holeRadius) / 2f : mRadius * 0.6f;
                drawTexts(canvas, insideTexts, value != null && !valuesOutside, set, mCenterX + cos * r, mCenterY + sin * r);
            }
            if (!outsideTexts.isEmpty()) {
                float r1 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = mRadius * (1f + set.getValueLinePart1Length());
                float x2 = mCenterX + cos * r2;
                float y2 = mCenterY + sin * r2;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * mRadius * set.getValueLinePart2Length();
                mPaint.setColor(set.getValueLineColor());
                mPaint.setStrokeWidth(set.getValueLineWidth());
                canvas.drawLine(mCenterX + cos * r1, mCenterY + sin * r1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float gap = Utils.convertDpToPixel(2f) * (cos >= 0 ? 1 : -1);
                drawTexts(canvas, outsideTexts, value != null && valuesOutside, set, x3 + gap, y2);
            }
        }
    }

    /** Draws the lines centred on y; the first is the value when firstIsValue. */
    private void drawTexts(Canvas canvas, List<String> texts, boolean firstIsValue, PieDataSet set, float x, float y) {
        float lineHeight = Math.max(set.getValueTextSize(), mEntryLabelTextSize) * 1.2f;
        float top = y - lineHeight * texts.size() / 2f + lineHeight * 0.8f;
        for (int i = 0; i < texts.size(); i++) {
            boolean isValue = firstIsValue && i == 0;
            mPaint.setColor(isValue ? set.getValueTextColor() : mEntryLabelColor);
            mPaint.setTextSize(isValue ? set.getValueTextSize() : mEntryLabelTextSize);
            canvas.drawText(texts.get(i), x, top + i * lineHeight, mPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (!set.isHighlightEnabled() || Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float touchAngle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360f - 270f) % 360f);
        float sum = mData.getYValueSum();
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0f ? 0f : e.getY() / sum * 360f;
            if (touchAngle >= angle && touchAngle < angle + sweep) {
                double mid = Math.toRadians(270f + angle + sweep / 2f);
                Highlight h = new Highlight(i, e.getY(), 0, i);
                h.setDraw(mCenterX + (float) Math.cos(mid) * mRadius * 0.7f, mCenterY + (float) Math.sin(mid) * mRadius * 0.7f);
                return h;
            }
            angle += sweep;
        }
        return null;
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null) {
                entries.add(new Object[]{label, set.getColor(i)});
            }
        }
        return entries;
    }
}
