/*
 * Text cell format for the table library. draw fills the shared paint from the content style and
 * sets the column's alignment. It then passes the whole cell to the drawText hook, so subclasses
 * can vary the paint per row, column or value.
 */
package com.brivavia.wisdom.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.draw.TextDrawFormat;

/**
 * 文字格式：绘制时把单元格（行、列、值）交给 drawText，子类可按单元格改画笔
 */
public class FixTextDrawFormat<T> extends TextDrawFormat<T> {

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        paint.setTextAlign(cellInfo.column.getTextAlign());
        drawText(c, cellInfo, rect, paint);
    }

    protected void drawText(Canvas c, CellInfo<T> cellInfo, Rect rect, Paint paint) {
        // By default only the cell's value is passed on to the inherited text drawing.
        drawText(c, cellInfo.value, rect, paint);
    }
}
