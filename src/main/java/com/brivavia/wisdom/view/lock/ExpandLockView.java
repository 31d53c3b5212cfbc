/*
 * Draws nine hollow circles in a centred square, follows a finger across them, and turns the
 * visited circles into a digit string when the finger lifts. onTouchEvent collects indexes into
 * selected. finishDraw builds the string and sends it to checkNewPassword or checkOldPassword,
 * depending on actionMode and isOldVerified, and both report through showSuccess or showFailure.
 * Results leave the view only through the four listener interfaces; the stored gesture is read
 * from SPUtils but never written here. After a failure the red path can stay visible for
 * ERROR_SHOW_TIME until clearRunnable clears it.
 */
package com.brivavia.wisdom.view.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码面板。手势按经过的点记为数字串，左上角为1、右下角为9。
 * actionMode 0：设置新手势（绘制两次一致后回调onSetPassword）；
 * actionMode 1：验证手势（与SPUtils中的gesturePw一致时回调onOpenLock，连续错5次锁定面板）；
 * actionMode 2：修改手势（先验证旧手势，再按设置流程绘制新手势）。
 */
public class ExpandLockView extends View {

    private static final int MIN_POINT_COUNT = 4;
    private static final int MAX_ERROR_COUNT = 5;
    private static final long ERROR_SHOW_TIME = 1000;

    private static final String MSG_DRAW_AGAIN = "再次绘制图案进行确认";
    private static final String MSG_SET_SUCCESS = "密码已设置";
    private static final String MSG_RIGHT = "密码正确";
    private static final String MSG_INPUT_NEW = "请输入新密码";

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    /**
     * Centre x and y of each circle, numbered in row order from 0 at top-left to 8 at
     * bottom-right. onSizeChanged fills them, so they are all zero until the view is laid out.
     */
    private final float[][] centers = new float[9][2];
    private float radius;

    /**
     * Indexes of the visited circles in the order they were reached. A circle appears at most once
     * per gesture because addPointUnderFinger skips circles already present.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float fingerX;
    private float fingerY;
    private boolean isDrawing = false;
    private boolean isError = false;

    private int actionMode = 1;
    /**
     * In mode 2 the old gesture has to be verified before a new one is drawn.
     */
    private boolean isOldVerified = false;
    /**
     * First drawing of a new gesture, held until a second drawing either confirms it or resets it.
     */
    private String firstPassword = null;
    /**
     * Count of consecutive wrong verifications; a correct one resets it, and so does
     * setActionMode.
     */
    private int errorCount = 0;
    private boolean showError = true;
    private boolean isPanelLocked = false;

    private OnLockPanelListener onLockPanelListener;
    private OnUpdateIndicatorListener onUpdateIndicatorListener;
    private OnUpdateMessageListener onUpdateMessageListener;
    private OnFinishDrawPasswordListener onFinishDrawPasswordListener;

    /**
     * Held as one instance so that removeCallbacks can cancel the delayed clear posted by
     * showFailure.
     */
    private final Runnable clearRunnable = this::clearPath;

    public ExpandLockView(Context context) {
        this(context, null);
    }

    public ExpandLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(2 * density);
        normalPaint.setColor(Color.parseColor("#C8CDD6"));
        selectPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Resets the whole flow, so a change of mode discards any pending first drawing, the error
     * count and the old-gesture verification.
     */
    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
        isOldVerified = false;
        firstPassword = null;
        errorCount = 0;
        clearPath();
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    /**
     * Locking also clears the current path, and while the panel is locked onTouchEvent returns
     * false.
     */
    public void setIsPanelLocked(boolean isPanelLocked) {
        this.isPanelLocked = isPanelLocked;
        if (isPanelLocked) {
            clearPath();
        }
    }

    public void setOnLockPanelListener(OnLockPanelListener onLockPanelListener) {
        this.onLockPanelListener = onLockPanelListener;
    }

    public void setOnUpdateIndicatorListener(OnUpdateIndicatorListener onUpdateIndicatorListener) {
        this.onUpdateIndicatorListener = onUpdateIndicatorListener;
    }

    public void setOnUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener) {
        this.onUpdateMessageListener = onUpdateMessageListener;
    }

    public void setOnFinishDrawPasswordListener(OnFinishDrawPasswordListener onFinishDrawPasswordListener) {
        this.onFinishDrawPasswordListener = onFinishDrawPasswordListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 300x400 content area gives size 300, cell 100 and radius 25. The circle
        // centres sit 50, 150 and 250 px from the square's edges, and the square is moved down 50
        // px to centre it.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = size / 3f;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = left + cell * (i % 3) + cell / 2f;
            centers[i][1] = top + cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selected dots and the connecting line share one colour, which isError switches.
        int color = isError ? Color.parseColor("#F96464") : Color.parseColor("#3B87F5");
        selectPaint.setColor(color);
        linePaint.setColor(color);
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centers[i][0], centers[i][1], radius, normalPaint);
        }
        if (selected.isEmpty()) {
            return;
        }
        linePath.reset();
        for (int i = 0; i < selected.size(); i++) {
            float[] c = centers[selected.get(i)];
            // Each selected circle gets a filled dot of radius/2.5 inside its outline.
            canvas.drawCircle(c[0], c[1], radius / 2.5f, selectPaint);
            if (i == 0) {
                linePath.moveTo(c[0], c[1]);
            } else {
                linePath.lineTo(c[0], c[1]);
            }
        }
        // While the finger is down, the line runs on from the last selected circle to the finger.
        if (isDrawing) {
            linePath.lineTo(fingerX, fingerY);
        }
        canvas.drawPath(linePath, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPanelLocked) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear left by an earlier error, so it cannot wipe the new
                // gesture in the middle of drawing.
                removeCallbacks(clearRunnable);
                clearPath();
                isDrawing = true;
                addPointUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                addPointUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrawing = false;
                // A touch that never reached a circle ends without any check, so it neither fails
                // nor counts as an error.
                if (!selected.isEmpty()) {
                    finishDraw();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addPointUnderFinger() {
        for (int i = 0; i < 9; i++) {
            // A circle is picked only when the touch point lies within its radius. At most one
            // circle is added per event, and a circle the finger crosses between two sampled
            // events is not added.
            if (!selected.contains(i)
                    && Math.hypot(fingerX - centers[i][0], fingerY - centers[i][1]) <= radius) {
                selected.add(i);
                return;
            }
        }
    }

    private void finishDraw() {
        StringBuilder password = new StringBuilder();
        // Indexes map to digits 1 to 9, so selected [0, 4, 8, 5] becomes 1596.
        for (int index : selected) {
            password.append(index + 1);
        }
        // The indicator listener fires for every finished drawing, before the result is known.
        if (onUpdateIndicatorListener != null) {
            onUpdateIndicatorListener.onUpdateIndicator();
        }
        // Mode 2 checks the old gesture first; once isOldVerified is set, every later drawing is
        // treated as a new gesture.
        boolean needSetNew = actionMode == 0 || (actionMode == 2 && isOldVerified);
        if (needSetNew) {
            checkNewPassword(password.toString());
        } else {
            checkOldPassword(password.toString());
        }
    }

    private void checkNewPassword(String password) {
        // The minimum length applies only to new gestures; verification compares a gesture of any
        // length.
        if (selected.size() < MIN_POINT_COUNT) {
            showFailure("至少连接" + MIN_POINT_COUNT + "个点，请重新绘制");
            return;
        }
        if (firstPassword == null) {
            firstPassword = password;
            showSuccess(MSG_DRAW_AGAIN);
            return;
        }
        // firstPassword is kept after a match, so a further matching drawing calls onSetPassword
        // again.
        if (firstPassword.equals(password)) {
            showSuccess(MSG_SET_SUCCESS);
            if (onFinishDrawPasswordListener != null) {
                onFinishDrawPasswordListener.onSetPassword(password);
            }
        } else {
            // A mismatch throws away the first drawing, so the user starts over with two fresh
            // drawings.
            firstPassword = null;
            showFailure("与上次绘制不一致，请重新绘制");
        }
    }

    private void checkOldPassword(String password) {
        // An empty or missing saved gesture never matches, so in that case every attempt counts as
        // an error.
        String saved = (String) SPUtils.get(getContext(), "gesturePw", "");
        if (saved != null && !saved.isEmpty() && saved.equals(password)) {
            errorCount = 0;
            if (actionMode == 2) {
                isOldVerified = true;
                showSuccess(MSG_INPUT_NEW);
            } else {
                showSuccess(MSG_RIGHT);
                if (onFinishDrawPasswordListener != null) {
                    onFinishDrawPasswordListener.onOpenLock();
                }
            }
            return;
        }
        errorCount++;
        // With MAX_ERROR_COUNT at 5, failures one to four report 4 down to 1 tries left, and the
        // fifth failure locks the panel.
        if (errorCount >= MAX_ERROR_COUNT) {
            showFailure("密码错误次数过多，请使用其他方式登录");
            setIsPanelLocked(true);
            if (onLockPanelListener != null) {
                onLockPanelListener.onLockPanel();
            }
        } else {
            showFailure("密码错误，还可以再输入" + (MAX_ERROR_COUNT - errorCount) + "次");
        }
    }

    private void showSuccess(String message) {
        if (onUpdateMessageListener != null) {
            // The vibration is requested before the message is shown, and neither happens without
            // a message listener.
            onUpdateMessageListener.vibration("short");
            onUpdateMessageListener.onUpdateMessage(message);
        }
        // A success clears the path at once, whereas a failure may keep it on screen.
        clearPath();
    }

    private void showFailure(String message) {
        if (onUpdateMessageListener != null) {
            onUpdateMessageListener.vibration("long");
            onUpdateMessageListener.onUpdateMessage(message);
        }
        if (showError) {
            // The wrong path stays on screen in red for a moment.
            isError = true;
            invalidate();
            postDelayed(clearRunnable, ERROR_SHOW_TIME);
        } else {
            // With showError off, a failed path disappears at once, just as it does after a
            // success.
            clearPath();
        }
    }

    /**
     * Runs both directly and through clearRunnable, and leaves errorCount and firstPassword
     * untouched.
     */
    private void clearPath() {
        selected.clear();
        isError = false;
        isDrawing = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending clear so that the runnable does not run after the view is detached.
        removeCallbacks(clearRunnable);
    }

    /**
     * 连续输错次数过多、面板被锁定时回调
     */
    public interface OnLockPanelListener {
        void onLockPanel();
    }

    /**
     * 每完成一次绘制时回调
     */
    public interface OnUpdateIndicatorListener {
        void onUpdateIndicator();
    }

    public interface OnUpdateMessageListener {
        /**
         * @param message 提示文字
         */
        void onUpdateMessage(String message);

        /**
         * @param type "long"表示出错的长震动，"short"表示成功的短震动
         */
        void vibration(String type);
    }

    public interface OnFinishDrawPasswordListener {
        /**
         * 设置（或修改）手势时，两次绘制一致
         */
        void onSetPassword(String password);

        /**
         * 验证手势通过
         */
        void onOpenLock();
    }
}
