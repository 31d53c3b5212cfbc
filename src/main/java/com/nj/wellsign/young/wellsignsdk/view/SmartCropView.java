/*
 * Keeps the shown bitmap and a crop frame in view coordinates. setCropMode sets the frame to where
 * the bitmap lands on screen, onDraw strokes it with third-line guides, onTouchEvent moves its
 * nearer edges to the touch, and crop maps it back through the inverse image matrix into bitmap
 * pixels. The frame is set only in setCropMode, so a later layout change does not move it.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a photo fitted to the view. In crop mode a frame lies over it; dragging moves the frame's
 * nearest corner, and crop() cuts the part of the photo inside the frame.
 */
public class SmartCropView extends AppCompatImageView {

    /**
     * Updated only through setImageBitmap; crop and imageBounds read its pixel size, and other
     * setImage methods leave it unchanged.
     */
    private Bitmap bitmap;
    private boolean cropMode;
    private boolean dragLimit = true;
    private boolean showGuideLine = true;
    /** The frame, in view coordinates. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartCropView(Context context) {
        this(context, null);
    }

    public SmartCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Turns the frame on or off, over the given bitmap when there is one. */
    public void setCropMode(boolean cropMode, Bitmap bm) {
        this.cropMode = cropMode;
        // A null or identical bitmap keeps the current image.
        if (bm != null && bm != bitmap) {
            setImageBitmap(bm);
        }
        if (cropMode) {
            // Example: a 1000x500 bitmap fitted into a 500x500 view lands at (0,125)-(500,375).
            // With no bitmap the frame becomes empty.
            frame.set(imageBounds());
        }
        invalidate();
    }

    /** When true the frame cannot be dragged outside the photo. */
    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }

    /** The part of the photo inside the frame, or the whole photo outside crop mode. */
    public Bitmap crop() {
        if (bitmap == null || !cropMode) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        // The inverse turns view points back into bitmap pixels: with the example above, the frame
        // (0,125)-(250,375) maps to (0,0)-(500,500).
        getImageMatrix().invert(inverse);
        RectF inBitmap = new RectF(frame);
        inverse.mapRect(inBitmap);
        // Truncates to whole pixels and clamps to the bitmap, since with dragLimit off the frame
        // can reach past the photo.
        int left = Math.max(0, (int) inBitmap.left);
        int top = Math.max(0, (int) inBitmap.top);
        int right = Math.min(bitmap.getWidth(), (int) inBitmap.right);
        int bottom = Math.min(bitmap.getHeight(), (int) inBitmap.bottom);
        // If nothing of the photo is inside the frame, the whole bitmap comes back instead of an
        // empty one, which createBitmap would refuse.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF();
        if (bitmap != null) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            getImageMatrix().mapRect(bounds);
        }
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropMode) {
            return;
        }
        canvas.drawRect(frame, framePaint);
        if (showGuideLine) {
            // Draws lines at one and two thirds of the frame's width and height.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropMode) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        if (dragLimit) {
            RectF bounds = imageBounds();
            // Clamps the touch to the photo's on-screen rectangle, so the frame cannot leave it.
            x = Math.max(bounds.left, Math.min(x, bounds.right));
            y = Math.max(bounds.top, Math.min(y, bounds.bottom));
        }
        // On each axis only the edge nearer the touch moves, and ties go to right or bottom. Each
        // edge stays at least one pixel from its opposite, so the frame never turns inside out.
        // With left 0 and right 100, a touch at x=30 sets left to 30.
        if (Math.abs(x - frame.left) < Math.abs(x - frame.right)) {
            frame.left = Math.min(x, frame.right - 1);
        } else {
            frame.right = Math.max(x, frame.left + 1);
        }
        if (Math.abs(y - frame.top) < Math.abs(y - frame.bottom)) {
            frame.top = Math.min(y, frame.bottom - 1);
        } else {
            frame.bottom = Math.max(y, frame.top + 1);
        }
        invalidate();
        // Consumes every event in crop mode, so the view keeps getting the rest of the drag.
        return true;
    }
}
