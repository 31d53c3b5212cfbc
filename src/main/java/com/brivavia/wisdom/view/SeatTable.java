/*
 * Draws a seat grid below a fixed-height header and turns taps into seat selection. setData sets
 * the grid size and clears selections. onMeasure and onDraw split the content width into equal
 * square cells, and onTouchEvent maps a tap back to a cell with the same arithmetic. A
 * SeatChecker, if set, decides which cells are seats, which are sold and what text a selected seat
 * shows, and it is told about each selection change made by touch.
 */
package com.brivavia.wisdom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选座表：顶部是屏幕/讲台名称，下面按行列画座位。
 * 灰色可选、红色已售、绿色已选；SeatChecker判定的无效座位不画。
 * 行列号从0开始。
 */
public class SeatTable extends View {

    private static final int COLOR_AVAILABLE = Color.parseColor("#C8CDD6");
    private static final int COLOR_SOLD = Color.parseColor("#F96464");
    private static final int COLOR_CHECKED = Color.parseColor("#2EBD6B");

    private final Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF seatRect = new RectF();
    /**
     * Cached display density, used to turn dp values such as the header height into pixels.
     */
    private final float density;

    private String screenName = "";
    /**
     * There is no limit unless setMaxSelected is called. A value of zero or less blocks every new
     * selection.
     */
    private int maxSelected = Integer.MAX_VALUE;
    /**
     * Optional. When null, every cell is a seat, none is sold, and there are no callbacks or seat
     * text.
     */
    private SeatChecker seatChecker;
    private int row;
    private int column;
    /**
     * Selected seats in selection order, each as {row, column}.
     */
    private final List<int[]> selects = new ArrayList<>();

    public SeatTable(Context context) {
        this(context, null);
    }

    public SeatTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        invalidate();
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /**
     * @param row    行数
     * @param column 列数
     */
    public void setData(int row, int column) {
        this.row = row;
        this.column = column;
        // Selections are dropped because their coordinates may not exist in the new grid. The
        // checker is not told.
        selects.clear();
        // The height depends on row and column, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 取消一个座位的选中状态（不回调unCheck）
     */
    public void resetSeat(int row, int column) {
        // Lets the owner remove a selection without receiving its own unCheck callback.
        int index = indexOfSelect(row, column);
        if (index >= 0) {
            selects.remove(index);
            invalidate();
        }
    }

    /**
     * Linear search over the selection list. Returns -1 when the seat is not selected.
     */
    private int indexOfSelect(int row, int column) {
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i)[0] == row && selects.get(i)[1] == column) {
                return i;
            }
        }
        return -1;
    }

    private float headerHeight() {
        return 40 * density;
    }

    /**
     * Cells are square and sized by width alone: 360 px of content width with 12 columns gives 30
     * px cells.
     */
    private float cellSize() {
        if (column <= 0) {
            return 0;
        }
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) column;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Same formula as cellSize, but taken from the spec width because getWidth is not yet set
        // during measuring. For example, width 360, 12 columns, 8 rows and a 40dp header at
        // density 2 give 80 + 240 = 320 px plus vertical padding.
        float cell = column > 0 ? (width - getPaddingLeft() - getPaddingRight()) / (float) column : 0;
        int height = (int) (headerHeight() + cell * row) + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted height at an AT_MOST limit and uses an EXACTLY size as
        // given.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.DKGRAY);
        // The title baseline sits 60% of the way down the header, which roughly centres the text
        // in it.
        canvas.drawText(screenName == null ? "" : screenName, getWidth() / 2f,
                getPaddingTop() + headerHeight() * 0.6f, textPaint);
        float cell = cellSize();
        // Each seat is inset by 15% of the cell on every side, leaving a gap of 30% between
        // neighbours. The same value is the corner radius.
        float gap = cell * 0.15f;
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < column; c++) {
                // Cells that are not seats are left blank, which is how aisles appear.
                if (seatChecker != null && !seatChecker.isValidSeat(r, c)) {
                    continue;
                }
                float left = getPaddingLeft() + c * cell;
                float top = getPaddingTop() + headerHeight() + r * cell;
                seatRect.set(left + gap, top + gap, left + cell - gap, top + cell - gap);
                boolean checked = indexOfSelect(r, c) >= 0;
                // Selected colour takes priority over sold, though a sold seat cannot be selected
                // by touch.
                if (checked) {
                    seatPaint.setColor(COLOR_CHECKED);
                } else if (seatChecker != null && seatChecker.isSold(r, c)) {
                    seatPaint.setColor(COLOR_SOLD);
                } else {
                    seatPaint.setColor(COLOR_AVAILABLE);
                }
                canvas.drawRoundRect(seatRect, gap, gap, seatPaint);
                // Seat text is requested only for selected seats.
                if (checked && seatChecker != null) {
                    drawCheckedText(canvas, seatChecker.checkedSeatTxt(r, c), seatRect);
                }
            }
        }
    }

    private void drawCheckedText(Canvas canvas, String[] lines, RectF rect) {
        if (lines == null || lines.length == 0) {
            return;
        }
        // Switches the shared text paint to white. onDraw sets it back for the header on the next
        // frame.
        textPaint.setColor(Color.WHITE);
        // The seat is split into equal bands, one per line, and each baseline sits 70% down its
        // band. Two lines in a 30 px seat put baselines 10.5 and 25.5 px below its top.
        float lineHeight = rect.height() / lines.length;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i] == null ? "" : lines[i], rect.centerX(), rect.top + lineHeight * (i + 0.7f), textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN is what lets the view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Only lifting the finger selects. Other actions go to View's default handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cell = cellSize();
        float y = event.getY() - getPaddingTop() - headerHeight();
        float x = event.getX() - getPaddingLeft();
        // Taps in the header or padding, or before data is set, are consumed and ignored.
        if (cell <= 0 || x < 0 || y < 0) {
            return true;
        }
        // Truncation maps a coordinate to its cell: x 95 with 30 px cells gives column 3.
        int r = (int) (y / cell);
        int c = (int) (x / cell);
        // Taps below the last row or past the last column, including the bottom and right padding,
        // are ignored.
        if (r >= row || c >= column) {
            return true;
        }
        onSeatClick(r, c);
        return true;
    }

    private void onSeatClick(int r, int c) {
        // Invalid and sold seats ignore taps, matching how they are drawn.
        if (seatChecker != null && (!seatChecker.isValidSeat(r, c) || seatChecker.isSold(r, c))) {
            return;
        }
        int index = indexOfSelect(r, c);
        // A tap on a selected seat deselects it, even when the limit has been reached.
        if (index >= 0) {
            selects.remove(index);
            invalidate();
            // The callback runs after the list has changed, so the checker sees the new state.
            if (seatChecker != null) {
                seatChecker.unCheck(r, c);
            }
            return;
        }
        // At the limit a new seat is refused without any callback.
        if (selects.size() >= maxSelected) {
            return;
        }
        selects.add(new int[]{r, c});
        invalidate();
        if (seatChecker != null) {
            seatChecker.checked(r, c);
        }
    }

    /**
     * Supplies seat state per cell. onDraw may call isValidSeat, isSold and checkedSeatTxt for
     * every cell on each frame, so their cost adds to every redraw.
     */
    public interface SeatChecker {

        /**
         * @return false表示该位置不是座位（过道等），不画也不能选
         */
        boolean isValidSeat(int row, int column);

        /**
         * Sold seats are drawn in the sold colour and cannot be selected.
         */
        boolean isSold(int row, int column);

        /**
         * Called after a tap adds the seat to the selection.
         */
        void checked(int row, int column);

        /**
         * Called after a tap removes the seat from the selection. resetSeat and setData do not
         * call it.
         */
        void unCheck(int row, int column);

        /**
         * @return 选中座位上显示的文字，一项一行；null不显示
         */
        String[] checkedSeatTxt(int row, int column);
    }
}
