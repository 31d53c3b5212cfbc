/*
 * Holds one parsed path with an SvgLoader type code and draws it either highlighted or in a color
 * picked by that type. Hit testing is limited to available and selectable areas. The class
 * switches on the type code rather than using subclasses, and it also supplies a bold text paint
 * and a helper that lays text out over a path's bounds.
 */
package com.brivavia.wisdom.view.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;

public class SvgBean {
    private Path mPath;

    private final String mId;

    private final int mType;

    /**
     * Stays empty unless the five-argument constructor is used, and is read only through
     * getAreaType.
     */
    private String mAreaType = "";

    /**
     * Fill color for the background-path and available-area types; the three-argument constructor
     * keeps this default.
     */
    private String mColor = "#ffffff";

    public SvgBean(Path path, String id, int type) {
        mPath = path;
        mId = id;
        mType = type;
    }

    public SvgBean(Path path, String id, int type, String color) {
        mPath = path;
        mId = id;
        mType = type;
        mColor = color;
    }

    public SvgBean(Path path, String id, int type, String color, String areaType) {
        mPath = path;
        mId = id;
        mType = type;
        mColor = color;
        mAreaType = areaType;
    }

    /**
     * Both branches leave the paint set up for the outline and share the drawPath at the end.
     * Selected gives a fixed-color fill (the same hex as SvgDraw.SELECTED_STATUS_COLOR) then a
     * white 4-wide outline; otherwise a type-colored fill with shadow then a black 2-wide outline.
     */
    void drawItem(Canvas canvas, Paint paint, boolean isSelect) {
        if (isSelect) {
            paint.clearShadowLayer();
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.string2Int("#00acff"));
            canvas.drawPath(mPath, paint);
            paint.clearShadowLayer();
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
        } else {
            paint.setStrokeWidth(2);
            // A type code outside the six constants matches no case, so the fill keeps whatever
            // color the paint already had.
            switch (mType) {
                case SvgLoader.TYPE_TEXT:
                case SvgLoader.TYPE_BACKGROUND_ELEMENT:
                    paint.setColor(Color.BLACK);
                    break;
                case SvgLoader.TYPE_BACKGROUND_PATH:
                case SvgLoader.TYPE_AVAILABLE_AREA:
                    paint.setColor(ColorUtils.string2Int(mColor));
                    break;
                case SvgLoader.TYPE_SELECTABLE_AREA:
                    paint.setColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case SvgLoader.TYPE_NOT_SELECTABLE_AREA:
                    paint.setColor(ColorUtils.getColor(R.color.item_red));
                    break;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(8, 0, 0, SvgDraw.DEFAULT_SHADOW_COLOR);
            canvas.drawPath(mPath, paint);
            paint.clearShadowLayer();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawPath(mPath, paint);
    }

    public boolean isTouch(float x, float y) {
        // Only types 4 and 5 can be hit; a TYPE_NOT_SELECTABLE_AREA bean returns false for any
        // point.
        if (mType != SvgLoader.TYPE_AVAILABLE_AREA && mType != SvgLoader.TYPE_SELECTABLE_AREA) {
            return false;
        }
        RectF rectF = new RectF();
        mPath.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(mPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int) x, (int) y);
    }

    /**
     * Builds a new paint on every call, for 12-unit bold black text with anti-aliasing.
     */
    public TextPaint getTextPaint() {
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(12);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.argb(255, 0, 0, 0));
        return textPaint;
    }

    public void drawText(Canvas canvas, TextPaint textPaint, String text, Path path) {
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);

        // Text wraps at the width of the path's bounds, with 1.5x line spacing.
        StaticLayout staticLayout = new StaticLayout(text, textPaint,
                (int) rectF.width(), Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);
        //下面就是计算text文本的位置
        canvas.translate(rectF.left, rectF.top - 45);
        // The translation to (left, top - 45) is not undone here, so it stays on the canvas for
        // anything drawn after this call.
        staticLayout.draw(canvas);
    }

    public String getId() {
        return mId;
    }

    public String getAreaType() {
        return mAreaType;
    }
}
