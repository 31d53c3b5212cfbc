// Stand-in for the SmartTable library (not served): a View that draws a table plainly on a Canvas
// (table title, optional column letters and row numbers, column titles, cells through each column's
// draw format), scrolls by dragging, optionally zooms by pinching, and reports taps on cells to the
// column's click listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.component.TableTitle;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DrawUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws a table straight onto a Canvas: an optional title, column letters and row numbers, column
 * titles, then each column's cells through its draw format. Sizes come from measureTable() in
 * content pixels, and the canvas is scaled by the zoom. Dragging scrolls the table, pinching zooms
 * it when zoom is enabled, and taps reach the tapped column's click listener. This stub leaves out
 * the library's column groups and statistics rows.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final TableTitle tableTitle = new TableTitle();
    private TableData<T> tableData;
    private boolean zoomEnabled;
    private float maxZoom = 5f;
    private float minZoom = 1f;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Rect rect = new Rect();
    private final CellInfo cellInfo = new CellInfo();

    // Layout in content px, computed by measureTable().
    private int[] columnWidths = new int[0];
    private int[] columnLefts = new int[0];
    private int[] rowHeights = new int[0];
    private int titleHeight;
    private int xSequenceHeight;
    private int columnTitleHeight;
    private int ySequenceWidth;
    private int contentWidth;
    private int contentHeight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (FontStyle.getDefaultTextSize() <= 0) {
            FontStyle.setDefaultTextSize((int) (13 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        }
        // Only dragging scrolls here, and there is no onFling, so movement stops when the finger
        // lifts; the library's view keeps scrolling after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                boolean horizontal = Math.abs(dx) >= Math.abs(dy);
                if (horizontal ? canScrollHorizontally((int) dx) : canScrollVertically((int) dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollContent(dx, dy);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                scrollContent(0, 0);
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableTitle getTableTitle() {
        return tableTitle;
    }

    public void setZoom(boolean zoom) {
        zoomEnabled = zoom;
        if (!zoom) {
            this.zoom = 1f;
        }
        invalidate();
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        setZoom(zoom);
    }

    /**
     * Builds the table from the @SmartColumn fields of the objects' class (ordered by id), named by
     * the class's @SmartTable. An empty or null list keeps the table as it is.
     */
    public void setData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Class<?> clazz = data.get(0).getClass();
        com.bin.david.form.annotation.SmartTable table = clazz.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
        final List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(SmartColumn.class) != null) {
                    fields.add(field);
                }
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(SmartColumn.class).id(), b.getAnnotation(SmartColumn.class).id());
            }
        });
        // Only the name, fixed, width and align attributes of each @SmartColumn are read here; the
        // library's annotation parser also honours others, such as parent column groups and
        // auto-merging of cells.
        List<Column> columns = new ArrayList<>();
        for (Field field : fields) {
            SmartColumn smartColumn = field.getAnnotation(SmartColumn.class);
            Column<Object> column = new Column<>(smartColumn.name(), field.getName());
            column.setFixed(smartColumn.fixed());
            column.setWidth(smartColumn.width());
            column.setTextAlign(smartColumn.align());
            columns.add(column);
        }
        setTableData(new TableData<>(table == null ? "" : table.name(), data, columns));
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        notifyDataChanged();
    }

    /** Re-reads the columns from the row objects and lays the table out again. */
    public void notifyDataChanged() {
        if (tableData != null) {
            tableData.fillColumns();
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void measureTable() {
        List<Column> columns = tableData == null ? new ArrayList<Column>() : tableData.getColumns();
        int rows = tableData == null ? 0 : tableData.getLineSize();
        Paint paint = config.getPaint();
        int hp = config.getHorizontalPadding();
        int vp = config.getVerticalPadding();

        config.getColumnTitleStyle().fillPaint(paint);
        int titleTextHeight = textHeight(paint);
        columnTitleHeight = config.isShowColumnTitle() ? titleTextHeight + 2 * config.getColumnTitleVerticalPadding() : 0;

        columnWidths = new int[columns.size()];
        rowHeights = new int[rows];
        for (int j = 0; j < columns.size(); j++) {
            Column column = columns.get(j);
            config.getColumnTitleStyle().fillPaint(paint);
            int width = config.isShowColumnTitle() && column.getColumnName() != null
                    ? (int) Math.ceil(paint.measureText(column.getColumnName())) : 0;
            for (int i = 0; i < rows; i++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, i, config));
                rowHeights[i] = Math.max(rowHeights[i], column.getDrawFormat().measureHeight(column, i, config));
            }
            width += 2 * hp;
            if (column.getWidth() > 0) {
                width = column.getWidth();
            }
            columnWidths[j] = Math.max(width, column.getMinWidth());
        }
        for (int i = 0; i < rows; i++) {
            rowHeights[i] += 2 * vp;
        }

        config.getSequenceStyle().fillPaint(paint);
        int sequenceTextHeight = textHeight(paint);
        xSequenceHeight = config.isShowXSequence() ? sequenceTextHeight + 2 * vp : 0;
        ySequenceWidth = config.isShowYSequence()
                ? (int) Math.ceil(paint.measureText(String.valueOf(Math.max(rows, 1)))) + 2 * hp : 0;

        config.getTableTitleStyle().fillPaint(paint);
        if (!config.isShowTableTitle() || tableTitle.getSize() == 0) {
            titleHeight = 0;
        } else {
            titleHeight = tableTitle.getSize() > 0 ? tableTitle.getSize() : textHeight(paint) + 2 * vp;
        }

        int total = ySequenceWidth;
        for (int width : columnWidths) {
            total += width;
        }
        if (total < config.getMinTableWidth() && columnWidths.length > 0) {
            int extra = config.getMinTableWidth() - total;
            for (int j = 0; j < columnWidths.length; j++) {
                columnWidths[j] += extra / columnWidths.length + (j < extra % columnWidths.length ? 1 : 0);
            }
            total = config.getMinTableWidth();
        }
        columnLefts = new int[columnWidths.length];
        int left = ySequenceWidth;
        for (int j = 0; j < columnWidths.length; j++) {
            columnLefts[j] = left;
            left += columnWidths[j];
        }
        contentWidth = total;
        contentHeight = titleHeight + xSequenceHeight + columnTitleHeight;
        for (int height : rowHeights) {
            contentHeight += height;
        }
    }

    private static int textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize((int) Math.ceil(contentWidth * zoom), widthMeasureSpec),
                resolveSize((int) Math.ceil(contentHeight * zoom), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? offsetX > 0 : offsetX < maxOffsetX();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? offsetY > 0 : offsetY < maxOffsetY();
    }

    private float maxOffsetX() {
        return Math.max(0, contentWidth * zoom - getWidth());
    }

    private float maxOffsetY() {
        return Math.max(0, contentHeight * zoom - getHeight());
    }

    private void scrollContent(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        clampOffsets();
        invalidate();
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(maxOffsetX(), offsetX));
        offsetY = Math.max(0, Math.min(maxOffsetY(), offsetY));
    }

    /** Left edge of column j in content px, keeping fixed columns in view. */
    private int drawLeft(int j, List<Column> columns) {
        if (!columns.get(j).isFixed()) {
            return columnLefts[j];
        }
        int stick = (int) (offsetX / zoom) + (config.isFixedYSequence() ? ySequenceWidth : 0);
        for (int k = 0; k < j; k++) {
            if (columns.get(k).isFixed()) {
                stick += columnWidths[k];
            }
        }
        return Math.max(columnLefts[j], stick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        clampOffsets();
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(zoom, zoom);
        List<Column> columns = tableData.getColumns();
        // The title is always drawn above the table, centred over the visible width; the library's
        // TableTitle can also be placed below or beside the table according to its direction.
        if (titleHeight > 0 && tableData.getTableName() != null) {
            Paint paint = config.getPaint();
            config.getTableTitleStyle().fillPaint(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            int visibleLeft = (int) (offsetX / zoom);
            rect.set(visibleLeft, 0, visibleLeft + Math.min(contentWidth, (int) (getWidth() / zoom)), titleHeight);
            DrawUtils.drawSingleText(canvas, paint, rect, tableData.getTableName());
        }
        for (int j = 0; j < columns.size(); j++) {
            if (!columns.get(j).isFixed()) {
                drawColumn(canvas, columns, j, columnLefts[j]);
            }
        }
        for (int j = 0; j < columns.size(); j++) {
            if (columns.get(j).isFixed()) {
                drawColumn(canvas, columns, j, drawLeft(j, columns));
            }
        }
        if (ySequenceWidth > 0) {
            drawYSequence(canvas, config.isFixedYSequence() ? (int) (offsetX / zoom) : 0);
        }
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private void drawColumn(Canvas canvas, List<Column> columns, int j, int left) {
        Column column = columns.get(j);
        Paint paint = config.getPaint();
        int right = left + columnWidths[j];
        int top = titleHeight;
        if (column.isFixed()) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, contentHeight, paint);
        }
        if (xSequenceHeight > 0) {
            rect.set(left, top, right, top + xSequenceHeight);
            drawText(canvas, config.getSequenceStyle(), columnLetter(j));
            top += xSequenceHeight;
        }
        if (columnTitleHeight > 0) {
            rect.set(left, top, right, top + columnTitleHeight);
            drawText(canvas, config.getColumnTitleStyle(), column.getColumnName());
            top += columnTitleHeight;
        }
        for (int i = 0; i < rowHeights.length; i++) {
            rect.set(left, top, right, top + rowHeights[i]);
            List datas = column.getDatas();
            cellInfo.set(column, i < datas.size() ? datas.get(i) : null, column.format(i), j, i);
            if (config.getContentCellBackgroundFormat() != null) {
                config.getContentCellBackgroundFormat().drawBackground(canvas, rect, cellInfo, paint);
            }
            config.getContentGridStyle().fillPaint(paint);
            canvas.drawRect(rect, paint);
            rect.inset(config.getHorizontalPadding(), config.getVerticalPadding());
            paint.setTextAlign(column.getTextAlign());
            column.getDrawFormat().draw(canvas, rect, cellInfo, config);
            top += rowHeights[i];
        }
    }

    private void drawYSequence(Canvas canvas, int left) {
        Paint paint = config.getPaint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, titleHeight, left + ySequenceWidth, contentHeight, paint);
        int top = titleHeight + xSequenceHeight + columnTitleHeight;
        for (int i = 0; i < rowHeights.length; i++) {
            rect.set(left, top, left + ySequenceWidth, top + rowHeights[i]);
            drawText(canvas, config.getSequenceStyle(), String.valueOf(i + 1));
            top += rowHeights[i];
        }
    }

    /** Draws text centred in rect, with the grid line around it. */
    private void drawText(Canvas canvas, FontStyle style, String text) {
        Paint paint = config.getPaint();
        config.getContentGridStyle().fillPaint(paint);
        canvas.drawRect(rect, paint);
        style.fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        DrawUtils.drawSingleText(canvas, paint, rect, text == null ? "" : text);
    }

    private static String columnLetter(int index) {
        StringBuilder letters = new StringBuilder();
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            letters.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return letters.toString();
    }

    @SuppressWarnings("unchecked")
    private void onTap(float x, float y) {
        if (tableData == null) {
            return;
        }
        float cx = (x + offsetX) / zoom;
        float cy = (y + offsetY) / zoom;
        int row = -1;
        int top = titleHeight + xSequenceHeight + columnTitleHeight;
        for (int i = 0; i < rowHeights.length; i++) {
            if (cy >= top && cy < top + rowHeights[i]) {
                row = i;
                break;
            }
            top += rowHeights[i];
        }
        if (row < 0) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        int col = -1;
        // Fixed columns lie on top of the others.
        for (int j = 0; j < columns.size() && col < 0; j++) {
            int left = drawLeft(j, columns);
            if (columns.get(j).isFixed() && cx >= left && cx < left + columnWidths[j]) {
                col = j;
            }
        }
        for (int j = 0; j < columns.size() && col < 0; j++) {
            if (!columns.get(j).isFixed() && cx >= columnLefts[j] && cx < columnLefts[j] + columnWidths[j]) {
                col = j;
            }
        }
        if (col < 0) {
            return;
        }
        Column column = columns.get(col);
        if (column.getOnColumnItemClickListener() != null) {
            List datas = column.getDatas();
            column.getOnColumnItemClickListener().onClick(column, column.format(row),
                    row < datas.size() ? datas.get(row) : null, row);
        }
    }
}
