/*
 * Base for map shapes: it holds a path, id, label and color, and decides on each draw whether to
 * paint the selected highlight or defer to the subclass's drawItem. Subclasses supply drawItem and
 * drawable(). drawable() gates the highlight, and isTouch reports no hit unless a subclass
 * overrides it.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.blankj.utilcode.util.ColorUtils;

public abstract class SvgDraw implements SvgDrawState {

    protected Path mPath;
    protected static final int DEFAULT_SHADOW_COLOR = 0xffffffff;
    /**
     * Fill color read by subclasses; the three-argument constructor leaves this default in place.
     */
    protected String mColor = "#ffffff";
    protected static final String SELECTED_STATUS_COLOR = "#00ACFF";
    private String mSvgId;

    public SvgDraw(Path path, String svgId, String label) {
        mSvgId = svgId;
        mPath = path;
        mLabel = label;
    }

    public SvgDraw(Path path, String svgId, String color, String label) {
        mSvgId = svgId;
        mColor = color;
        mPath = path;
        mLabel = label;
    }

    @Override
    public String getSvgId() {
        return mSvgId;
    }

    public String getLabel() {
        return mLabel;
    }

    private String mLabel;

    @Override
    public void drawSelectItem(Canvas canvas, Paint paint, boolean select) {
        // The highlight needs both the select flag and drawable(). For example, a background shape
        // passed select=true still gets its normal drawItem.
        if (select && drawable()) {
            paint.clearShadowLayer();
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.string2Int(SELECTED_STATUS_COLOR));
            canvas.drawPath(mPath, paint);
            paint.clearShadowLayer();
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(mPath, paint);
        } else {
            drawItem(canvas, paint);
        }
    }

    abstract void drawItem(Canvas canvas, Paint paint);

    abstract boolean drawable();

    @Override
    public boolean isTouch(float x, float y) {
        return false;
    }

}
