/*
 * Replacement span that draws its text range at a fixed size and color and centers it vertically
 * between the line's top and bottom, so text of a different size sits in the middle of the
 * surrounding line.
 */
package com.brivavia.wisdom.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 自定义VerticalCenterSpan 使其中的文字垂直居中显示
 *
 */

public class VerticalCenterSpan extends ReplacementSpan {
    private float fontSizePx;
    private int mColor;

    public VerticalCenterSpan(float fontSizePx, int color) {
        this.fontSizePx = fontSizePx;
        this.mColor = color;
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height stays as the surrounding text sets it.
        CharSequence newText = text.subSequence(start, end);
        TextPaint mPaint = getCustomTextPaint(paint);
        return (int) mPaint.measureText(newText.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        CharSequence newText = text.subSequence(start, end);
        TextPaint mPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt metricsInt = mPaint.getFontMetricsInt();
        // Moves the baseline so the glyph center, y + (ascent + descent) / 2, lands on (top +
        // bottom) / 2, using integer division. With top 0, bottom 40, y 30, ascent -20 and descent
        // 5: (5 + 60 - 20) / 2 = 22, minus 20 gives 2, so d = 28.
        float d = y - ((metricsInt.descent + y + y + metricsInt.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(newText.toString(), x, d, mPaint);
    }
    /**
     * 创建特定的画笔
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copies the source paint so the shared paint keeps its own size and color.
        TextPaint myPaint = new TextPaint(srcPaint);
        myPaint.setColor(mColor);
        myPaint.setTextSize(fontSizePx);
        return myPaint;
    }
}
