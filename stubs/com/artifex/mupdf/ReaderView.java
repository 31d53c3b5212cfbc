// Stand-in for the MuPDF viewer module (not served; a MuPDF document renderer cannot be had here): shows one page view from the adapter at
// a time, scaled by the view scale; dragging pans the page, a fling turns to the next or previous page.
package com.artifex.mupdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {
    private Adapter adapter;
    private int current;
    private View child;
    private float viewScale = 1f;
    private boolean horizontalScrolling = true;
    private final GestureDetector gestureDetector;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only taps, drags and flings are detected here, so a pinch does not zoom and the scale
        // changes only through setViewScale, unlike MuPDF's ReaderView, which also scales on pinch
        // gestures.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTapMainDocArea();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                pan(-dx, -dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float velocity = horizontalScrolling ? vx : vy;
                if (Math.abs(velocity) > Math.abs(horizontalScrolling ? vy : vx) && !canPan(velocity < 0 ? 1 : -1)) {
                    setDisplayedViewIndex(current + (velocity < 0 ? 1 : -1));
                }
                return true;
            }
        });
    }

    public abstract static class ViewMapper {
        public abstract void applyToView(View view);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        child = null;
        current = 0;
        show();
    }

    public void setDisplayedViewIndex(int i) {
        if (adapter == null || i < 0 || i >= adapter.getCount()) {
            return;
        }
        boolean moved = i != current;
        current = i;
        show();
        if (moved) {
            onMoveToChild(i);
        }
    }

    public View getDisplayedView() {
        return child;
    }

    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    public void setHorizontalScrolling(boolean horizontal) {
        horizontalScrolling = horizontal;
    }

    /** Zoom of the shown page. */
    public void setViewScale(float scale) {
        viewScale = scale;
        if (child != null) {
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Only the current page view is kept as a child, where MuPDF's ReaderView also lays out the
     * neighbouring pages so they slide in during a swipe.
     */
    private void show() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View view = adapter.getView(current, child, this);
        if (view != child) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            child = view;
        }
        child.setPivotX(0);
        child.setPivotY(0);
        child.setTranslationX(0);
        child.setTranslationY(0);
        setViewScale(viewScale);
        onChildSetup(child);
        child.invalidate();
    }

    private boolean canPan(int direction) {
        if (child == null) {
            return false;
        }
        float extent = horizontalScrolling ? child.getWidth() * viewScale - getWidth() : child.getHeight() * viewScale - getHeight();
        float position = horizontalScrolling ? -child.getTranslationX() : -child.getTranslationY();
        return direction > 0 ? position < extent - 1 : position > 1;
    }

    private void pan(float dx, float dy) {
        if (child == null) {
            return;
        }
        float minX = Math.min(0, getWidth() - child.getWidth() * viewScale);
        float minY = Math.min(0, getHeight() - child.getHeight() * viewScale);
        child.setTranslationX(Math.max(minX, Math.min(0, child.getTranslationX() + dx)));
        child.setTranslationY(Math.max(minY, Math.min(0, child.getTranslationY() + dy)));
        onDocMotion();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    protected void onChildSetup(View child) {
    }

    protected void onMoveToChild(int i) {
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }
}
