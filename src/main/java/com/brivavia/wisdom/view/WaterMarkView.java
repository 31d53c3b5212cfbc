/*
 * Tiles a text string across the whole view at a slant. setParams stores the text and calls
 * invalidate, and onDraw then rotates the canvas and repeats the text on a grid whose column step
 * follows the measured text width.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 水印层：把水印文字斜着平铺满整个视图，盖在文档上方，不拦截触摸
 */
public class WaterMarkView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String waterMark;

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#26000000"));
        // The size is 16 scaled pixels, so it follows the user's font scale as well as the screen
        // density.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param waterMark 水印文字
     */
    public void setParams(String waterMark) {
        this.waterMark = waterMark;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(waterMark)) {
            return;
        }
        float textWidth = textPaint.measureText(waterMark);
        // Each column step is the text width plus a 60dp gap, so longer text spreads the columns
        // wider.
        float stepX = textWidth + 60 * getResources().getDisplayMetrics().density;
        float stepY = 100 * getResources().getDisplayMetrics().density;
        // For example, a 300x400 view has a diagonal of 500, so y runs from -50 to 450 and x from
        // -100 to 400. That is a 500-wide square centred on the view, and it still covers the view
        // after rotation.
        int diagonal = (int) Math.hypot(getWidth(), getHeight());
        // restore at the end undoes the rotation, so later drawing on the same canvas is not
        // tilted.
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        // The rotated grid covers the diagonal so the corners are filled too.
        for (float y = (getHeight() - diagonal) / 2f; y < (getHeight() + diagonal) / 2f; y += stepY) {
            for (float x = (getWidth() - diagonal) / 2f; x < (getWidth() + diagonal) / 2f; x += stepX) {
                canvas.drawText(waterMark, x, y, textPaint);
            }
        }
        canvas.restore();
    }
}
