/*
 * Paints a white rounded box with a thin colored outline behind each text line the span covers.
 * The box spans the line's full width, but it stops at the baseline instead of the line bottom, so
 * descenders fall below it. Radius and border width are converted from dp once in the constructor.
 */
package com.brivavia.wisdom.utils.time.schedule;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

import com.blankj.utilcode.util.SizeUtils;

public class RoundedBorderLineSpan implements LineBackgroundSpan {
    private final int cornerRadius;
    private final int borderWidth;
    private final int borderColor;
    private final int bgColor;

    public RoundedBorderLineSpan() {
        cornerRadius = SizeUtils.dp2px(3f);
        borderWidth = SizeUtils.dp2px(0.2f);
        borderColor = Color.parseColor("#3B87F5");
        bgColor = Color.WHITE;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int bottom, int baseline, CharSequence text, int start, int end, int lineNum) {
        // 设置圆角矩形区域
        RectF rect = new RectF(left + borderWidth, top + borderWidth,
                right - borderWidth, baseline - borderWidth );

        // 白色背景
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The border width is subtracted on every side, keeping the stroke, which is centered on
        // the edge, inside the line's area.
        bgPaint.setStyle(Paint.Style.FILL);

        // 描边画笔
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        bgPaint.setColor(bgColor);
        // The background is drawn before the border, so the outline stays visible on top.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
    }
}
