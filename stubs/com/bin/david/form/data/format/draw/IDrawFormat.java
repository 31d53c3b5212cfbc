// Stand-in for the SmartTable library (not served): measures and draws the content of a column's cells.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

public interface IDrawFormat<T> {

    int measureWidth(Column<T> column, int position, TableConfig config);

    int measureHeight(Column<T> column, int position, TableConfig config);

    /** rect is the cell less its padding. */
    void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config);
}
