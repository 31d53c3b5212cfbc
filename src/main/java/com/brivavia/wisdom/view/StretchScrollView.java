/*
 * Gives a NestedScrollView a stretch effect at its scroll limits. When content is at the top or
 * bottom, each drag move shifts the first child's layout by half the finger movement. The
 * unshifted bounds are saved in normal on the first shifted move. On release or cancel,
 * planAnimation puts the child back there with a short slide. mLastY holds the previous touch y,
 * with 0 meaning no earlier move.
 */
package com.brivavia.wisdom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class StretchScrollView extends NestedScrollView {
    private View innerView;
    private float mLastY;
    /**
     * Empty while the child is not stretched.
     */
    private Rect normal = new Rect();

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        //获得子布局
        initView();
        super.onFinishInflate();
    }

    private void initView() {
        //关闭OverScroll，以使用自定义的滚动效果
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        //获得子布局
        if (this.getChildAt(0) != null) {
            innerView = this.getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //拉动
                float y = ev.getY();
                // Positive when the finger moves up; mLastY 300 and y 280 give 20, so the child
                // moves up 10 px.
                int offsetY = (int) (mLastY - y);
                //判断是否需要滚动
                if (isNeedTranslate()) {
                    // A zero mLastY means no earlier move, so this move only records y.
                    if (mLastY == 0) {
                    } else {
                        //获得上下左右关系
                        if (normal.isEmpty()) {
                            normal.set(innerView.getLeft(),innerView.getTop(),innerView.getRight(),innerView.getBottom());
                        }
                        //移动布局
                        innerView.layout(innerView.getLeft(), innerView.getTop() - (offsetY / 2), innerView.getRight(), innerView.getBottom() - (offsetY /2));
                    }
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //回到初始位置
                if (!normal.isEmpty()) {
                    planAnimation();
                    // Clearing it lets the next stretch save fresh bounds.
                    normal.setEmpty();
                }
                mLastY = 0;
                break;
            default:
                break;
        }
        // Every event still reaches NestedScrollView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    /**
     * 动画效果实现平滑的回到初始位置
     */
    public void planAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, innerView.getTop(), normal.top);
        anim.setDuration(200);
        innerView.startAnimation(anim);
        // The layout is reset right after the animation starts, so the child ends at its saved
        // bounds.
        innerView.layout(normal.left, normal.top, normal.right, normal.bottom);
    }

    /**
     * 判断是否需要滚动偏移
     *
     * @return 需要滚动偏移返回true，反之返回false
     */
    public boolean isNeedTranslate() {
        int viewHeight = innerView.getMeasuredHeight();
        int scrollViewMeasuredHeight = this.getHeight();
        // The largest scrollY; a 1500 px child in a 1000 px view gives 500, so both 0 and 500
        // allow stretching.
        int scrollHeight = viewHeight - scrollViewMeasuredHeight;
        int scrollY = this.getScrollY();
        return scrollY == 0 || scrollY == scrollHeight;
    }
}
