package com.nj.wellsign.young.wellsignsdk.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame over a CropImageView, kept in bitmap pixels inside the image's bounds.
 */
public class HighlightView {

    private final CropImageView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cropRect = new RectF();
    private final Rect imageRect = new Rect();
    private boolean focused;

    public HighlightView(CropImageView view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /**
     * @param matrix      the image's matrix when set up
     * @param imageRect   the whole bitmap
     * @param cropRect    the starting frame, in bitmap pixels
     * @param circle      frames are always rectangles here
     * @param keepAspect  the frame's sides move freely here
     */
    public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        view.invalidate();
    }

    /** A focused frame is drawn in red, else in white. */
    public void setFocus(boolean focused) {
        this.focused = focused;
        view.invalidate();
    }

    Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    void draw(Canvas canvas, Matrix matrix) {
        RectF onScreen = new RectF(cropRect);
        matrix.mapRect(onScreen);
        paint.setColor(focused ? Color.RED : Color.WHITE);
        canvas.drawRect(onScreen, paint);
    }

    /** Moves the frame's edges nearest to the touch to it. */
    void dragTo(float viewX, float viewY, Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {viewX, viewY};
        inverse.mapPoints(point);
        float x = Math.max(imageRect.left, Math.min(point[0], imageRect.right));
        float y = Math.max(imageRect.top, Math.min(point[1], imageRect.bottom));
        if (Math.abs(x - cropRect.left) < Math.abs(x - cropRect.right)) {
            cropRect.left = Math.min(x, cropRect.right - 1);
        } else {
            cropRect.right = Math.max(x, cropRect.left + 1);
        }
        if (Math.abs(y - cropRect.top) < Math.abs(y - cropRect.bottom)) {
            cropRect.top = Math.min(y, cropRect.bottom - 1);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + 1);
        }
    }
}
