// Stand-in for the SmartTable library (not served): draws text lines centred vertically in a cell,
// placed horizontally by the paint's text alignment.
package com.bin.david.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawUtils {

    public static void drawSingleText(Canvas c, Paint paint, Rect rect, String text) {
        drawMultiText(c, paint, rect, new String[]{text});
    }

    public static void drawMultiText(Canvas c, Paint paint, Rect rect, String[] values) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = rect.centerY() - lineHeight * values.length / 2f;
        float x;
        switch (paint.getTextAlign()) {
            case LEFT:
                x = rect.left;
                break;
            case RIGHT:
                x = rect.right;
                break;
            default:
                x = rect.centerX();
                break;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                c.drawText(values[i], x, top + lineHeight * i - metrics.ascent, paint);
            }
        }
    }
}
