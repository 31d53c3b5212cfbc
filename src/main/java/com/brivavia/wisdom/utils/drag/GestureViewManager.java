/*
 * Turns touches on a container view into pinch zoom and drag of a separate target view by changing
 * the target's scale and translation. The scale detector sees every event first. The listener then
 * tracks the centroid of all pointers and moves the target by how far that centroid shifts between
 * moves. lastX, lastY and activePointerCount carry this state from one event to the next.
 */
package com.brivavia.wisdom.utils.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 在 container 上的手势缩放、拖动 target：双指缩放（1 到 4 倍）并平移；单指拖动平移 target，
 * 但 keepScroll 为 true 时单指操作留给 container（如 NestedScrollView 继续滚动）。
 */
public class GestureViewManager {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final View target;
    private final boolean keepScroll;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private int activePointerCount;

    private GestureViewManager(Context context, View container, View target, boolean keepScroll) {
        this.target = target;
        this.keepScroll = keepScroll;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales relative to the current size and then clamps; for example, scale 3.5
                // times a factor of 1.5 gives 5.25, which is held at 4.
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, GestureViewManager.this.target.getScaleX() * detector.getScaleFactor()));
                GestureViewManager.this.target.setScaleX(scale);
                GestureViewManager.this.target.setScaleY(scale);
                return true;
            }
        });
        // Replaces any touch listener the container already had.
        attach(container);
    }

    public static GestureViewManager bind(Context context, View container, View target) {
        return new GestureViewManager(context, container, target, false);
    }

    public static GestureViewManager bind(Context context, View container, View target, boolean keepScroll) {
        return new GestureViewManager(context, container, target, keepScroll);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach(View container) {
        container.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            int pointerCount = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            // Centroid of all pointers; with two fingers this is the midpoint, so a pinch where
            // both fingers move apart leaves it roughly in place.
            x /= pointerCount;
            y /= pointerCount;
            if (pointerCount != activePointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // 手指数变化时重新记录起点，避免跳动
                activePointerCount = pointerCount;
                lastX = x;
                lastY = y;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && (pointerCount > 1 || !keepScroll)) {
                target.setTranslationX(target.getTranslationX() + x - lastX);
                target.setTranslationY(target.getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Resets the count so the next touch records its start point again.
                activePointerCount = 0;
            }
            // When keepScroll is set, returning false for single-finger touches lets the container
            // handle them itself, for example to scroll.
            return pointerCount > 1 || !keepScroll;
        });
    }
}
