/*
 * Draws one area of the map, filling it with its own color when selectable or with a fixed color
 * otherwise, and answers hit tests for it. The selectable flag given at construction drives all
 * three overrides: the fill color, whether SvgDraw.drawSelectItem may paint the selected
 * highlight, and whether touches register.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.blankj.utilcode.util.ColorUtils;

public class SvgAvailableDraw extends SvgDraw {

    private static final String mNotSelectColor = "#EC4350";

    private boolean mSelectAble = true;

    public SvgAvailableDraw(Path path, String svgId, String color, String label, boolean selectable) {
        super(path, svgId, color, label);
        mSelectAble = selectable;
    }

    @Override
    void drawItem(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(2);
        if (mSelectAble) {
            paint.setColor(ColorUtils.string2Int(mColor));
        } else {
            paint.setColor(ColorUtils.string2Int(mNotSelectColor));
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(8, 0, 0, DEFAULT_SHADOW_COLOR);
        canvas.drawPath(mPath, paint);
        // The shadow is cleared before the outline so only the fill casts it. The caller's paint
        // is left black, stroked and 2 wide on return.
        paint.clearShadowLayer();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, paint);
    }

    @Override
    public boolean isTouch(float x, float y) {
        if (mSelectAble) {
            RectF rectF = new RectF();
            mPath.computeBounds(rectF, true);
            Region region = new Region();
            // The clip region is the path's bounds truncated to ints, and the touch point is
            // truncated too, so a touch at (10.9, 5.2) is tested as (10, 5).
            region.setPath(mPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            return region.contains((int) x, (int) y);
        }
        return false;
    }

    @Override
    boolean drawable() {
        return mSelectAble;
    }
}
