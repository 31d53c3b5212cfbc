// Stand-in for the SmartTable library (not served): draws a cell's text (one line per '\n') in the content style.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.utils.DrawUtils;

/**
 * Measures and draws each line of a cell's text.
 */
public class TextDrawFormat<T> implements IDrawFormat<T> {

    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        float width = 0;
        for (String line : lines(column.format(position))) {
            width = Math.max(width, paint.measureText(line));
        }
        return (int) Math.ceil(width);
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil((metrics.descent - metrics.ascent) * lines(column.format(position)).length);
    }

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        // Paints only with the content style; the library also applies a text colour taken from
        // the configured cell background format.
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        paint.setTextAlign(cellInfo.column.getTextAlign());
        drawText(c, cellInfo.value, rect, paint);
    }

    protected void drawText(Canvas c, String value, Rect rect, Paint paint) {
        DrawUtils.drawMultiText(c, paint, rect, lines(value));
    }

    private static String[] lines(String value) {
        return value == null ? new String[]{""} : value.split("\n");
    }
}
