/*
 * Shows a drawable through an explicit matrix, so it can be zoomed relative to its intrinsic size
 * and dragged with one finger. Scale changes, new drawables, size changes and drags all update the
 * state fields and then call updateMatrix, which clamps the translation and applies scale, then
 * translation. updateMatrix overwrites the accumulated drag offsets with their clamped values, so
 * dragging past an edge builds up no hidden offset.
 */
package com.brivavia.wisdom.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、可拖动查看的图片：setScale按图片原始尺寸缩放（1为原尺寸），手指拖动平移
 */
public class SmoothExtImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private float transX = 0f;
    private float transY = 0f;
    /**
     * The last touch position, used to turn each move event into a delta.
     */
    private float lastX;
    private float lastY;
    private ValueAnimator animator;

    public SmoothExtImageView(Context context) {
        this(context, null);
    }

    public SmoothExtImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through setImageMatrix instead of fitting the
        // drawable itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /**
     * @param scale   缩放倍数，相对图片原始尺寸
     * @param animate true时平滑过渡到新倍数
     */
    public void setScale(float scale, boolean animate) {
        // Cancelling first stops an old animation from overwriting the new scale.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            applyScale(scale);
            return;
        }
        // Animates from the scale currently applied, so a call made mid-animation continues from
        // the partial value.
        animator = ValueAnimator.ofFloat(this.scale, scale);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyScale((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void applyScale(float scale) {
        this.scale = scale;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The matrix is recomputed for the new drawable's size, keeping the current scale and
        // offsets.
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag. The claim is released on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are in view pixels, so a drag moves the image by the same distance at any
                // scale.
                transX += event.getX() - lastX;
                transY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                updateMatrix();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions, such as a second pointer going down, go to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the scaled image inside the view: a side smaller than the view is centred, a larger
     * one can be moved only until its edge meets the view edge.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Without a drawable or before layout the sizes are unknown, so the matrix is left as it
        // is. onSizeChanged retries once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageW = drawable.getIntrinsicWidth() * scale;
        float imageH = drawable.getIntrinsicHeight() * scale;
        // A 400 px wide view and a 1000 px wide image allow transX from -600 to 0. An image 300 px
        // wide is fixed at 50.
        transX = imageW <= getWidth() ? (getWidth() - imageW) / 2 : Math.max(getWidth() - imageW, Math.min(0, transX));
        transY = imageH <= getHeight() ? (getHeight() - imageH) / 2 : Math.max(getHeight() - imageH, Math.min(0, transY));
        // Scales first, then translates, so the offsets stay in view pixels and are not scaled
        // again.
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(transX, transY);
        setImageMatrix(imageMatrix);
    }
}
