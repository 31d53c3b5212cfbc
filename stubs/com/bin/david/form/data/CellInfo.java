// Stand-in for the SmartTable library (not served): what a format gets to know about one cell.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    /** The cell's value in its column's data list. */
    public T data;
    public int row;
    public int col;
    public Column<T> column;
    /** The cell's text. */
    public String value;

    public void set(Column<T> column, T data, String value, int col, int row) {
        this.column = column;
        this.data = data;
        this.value = value;
        this.col = col;
        this.row = row;
    }
}
