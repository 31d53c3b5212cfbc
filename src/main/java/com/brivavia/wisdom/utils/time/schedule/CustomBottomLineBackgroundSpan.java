/*
 * Draws a short filled bar under a line of text. The bar is centered between the line's left and
 * right edges and sits around the baseline. Width and height arrive in dp and are converted to
 * pixels once in the constructor, so drawBackground only does arithmetic and drawing.
 */
package com.brivavia.wisdom.utils.time.schedule;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

import com.blankj.utilcode.util.SizeUtils;

public class CustomBottomLineBackgroundSpan implements LineBackgroundSpan {
    private final int lineWidth;  // 线的宽度
    private final int lineHeight; // 线的高度

    public CustomBottomLineBackgroundSpan(int lineWidth,int lineHeight) {
        this.lineWidth = SizeUtils.dp2px(lineWidth);
        this.lineHeight = SizeUtils.dp2px(lineHeight);
    }

    public CustomBottomLineBackgroundSpan() {
        this(10, 2);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint,
                               int left, int right, int top, int bottom,
                               int baseLine, CharSequence text,
                               int start, int end, int lineNum) {

        // 计算文字宽度和中心位置
        paint.measureText(text, start, end);
        // This is the bar's left edge, not its center. For example, left=0, right=100 and
        // lineWidth=30 px give 35, so the bar spans 35 to 65.
        float centerX = left + (right - left - lineWidth) / 2f;

        // 计算线位置（从基线上方 1dp 开始）
        float lineTop = baseLine - SizeUtils.dp2px(1);
        // With the default 2dp height, the bar runs from 1dp above the baseline to 1dp below it.
        float lineBottom = lineTop + lineHeight;

        // 绘制线
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#3B87F5")); // 蓝色
        p.setStyle(Paint.Style.FILL);

        canvas.drawRect(new RectF(centerX, lineTop, centerX + lineWidth, lineBottom), p);
    }
}
