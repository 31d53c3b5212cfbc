/*
 * Table view that, unless vertical scrolling is switched on, measures to its full content height
 * and reports that it cannot scroll, so an outer scroll container does the scrolling. With
 * scrolling on, it keeps the height it is given and claims the touch stream from its parent.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bin.david.form.core.SmartTable;

/**
 * 表格：默认按内容全高显示、自身不纵向滚动（交给外层滚动）；setCanVerticalScroll(true) 后在给定高度内纵向滚动
 */
public class SmartMaxTable<T> extends SmartTable<T> {

    private boolean canVerticalScroll;

    public SmartMaxTable(Context context) {
        super(context);
    }

    public SmartMaxTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
        // The measured height depends on this flag, so a new layout pass is needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!canVerticalScroll) {
            // AT_MOST with a huge bound lets the table take its whole content height, and the
            // shift keeps the value inside the size bits of a MeasureSpec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canVerticalScroll && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops the parent from taking over the gesture, so drags scroll the table rather than
            // the outer view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return canVerticalScroll && super.canScrollVertically(direction);
    }
}
