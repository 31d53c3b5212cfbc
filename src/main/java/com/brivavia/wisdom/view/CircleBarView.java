/*
 * Draws a ring whose coloured arc covers the share progress/maximum of a full circle, animating
 * the arc from its current angle to the new one. setProgressNum clamps the value, turns it into a
 * target angle and runs one ValueAnimator whose updates write sweepAngle and redraw. onDraw only
 * reads sweepAngle, so the arc shown is the animated angle, not the stored progress.
 */
package com.brivavia.wisdom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆环进度条：灰色底环上按 进度/最大值 画出彩色圆弧，进度变化带动画
 */
public class CircleBarView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * setMaxNum only stores the value, so call it before setProgressNum. Changing it later does
     * not redraw the arc.
     */
    private float maxNum = 100;
    private float progressNum = 0;
    /**
     * The angle in degrees currently drawn. It is where the next animation starts, so a new call
     * resumes from wherever the previous one stopped.
     */
    private float sweepAngle = 0;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // An 8dp stroke in pixels. Both paints share it, so the arc lies exactly on the background
        // ring.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#E6E9F0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3B87F5"));
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * @param progressNum 进度值，超出[0, 最大值]的按边界算，非数字按0算
     * @param time        动画时长（毫秒）
     */
    public void setProgressNum(float progressNum, int time) {
        if (Float.isNaN(progressNum)) {
            progressNum = 0;
        }
        // With maxNum 100: 130 becomes 100 (360 degrees), -5 becomes 0, and 25 gives a target of
        // 90 degrees.
        this.progressNum = Math.max(0, Math.min(progressNum, maxNum));
        // A maximum of zero or less draws no arc instead of dividing by zero.
        float target = maxNum > 0 ? this.progressNum / maxNum * 360f : 0;
        // Cancelling the running animation stops two animators from writing sweepAngle at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(sweepAngle, target);
        // A negative duration counts as zero, which still runs through the animator and jumps to
        // the target.
        animator.setDuration(Math.max(time, 0));
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke, because the stroke is centred on the path and
        // would otherwise be clipped at the view edge.
        float half = bgPaint.getStrokeWidth() / 2;
        // The ring fits a square of the smaller content side, centred in the padded area. For
        // example, content of 300 by 200 gives size 200 and a left offset of padding plus 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        // Starts at twelve o'clock and runs clockwise.
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animation updates from redrawing a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
    }
}
