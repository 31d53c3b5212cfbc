/*
 * Paints a rounded rectangle with a white fill and a colored outline inside whatever bounds the
 * drawable is given. The inner rectangle is recomputed only in onBoundsChange, so draw relies on
 * the bounds having been set first. Corner radius and border width are fixed in dp at construction
 * and converted with the context's display metrics.
 */
package com.brivavia.wisdom.utils.time.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class RoundedBorderDrawable extends Drawable {
    private final int borderColor;
    private final int bgColor;
    private final int cornerRadius;
    private final int borderWidth;
    private final Paint paint;
    private final RectF rectF;

    public RoundedBorderDrawable(Context context) {
        cornerRadius = dp2px(context,6);
        borderWidth = dp2px(context,1);
        borderColor = Color.parseColor("#3B87F5");
        bgColor = Color.WHITE;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectF = new RectF();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // A stroke is centered on the shape's edge, so shrinking by the full border width keeps
        // the outline within the bounds. For example, 1dp at density 2 insets the rectangle by 2
        // px on every side.
        super.onBoundsChange(bounds);
        // 留出描边空间
        rectF.set(
                bounds.left + borderWidth,
                bounds.top + borderWidth,
                bounds.right - borderWidth,
                bounds.bottom - borderWidth
        );
    }

    @Override
    public void draw(Canvas canvas) {
        // 绘制背景
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 绘制描边
        paint.setColor(borderColor);
        // One paint is reused: it is switched to stroke only after the fill is drawn, so the
        // outline lands on top of the background.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT; // 支持透明
    }


    private int dp2px(Context context,int dpValue) {
        // The cast truncates toward zero. For example, 6dp at density 2.75 is 16.5 and becomes 16.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics()
        );
    }

}
