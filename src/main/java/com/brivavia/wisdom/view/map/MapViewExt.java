/*
 * Draws a list of SvgDraw shapes supplied by the caller at one uniform scale fitted to the view
 * width. A tap selects the first shape hit and notifies a listener. setMaxBounds gives the content
 * size and resets the scale, and the next measure refits it to the available width.
 */
package com.brivavia.wisdom.view.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivavia.wisdom.ui.activity.space.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapViewExt extends View {
    /**
     * 图形列表
     */
    private List<SvgDraw> svgBeans;

    private OnItemClickListener<SvgDraw> mOnItemClickListener;
    private Paint paint;

    private SvgDraw select;
    private RectF totalRect;
    private float mScale = 1.0f;
    private float mMaxWidth = 0;
    private float mMaxHeight = 0;
    private HashMap<String, Boolean> mLocalMarkMap = new HashMap<>();

    public MapViewExt(Context context) {
        this(context, null);
    }

    public MapViewExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // 初始化
        svgBeans = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The scale is recomputed only while it equals 1, so a fitted value persists until
            // setMaxBounds resets it. Example: width 1080 with mMaxWidth 540 gives mScale 2.0.
            if (0 < MeasureSpec.getSize(widthMeasureSpec) && 0 < mMaxWidth && mScale == 1) {
                mScale = MeasureSpec.getSize(widthMeasureSpec) / mMaxWidth;
            }
            // The height gets 200 extra pixels below the scaled content. resolveSize keeps both
            // sizes within the parent's constraints.
            setMeasuredDimension(resolveSize((int) (mMaxWidth * mScale), widthMeasureSpec), resolveSize((int) (mMaxHeight * mScale) + 200, heightMeasureSpec));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(mScale, mScale);
        for (SvgDraw item : svgBeans)
            item.drawSelectItem(canvas, paint, select == item);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                for (SvgDraw svgBean : svgBeans) {
                    // The same factor is used on both axes, matching the canvas.scale call in
                    // onDraw.
                    if (svgBean.isTouch(event.getX() / mScale, event.getY() / mScale)) {
                        select = svgBean;
                        if (null != mOnItemClickListener)
                            mOnItemClickListener.onItemClick(svgBean);
                        invalidate();
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the caller's list reference and clears the selection. The redraw requested by
     * invalidate happens later, so it draws the new list.
     */
    public void initViews(List<SvgDraw> beans, OnItemClickListener<SvgDraw> listener) {
        invalidate();
        svgBeans = beans;
        select = null;
        setOnItemClickListener(listener);
    }

    public void initViews(List<SvgDraw> beans) {
        invalidate();
        svgBeans = beans;
        select = null;
    }

    /**
     * Same as initViews without changing the listener.
     */
    public void reload(List<SvgDraw> beans) {
        invalidate();
        svgBeans = beans;
        select = null;
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<SvgDraw> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setMaxBounds(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
        // Resetting to 1 re-arms the width fit in onMeasure, and requestLayout triggers that
        // measure.
        mScale = 1;
        requestLayout();
    }
}
