/*
 * Draws text and EnterSign paths as a solid black fill with shadow and a black outline. drawable()
 * is false, so these shapes are never highlighted, and the inherited isTouch never reports a hit.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgSubstanceDraw extends SvgDraw {

    public SvgSubstanceDraw(Path path, String svgId, String label) {
        super(path, svgId, label);
    }

    @Override
    void drawItem(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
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
