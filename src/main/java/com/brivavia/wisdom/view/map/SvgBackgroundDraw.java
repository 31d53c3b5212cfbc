/*
 * Draws a background path filled with its own color, with a shadow and a black 2-wide outline.
 * drawable() is false, so drawSelectItem always falls back to this plain drawing, and the
 * inherited isTouch never reports a hit.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.blankj.utilcode.util.ColorUtils;

public class SvgBackgroundDraw extends SvgDraw {

    public SvgBackgroundDraw(Path path, String svgId, String color, String label) {
        super(path, svgId, color, label);
    }

    @Override
    void drawItem(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(2);
        paint.setColor(ColorUtils.string2Int(mColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(8, 0, 0, DEFAULT_SHADOW_COLOR);
        canvas.drawPath(mPath, paint);
        paint.clearShadowLayer();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, paint);
    }

    @Override
    boolean drawable() {
        return false;
    }
}
