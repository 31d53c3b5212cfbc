package com.nj.wellsign.young.wellsignsdk.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a seal photo unscaled with a highlight frame over it; dragging moves the frame's nearest
 * edges, and getCropRect gives the frame in bitmap pixels.
 */
public class CropImageView extends AppCompatImageView {

    private HighlightView highlight;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The view draws with its own context, so the given one is not kept. */
    public void setContext(Context context) {
    }

    public void setHighlight(HighlightView highlight) {
        this.highlight = highlight;
        invalidate();
    }

    /** Shows the bitmap with no scaling or offset. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetMatrix) {
        setImageBitmap(bitmap);
        if (resetMatrix) {
            setImageMatrix(new Matrix());
        }
    }

    /** Moves the image to the middle of the view, across and/or down. */
    public void center(boolean horizontal, boolean vertical) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = new Matrix(getImageMatrix());
        float[] values = new float[9];
        matrix.getValues(values);
        float dx = horizontal ? (getWidth() - getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X]) / 2
                - values[Matrix.MTRANS_X] : 0;
        float dy = vertical ? (getHeight() - getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y]) / 2
                - values[Matrix.MTRANS_Y] : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** The frame in bitmap pixels, or null without a frame. */
    public Rect getCropRect() {
        return highlight == null ? null : highlight.getCropRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight != null) {
            highlight.draw(canvas, getImageMatrix());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlight == null) {
            return super.onTouchEvent(event);
        }
        highlight.dragTo(event.getX(), event.getY(), getImageMatrix());
        invalidate();
        return true;
    }
}
